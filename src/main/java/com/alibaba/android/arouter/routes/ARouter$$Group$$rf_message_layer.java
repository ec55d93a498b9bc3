/*
 * The group "rf_message_layer" that ARouter$$Root$$message names: the message centre, which the
 * user tab opens at /rf_message_layer/record.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.message.activity.MessageActivity;

import java.util.Map;

public class ARouter$$Group$$rf_message_layer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/rf_message_layer/record", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/rf_message_layer/record", "rf_message_layer", null, -1, -2147483648));
  }
}
