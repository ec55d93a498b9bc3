/*
 * Copies intent extras into the public fields of BaseBatchChoosePadActivity. padClassifyId and
 * couponId keep their current values when the intent has no extras bundle.
 */
package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class BaseBatchChoosePadActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    BaseBatchChoosePadActivity substitute = (BaseBatchChoosePadActivity)target;
    // The current field value is also passed as the default, so a missing key leaves the field
    // unchanged.
    substitute.padClassifyId = substitute.getIntent().getExtras() == null ? substitute.padClassifyId : substitute.getIntent().getExtras().getString("padClassifyId",  substitute.padClassifyId);
    subst(substitute);
  }

  private void subst(BaseBatchChoosePadActivity substitute) {
    substitute.couponId = substitute.getIntent().getExtras() == null ? substitute.couponId : substitute.getIntent().getExtras().getString("couponId",  substitute.couponId);
    // getSerializableExtra returns null when the key is absent, so both bean fields can be null
    // afterwards. actionType keeps its current value when the extra is missing.
    substitute.payPropertyBean = (com.brivitor.basepay.bean.PayPropertyBean) substitute.getIntent().getSerializableExtra("pay_property");
    substitute.actionType = substitute.getIntent().getIntExtra("actionType", substitute.actionType);
    substitute.defaultPadChooseInfo = (com.brivitor.deviceapi.bean.DefaultPadChooseInfo) substitute.getIntent().getSerializableExtra("defaultPadChooseInfo");
  }
}
