/*
 * Fills PadGroupListActivity's groupId and groupTitle from the launching intent's extras under the
 * same keys. With no extras or a missing key, each field keeps its current value, because that
 * value is passed as the lookup default.
 */
package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class PadGroupListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    PadGroupListActivity substitute = (PadGroupListActivity)target;
    substitute.groupId = substitute.getIntent().getExtras() == null ? substitute.groupId : substitute.getIntent().getExtras().getString("groupId", substitute.groupId);
    substitute.groupTitle = substitute.getIntent().getExtras() == null ? substitute.groupTitle : substitute.getIntent().getExtras().getString("groupTitle", substitute.groupTitle);
  }
}
