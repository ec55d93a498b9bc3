/*
 * Fills the two @Autowired fields of ApplyExperDeviceActivity from the Intent that started it,
 * given the activity instance as target. The JSON extra "goodsOptionsTypeValueJson" is parsed into
 * a Map<String,String> through ARouter's SerializationService, and the "gameId" string extra is
 * copied into mGameId.
 */
package com.brivitor.global.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

public class ApplyExperDeviceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up on every inject call; when no implementation is registered it is
    // null and only an error is logged.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplyExperDeviceActivity substitute = (ApplyExperDeviceActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic type Map<String,String> so the parser
      // can rebuild the map.
      substitute.mNeedPadProperty = serializationService.parseObject(substitute.getIntent().getStringExtra("goodsOptionsTypeValueJson"), new TypeWrapper<Map<String,String>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mNeedPadProperty' in class 'ApplyExperDeviceActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // With no extras, or no "gameId" key, mGameId keeps its current value, which is passed as the
    // default.
    substitute.mGameId = substitute.getIntent().getExtras() == null ? substitute.mGameId : substitute.getIntent().getExtras().getString("gameId", substitute.mGameId);
  }
}
