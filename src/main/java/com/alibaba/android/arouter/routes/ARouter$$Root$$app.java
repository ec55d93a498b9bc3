/*
 * Puts one entry into the caller's route map, keying the group name "app_layer" to its group class
 * so its routes can be found.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("app_layer", ARouter$$Group$$app_layer.class);
  }
}
