/*
 * The group "nework_layer" that ARouter$$Root$$netmonitor names: the network check, which the user
 * tab and the customer centre open at /nework_layer/check.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.netmonitor.activity.NetWorkCheckActivity;

import java.util.Map;

public class ARouter$$Group$$nework_layer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/nework_layer/check", RouteMeta.build(RouteType.ACTIVITY, NetWorkCheckActivity.class, "/nework_layer/check", "nework_layer", null, -1, -2147483648));
  }
}
