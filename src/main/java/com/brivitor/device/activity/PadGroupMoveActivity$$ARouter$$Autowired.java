/*
 * Fills PadGroupMoveActivity.pads from the intent's "pads" serializable extra; when that extra is
 * absent, pads becomes null.
 */
package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;

import app.core.Router;

public class PadGroupMoveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    PadGroupMoveActivity substitute = (PadGroupMoveActivity)target;
    // The cast to a raw ArrayList checks only the list type, not its elements.
    substitute.pads = (ArrayList)substitute.getIntent().getSerializableExtra("pads");
  }
}
