/*
 * Route root of the basepay module (in the form ARouter's compiler writes): the basepay_layer group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$basepay implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("basepay_layer", ARouter$$Group$$basepay_layer.class);
  }
}
