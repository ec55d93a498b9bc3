/*
 * Fills a ParentPayActivity's payRequestInfo from its launch intent. The request is read from the
 * serializable extra named "payrequest".
 */
package com.brivitor.basepay.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.brivitor.basepay.bean.PayRequestInfo;

import app.core.Router;

public class ParentPayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().getService(SerializationService.class);
    ParentPayActivity substitute = (ParentPayActivity)target;
    // If the extra is absent, the field is set to null, and the price and log helpers fall back to
    // their no-request paths.
    substitute.payRequestInfo = (PayRequestInfo) substitute.getIntent().getSerializableExtra("payrequest");
  }
}
