/*
 * Fills userPadRenewalTaskId from the launch intent of the renewal detail activity.
 */
package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UpdatePadOrdertailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UpdatePadOrdertailActivity substitute = (UpdatePadOrdertailActivity)target;
    // When the intent has no extras or no userPadRenewalTaskId key, the field keeps its existing
    // value instead of being set to null.
    substitute.userPadRenewalTaskId = substitute.getIntent().getExtras() == null ? substitute.userPadRenewalTaskId : substitute.getIntent().getExtras().getString("userPadRenewalTaskId", substitute.userPadRenewalTaskId);
  }
}
