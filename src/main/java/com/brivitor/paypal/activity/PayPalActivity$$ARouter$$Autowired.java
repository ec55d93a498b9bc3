/*
 * Fills a PayPalActivity from the Intent that started it when ARouter calls inject. mToken takes
 * the "token" extra, and mPayRequestInfo takes the serializable "payrequest" extra.
 */
package com.brivitor.paypal.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.pay.bean.PayRequestInfo;

public class PayPalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayPalActivity substitute = (PayPalActivity)target;
    // If there are no extras, or no "token" key, mToken keeps the value it already had.
    substitute.mToken = substitute.getIntent().getExtras() == null ? substitute.mToken : substitute.getIntent().getExtras().getString("token", substitute.mToken);
    // There is no fallback here, so a missing "payrequest" extra leaves the field null.
    substitute.mPayRequestInfo = (com.brivitor.pay.bean.PayRequestInfo) substitute.getIntent().getSerializableExtra("payrequest");
  }
}
