/*
 * Adds the route group "map_layer" to the caller's map, pointing it at its group class; an earlier
 * entry with that key is replaced.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$map implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("map_layer", ARouter$$Group$$map_layer.class);
  }
}
