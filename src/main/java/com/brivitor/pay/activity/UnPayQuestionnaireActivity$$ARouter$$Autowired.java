/*
 * Copies launch extras into UnPayQuestionnaireActivity. orderId comes from the extras bundle and
 * isH5Jump from the intent, and each keeps the field's current value when its key is absent.
 */
package com.brivitor.pay.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class UnPayQuestionnaireActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) Router.getInstance().navigation(SerializationService.class);
    UnPayQuestionnaireActivity substitute = (UnPayQuestionnaireActivity)target;
    // The bundle is checked for null first; with no extras, orderId stays unchanged.
    substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("orderId", substitute.orderId);
    substitute.isH5Jump = substitute.getIntent().getBooleanExtra("isH5Jump", substitute.isH5Jump);
  }
}
