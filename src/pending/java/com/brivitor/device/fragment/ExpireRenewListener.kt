/*
 * Handles the expire-renew dialog for one pad: renewing posts the pad to the renew-confirm bus
 * event, and closing leads on to a follow-up screen.
 */
package com.brivitor.device.fragment

import app.core.LiveDataBus
import com.brivitor.databaseapi.pad.entity.PadEntity
import com.brivitor.device.bean.PadPopBean
import com.brivitor.device.dialog.ChurnSurveyDialog
import com.brivitor.device.dialog.ExpireRenewDialog

class ExpireRenewListener(
    private val entity: PadEntity,
    private val bean: PadPopBean,
    private val fragment: PadListHostFragment
) : ExpireRenewDialog.Companion.Listener {
    override fun onRenew() {
        LiveDataBus.get().with("event_key_pad_renew_confirm", PadEntity::class.java).postValue(entity)
    }
    override fun onClose() {
        // Only the exact string "1" opens the churn survey; any other value, null included, shows
        // the renewal guide instead.
        if (bean.needChurnSurvey == "1") {
            ChurnSurveyDialog.Companion.create(entity.padCode)
                .show(fragment.childFragmentManager, "churnSurveyDialog")
        } else {
            fragment.showRenewalGuideIfNeeded()
        }
    }
}
