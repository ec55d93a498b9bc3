/*
 * Adds two route groups to the caller's map, each name pointing at the class that holds that
 * group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$basecomp implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("basecomp_layer", ARouter$$Group$$basecomp_layer.class);
    // Map.put replaces any class already stored under "service", so a same-named group put earlier
    // would be overwritten.
    routes.put("service", ARouter$$Group$$service.class);
  }
}
