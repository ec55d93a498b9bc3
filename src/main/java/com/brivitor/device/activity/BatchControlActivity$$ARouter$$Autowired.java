/*
 * Copies the launch intent's "ope_type" and "pre_choose_pads" extras into a BatchControlActivity's
 * fields.
 */
package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;

import app.core.Router;

public class BatchControlActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) Router.getInstance().navigation(SerializationService.class);
    BatchControlActivity substitute = (BatchControlActivity)target;
    // A missing extra keeps the field's current value, which is 0 unless it was set before.
    substitute.opeType = substitute.getIntent().getIntExtra("ope_type", substitute.opeType);
    // Becomes null when the extra is absent.
    substitute.prechosenPads = (ArrayList) substitute.getIntent().getSerializableExtra("pre_choose_pads");
  }
}
