/*
 * Adds the group "upload_file_layer" to the caller's map; the key is longer than this class's
 * suffix, so lookups must use that exact name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$upload implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("upload_file_layer", ARouter$$Group$$upload_file_layer.class);
  }
}
