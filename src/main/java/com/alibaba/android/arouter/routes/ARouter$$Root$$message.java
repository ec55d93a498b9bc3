/*
 * Adds the group "rf_message_layer" to the caller's map; the key differs from this class's own
 * suffix, so lookups must use that exact name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$message implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("rf_message_layer", ARouter$$Group$$rf_message_layer.class);
  }
}
