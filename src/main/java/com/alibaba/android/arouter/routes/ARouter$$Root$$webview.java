/*
 * Adds the group "webview_layer" (the web page screens) to the caller's map, so that ARouter
 * finds the group's routes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$webview implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("webview_layer", ARouter$$Group$$webview_layer.class);
  }
}
