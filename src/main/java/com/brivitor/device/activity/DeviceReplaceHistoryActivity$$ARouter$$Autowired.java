/*
 * Copies the "replace_userPadId" extra into replaceUserPadId, which every history request sends to
 * the presenter.
 */
package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class DeviceReplaceHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    DeviceReplaceHistoryActivity substitute = (DeviceReplaceHistoryActivity)target;
    // With no extras bundle or no such key, the field keeps its current value.
    substitute.replaceUserPadId = substitute.getIntent().getExtras() == null ? substitute.replaceUserPadId : substitute.getIntent().getExtras().getString("replace_userPadId",  substitute.replaceUserPadId);
  }
}
