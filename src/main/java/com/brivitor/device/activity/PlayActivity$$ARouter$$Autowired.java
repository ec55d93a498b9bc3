/*
 * Copies launch values into PlayActivity's fields: "padCode" into padCode, "gamePK" into
 * gamePackage, "loadingImage" into padImageUrl and the int "appId" into appId.
 */
package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class PlayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    PlayActivity substitute = (PlayActivity)target;
    // When the intent has no extras bundle, or a key is missing, each field keeps the value it
    // already held, because that value is passed as the default to getString or getIntExtra.
    substitute.padCode = substitute.getIntent().getExtras() == null ? substitute.padCode : substitute.getIntent().getExtras().getString("padCode", substitute.padCode);
    substitute.gamePackage = substitute.getIntent().getExtras() == null ? substitute.gamePackage : substitute.getIntent().getExtras().getString("gamePK", substitute.gamePackage);
    substitute.appId = substitute.getIntent().getIntExtra("appId", substitute.appId);
    substitute.padImageUrl = substitute.getIntent().getExtras() == null ? substitute.padImageUrl : substitute.getIntent().getExtras().getString("loadingImage", substitute.padImageUrl);
  }
}
