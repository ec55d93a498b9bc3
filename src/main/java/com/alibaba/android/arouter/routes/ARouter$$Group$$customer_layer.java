/*
 * Route table of the customer_layer group (in the form ARouter's compiler writes): the customer
 * centre screen and the page it shows.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.brivitor.customer.CustomerCenterActivity;
import com.brivitor.customer.fragment.CustomerCenterFragment;

import java.util.Map;

public class ARouter$$Group$$customer_layer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/customer_layer/customer_center", RouteMeta.build(RouteType.ACTIVITY, CustomerCenterActivity.class, "/customer_layer/customer_center", "customer_layer", null, -1, -2147483648));
    atlas.put("/customer_layer/customer_manager", RouteMeta.build(RouteType.FRAGMENT, CustomerCenterFragment.class, "/customer_layer/customer_manager", "customer_layer", null, -1, -2147483648));
  }
}
