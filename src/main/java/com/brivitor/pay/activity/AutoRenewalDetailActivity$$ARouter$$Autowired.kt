/*
 * Copies the serialized AutoRenewalRecordInfo stored under "autoRenewalRecordInfo" in the
 * launching intent into AutoRenewalDetailActivity.recordInfo. WalletAutoRenewalActivity puts that
 * extra there when it opens the detail route.
 */
package com.brivitor.pay.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.brivitor.pay.bean.AutoRenewalRecordInfo

import app.core.Router

/**
 * Fills the record info of [AutoRenewalDetailActivity] from its launching intent.
 */
class `AutoRenewalDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = Router.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if the target is not an AutoRenewalDetailActivity.
        val substitute = target as AutoRenewalDetailActivity
        substitute.recordInfo =
            substitute.intent.getSerializableExtra("autoRenewalRecordInfo") as AutoRenewalRecordInfo?
    }

}
