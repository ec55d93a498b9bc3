/*
 * Fills the annotated fields of the pad function activity from its launch intent. inject casts the
 * target to that activity, then reads the page parameter and the single chosen pad as serializable
 * extras under the same keys their @Autowired names use.
 */
package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;
import com.brivitor.deviceapi.bean.PadFuntionPageParam;

public class PadCommondFunctionOperatorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PadCommondFunctionOperatorActivity substitute = (PadCommondFunctionOperatorActivity)target;
    // A missing extra leaves the field null, and an extra of another type fails the cast with
    // ClassCastException.
    substitute.padFuntionPageParam = (PadFuntionPageParam)substitute.getIntent().getSerializableExtra("pad_fun_page_param");
    substitute.mSinglePad = (ChoosePadEntity)substitute.getIntent().getSerializableExtra("pad_machine");
  }
}
