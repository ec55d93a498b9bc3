/*
 * Copies the route extras pad_code, batch_upload and pad_name into an UploadActivity, keeping each
 * field's current value when its extra is missing.
 */
package com.brivitor.global.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class UploadActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    UploadActivity substitute = (UploadActivity)target;
    // The strings are read only when the extras bundle exists. The boolean goes through
    // getBooleanExtra, which returns the default for a missing extra.
    substitute.padCode = substitute.getIntent().getExtras() == null ? substitute.padCode : substitute.getIntent().getExtras().getString("pad_code", substitute.padCode);
    substitute.batchUpload = substitute.getIntent().getBooleanExtra("batch_upload", substitute.batchUpload);
    substitute.padName = substitute.getIntent().getExtras() == null ? substitute.padName : substitute.getIntent().getExtras().getString("pad_name", substitute.padName);
  }
}
