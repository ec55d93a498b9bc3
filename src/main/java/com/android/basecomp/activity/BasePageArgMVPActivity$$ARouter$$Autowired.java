/*
 * Router injector that casts the target to BasePageArgMVPActivity and fills pageUtmArgBean from
 * the intent's page_utm_arg extra. A target of another type throws ClassCastException.
 */
package com.android.basecomp.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.android.basecomp.bean.PageUtmArgBean;

import app.core.Router;

public class BasePageArgMVPActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every inject call.
    serializationService = (SerializationService) Router.getInstance().navigation(SerializationService.class);
    BasePageArgMVPActivity substitute = (BasePageArgMVPActivity)target;
    substitute.pageUtmArgBean = (PageUtmArgBean) substitute.getIntent().getSerializableExtra("page_utm_arg");
  }
}
