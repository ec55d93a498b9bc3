/*
 * Copies the batch_upload and pad_name launch extras into UploadHistoryActivity's fields. A
 * missing extra keeps the field's current value, and pad_name also keeps it when the intent has no
 * extras bundle at all.
 */
package com.brivitor.global.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class UploadHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) Router.getInstance().navigation(SerializationService.class);
    UploadHistoryActivity substitute = (UploadHistoryActivity)target;
    substitute.batchUpload = substitute.getIntent().getBooleanExtra("batch_upload", substitute.batchUpload);
    substitute.padName = substitute.getIntent().getExtras() == null ? substitute.padName : substitute.getIntent().getExtras().getString("pad_name", substitute.padName);
  }
}
