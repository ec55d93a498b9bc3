/*
 * Copies the "pay_property" Serializable extra from the intent into the activity's payProperty
 * field, which must happen before initView reads it; the serialization service is fetched but not
 * used in this method.
 */
package com.brivitor.mall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.brivitor.basepay.bean.PayPropertyBean;

import app.core.Router;

public class GoodsManagerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) Router.getInstance().getService(SerializationService.class);
    GoodsManagerActivity substitute = (GoodsManagerActivity)target;
    substitute.payProperty = (PayPropertyBean) substitute.getIntent().getSerializableExtra("pay_property");
  }
}
