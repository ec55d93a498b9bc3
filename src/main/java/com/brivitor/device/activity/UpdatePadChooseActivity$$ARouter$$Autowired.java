/*
 * Copies the intent extra "padClassifyId" into the activity's field when ARouter injects it. With
 * no extras or no such key, the field keeps its current value.
 */
package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class UpdatePadChooseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    UpdatePadChooseActivity substitute = (UpdatePadChooseActivity)target;
    substitute.padClassifyId = substitute.getIntent().getExtras() == null ? substitute.padClassifyId : substitute.getIntent().getExtras().getString("padClassifyId", substitute.padClassifyId);
  }
}
