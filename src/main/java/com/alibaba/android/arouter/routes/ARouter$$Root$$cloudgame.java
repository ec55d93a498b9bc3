/*
 * Adds the route group "game_layer" to the caller's map, pointing it at the class holding that
 * group's routes; an existing entry is replaced.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$cloudgame implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("game_layer", ARouter$$Group$$game_layer.class);
  }
}
