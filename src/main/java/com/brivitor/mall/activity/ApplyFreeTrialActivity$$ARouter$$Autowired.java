/*
 * When ARouter injects the activity, payProperty is filled from the intent's serializable
 * pay_property extra.
 */
package com.brivitor.mall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.brivitor.basepay.bean.PayPropertyBean;

import app.core.Router;

public class ApplyFreeTrialActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = (SerializationService) Router.getInstance().getService(SerializationService.class);
        ApplyFreeTrialActivity substitute = (ApplyFreeTrialActivity) target;
        // A missing extra leaves payProperty null, which every reader in the activity checks.
        substitute.payProperty = (PayPropertyBean) substitute.getIntent().getSerializableExtra("pay_property");
    }
}
