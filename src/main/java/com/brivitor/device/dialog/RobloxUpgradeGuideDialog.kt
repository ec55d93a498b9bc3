/*
 * A bottom dialog that nudges the user to upgrade. When its activity is created, it silently
 * reports to the server that the prompt was read. The close button only dismisses it. The upgrade
 * button dismisses it and opens the payment flow as a renewal order, with batch pad selection
 * turned on.
 */
package com.brivitor.device.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.NotifyType
import app.core.OrderBizType
import app.core.PayJumpManager
import app.core.UpgradeGuideBinding
import app.core.setThrottledClickListener
import com.android.basecomp.commondialog.BottomBaseDialog
import com.android.basecomp.http.DataManager
import com.android.basecomp.http.SilentRequestResult
import com.brivitor.basepay.bean.PayPropertyBean

/**
 * Roblox 升级引导弹窗
 */
class RobloxUpgradeGuideDialog : BottomBaseDialog {
    constructor() : super(true)

    private lateinit var binding: UpgradeGuideBinding

    companion object {

        fun newInstance(): RobloxUpgradeGuideDialog {
            return RobloxUpgradeGuideDialog()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = UpgradeGuideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This fires on every onActivityCreated, including after recreation. The silent result
        // subscriber discards the outcome.
        DataManager.reportRobloxMultiOpenKillRead(null, true)
            .subscribe(ReportKillReadResult())

        binding.upgradeClose.setThrottledClickListener {
            dismissAllowingStateLoss()
        }

        binding.upgradeBtn.setThrottledClickListener {
            // The dialog closes first and then navigates. navigateToPayPage still needs the
            // fragment's activity at that point.
            dismissAllowingStateLoss()
            navigateToPayPage()
        }
    }

    /**
     * 跳转充值页面
     */
    private fun navigateToPayPage() {
        // If the fragment is no longer attached, the payment page is silently skipped.
        val ctx = activity ?: return
        val propertyBean = PayPropertyBean(false, NotifyType.NORMAL_TYPE.type, OrderBizType.RENEW.type, "", "", "", "")
        // This flag asks the payment flow to let the user pick several pads to renew.
        propertyBean.isJumpBatchChoosePad = true
        PayJumpManager.startPay(ctx, propertyBean)
    }


    class ReportKillReadResult : SilentRequestResult()
}
