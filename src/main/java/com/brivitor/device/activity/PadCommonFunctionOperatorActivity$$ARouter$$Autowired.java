/*
 * Fills the two @Autowired fields of PadCommonFunctionOperatorActivity from its launching intent.
 * inject reads the serializable extras "pad_fun_page_param" and "pad_machine" and casts them, and
 * a field is left null when its extra is absent.
 */
package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;
import com.brivitor.deviceapi.bean.PadFuntionPageParam;

import app.core.Router;

public class PadCommonFunctionOperatorActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    PadCommonFunctionOperatorActivity substitute = (PadCommonFunctionOperatorActivity)target;
    substitute.padParam = (PadFuntionPageParam) substitute.getIntent().getSerializableExtra("pad_fun_page_param");
    substitute.padEntity = (ChoosePadEntity) substitute.getIntent().getSerializableExtra("pad_machine");
  }
}
