/*
 * Copies launch extras into a RedeemActivity: pay_way goes into payWay, keeping the current value
 * when the extra is absent. The goodsOptionsTypeValueJson string is parsed as a string map into
 * goodsOptionsMap through the router's SerializationService.
 */
package com.brivitor.global.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.Map;

import app.core.Router;

public class RedeemActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;


  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) Router.getInstance().getService(SerializationService.class);
    RedeemActivity substitute = (RedeemActivity)target;
    substitute.payWay = substitute.getIntent().getIntExtra("pay_way", substitute.payWay);

    // Without a serialization service, only an error is logged and goodsOptionsMap is left
    // unchanged.
    if (this.serializationService != null) {
      substitute.goodsOptionsMap = ((Map<String, String> )serializationService.parseObject(substitute.getIntent().getStringExtra("goodsOptionsTypeValueJson"), new TypeWrapper<Map<String, String> >() {}.getType()));
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mNeedPadProperty' in class 'RedeemActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
