/*
 * Fills EnterBindEmailActivity.applyFreePad from the launching intent. It reads the
 * "isApplayFreePad" extra and keeps the field's current value when the extra is absent.
 */
package com.brivitor.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class EnterBindEmailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    EnterBindEmailActivity substitute = (EnterBindEmailActivity)target;
    // Reads the same key that EnterBindEmailActivity later forwards, so the flag passes through
    // unchanged.
    substitute.applyFreePad = substitute.getIntent().getBooleanExtra("isApplayFreePad", substitute.applyFreePad);
  }
}
