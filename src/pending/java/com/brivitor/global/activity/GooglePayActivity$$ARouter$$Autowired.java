/*
 * Copies intent extras into the four injectable fields of GooglePayActivity: the item being
 * bought, the coupon code, the pad grade and a JSON options map.
 */
package com.brivitor.global.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.mall.bean.ShopBean;

import java.util.Map;

public class GooglePayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every inject. Without it, the options map is left
    // unset and an error is logged instead.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GooglePayActivity substitute = (GooglePayActivity)target;
    // Read straight from the intent, unlike the two string extras below, which keep the field's
    // current value when the intent has no extras bundle.
    substitute.addToPayPackages = (ShopBean.ResultInfoBean.GoodsBean) substitute.getIntent().getSerializableExtra("exper_shop");
    substitute.couponCode = substitute.getIntent().getExtras() == null ? substitute.couponCode : substitute.getIntent().getExtras().getString("couponCode", substitute.couponCode);
    substitute.mPadGrade = substitute.getIntent().getExtras() == null ? substitute.mPadGrade : substitute.getIntent().getExtras().getString("pad_grade", substitute.mPadGrade);
    if (null != serializationService) {
      // The JSON string extra is parsed into a Map<String,String> by the service.
      substitute.mNeedPadProperty = serializationService.parseObject(substitute.getIntent().getStringExtra("goodsOptionsTypeValueJson"), new TypeWrapper<Map<String,String>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mNeedPadProperty' in class 'GooglePayActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
