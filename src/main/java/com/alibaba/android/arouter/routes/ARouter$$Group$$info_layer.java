/*
 * Route table of the info_layer group (in the form ARouter's compiler writes): the discover tab
 * that the main screen builds through its route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.info.fragment.DiscoverTutorialFragment;

import java.util.Map;

public class ARouter$$Group$$info_layer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/info_layer/info_tuorial", RouteMeta.build(RouteType.FRAGMENT, DiscoverTutorialFragment.class, "/info_layer/info_tuorial", "info_layer", null, -1, -2147483648));
  }
}
