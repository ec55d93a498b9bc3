/*
 * Copies the intent extra "userPadRenewalTaskId", the key the history screen sends, into
 * renewalTaskId when ARouter injects the activity. Without extras or that key, the field keeps its
 * value.
 */
package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class UpdatePadOrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    UpdatePadOrderDetailActivity substitute = (UpdatePadOrderDetailActivity)target;
    substitute.renewalTaskId = substitute.getIntent().getExtras() == null ? substitute.renewalTaskId : substitute.getIntent().getExtras().getString("userPadRenewalTaskId", substitute.renewalTaskId);
  }
}
