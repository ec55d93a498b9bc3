/*
 * Copies intent extras into the target activity's isReset, email and isForget fields when inject
 * is called. A missing extra leaves the field at its current value. The email field also keeps its
 * value when the intent has no extras bundle at all, since the null check comes before the
 * getString call.
 */
package com.brivitor.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import app.core.Router;

public class VerCodeUpdatePWActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = (SerializationService) Router.getInstance().getService(SerializationService.class);
        VerCodeUpdatePWActivity substitute = (VerCodeUpdatePWActivity) target;
        substitute.isReset = substitute.getIntent().getBooleanExtra("isReset", substitute.isReset);
        substitute.email = substitute.getIntent().getExtras() == null ? substitute.email : substitute.getIntent().getExtras().getString("email", substitute.email);
        substitute.isForget = substitute.getIntent().getBooleanExtra("isForget", substitute.isForget);
    }
}
