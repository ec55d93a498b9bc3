/*
 * Adds the route group "exchange_layer" to the caller's map, pointing it at its group class; an
 * earlier entry with that key is replaced.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$exchange implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("exchange_layer", ARouter$$Group$$exchange_layer.class);
  }
}
