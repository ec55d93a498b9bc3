/*
 * Copies the intent extras "is_grant_come", "authorization_type", "grant_code_id", "padCode" and
 * "grantId" into the matching public fields of an AuthorizationInfoActivity.
 */
package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class AuthorizationInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = Router.getInstance().navigation(SerializationService.class);
    AuthorizationInfoActivity substitute = (AuthorizationInfoActivity)target;
    // When the intent has no extras bundle or lacks a key, each field keeps the value it already
    // holds, so the field's initial value acts as the default.
    substitute.isGrantCome = substitute.getIntent().getBooleanExtra("is_grant_come", substitute.isGrantCome);
    substitute.authorizationType = substitute.getIntent().getExtras() == null ? substitute.authorizationType : substitute.getIntent().getExtras().getString("authorization_type", substitute.authorizationType);
    substitute.grantCodeId = substitute.getIntent().getExtras() == null ? substitute.grantCodeId : substitute.getIntent().getExtras().getString("grant_code_id", substitute.grantCodeId);
    substitute.padCode = substitute.getIntent().getExtras() == null ? substitute.padCode : substitute.getIntent().getExtras().getString("padCode", substitute.padCode);
    substitute.grantId = substitute.getIntent().getExtras() == null ? substitute.grantId : substitute.getIntent().getExtras().getString("grantId", substitute.grantId);
  }
}
