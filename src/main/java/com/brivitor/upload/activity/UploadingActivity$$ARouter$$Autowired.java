/*
 * Before injecting, fetches the router's SerializationService; then sets the target's padIds from
 * the "padIds" serializable extra, cast to a raw ArrayList. It is null when the extra is absent,
 * so initView restores IDs from storage.
 */
package com.brivitor.upload.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.ArrayList;

import app.core.Router;

public class UploadingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    UploadingActivity substitute = (UploadingActivity)target;
    substitute.padIds = (ArrayList) substitute.getIntent().getSerializableExtra("padIds");
  }
}
