/*
 * Shows the details of one auto-renewal record and lets the user switch the renewal off.
 * recordInfo must be set before initView runs, because the switch state and every text view are
 * read from it. Turning the switch off opens a confirmation dialog, and confirming sends cancelSub
 * to the injected presenter. The presenter reports back through onSubCancelSuccess,
 * onSubCancelFail or onSubCancelError. Success returns result code 1 and closes the screen, while
 * failure or error turns the switch back on and logs the outcome.
 */
package com.brivitor.pay.activity

import android.text.TextUtils
import android.view.LayoutInflater

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.basecomp.activity.BaseMVPActivity
import com.android.basecomp.mvp.InjectPresenter
import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.basepay.presenter.imp.SubCancelPresenterImp
import com.brivitor.basepay.view.SubCancelView
import com.brivitor.pay.R
import com.brivitor.pay.bean.AutoRenewalRecordInfo

import kotlin.jvm.JvmField

import app.core.ActionWidget
import app.core.AutoRenewalDetailBinding
import app.core.CommonDialog
import app.core.ScreenUtils
import app.core.StatusBarUtils
import app.core.TimeFormatter

/**
 * 自动续费详情页面
 */
@Route(path = "/pay_layer/wallet_auto_detail")
class AutoRenewalDetailActivity : BaseMVPActivity<AutoRenewalDetailBinding>(), SubCancelView {

    /**
     * Filled from the intent extra "autoRenewalRecordInfo" by the injector. When it is null, the
     * switch shows off and disabled.
     */
    @JvmField
    var recordInfo: AutoRenewalRecordInfo? = null

    /**
     * Holds at most one confirmation dialog at a time. showCancelDialog replaces it and
     * dismissCancelDialog clears it.
     */
    private var cancelDialog: CommonDialog? = null

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.white)

        ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, vb?.rootLayout)
            .setText(R.id.tv_title, resources.getString(R.string.basecomp_auto_renewal_detail))
            .setOnClickListener(R.id.rl_back) { if (!isFastClick) finish() }
            .build()

        // Only the status string "1" counts as active. Any other value, or a null record, leaves
        // the switch unchecked and disabled so it cannot be toggled.
        if ("1" == recordInfo?.status) {
            vb?.switchActive?.isChecked = true
            vb?.switchActive?.isEnabled = true
        } else {
            vb?.switchActive?.isChecked = false
            vb?.switchActive?.isEnabled = false
        }
        // Only the change to unchecked opens the dialog. When the fail and error callbacks set the
        // switch back to checked, this listener also fires, but the checked case does nothing.
        vb?.switchActive?.setOnCheckedChangeListener { view, isChecked ->
            if (!isChecked) {
                showCancelDialog(recordInfo?.orderAutoRenewId)
            }
        }
    }

    override fun isFull(): Boolean {
        return false
    }

    override fun initData() {}

    override fun onRequestFail(errcode: Int, msg: String) {}

    override fun onError(errcode: Int, msg: String) {}

    override fun customLayout(): Boolean {
        return true
    }

    override fun getContentLayoutId(): Int {
        return 0
    }

    /**
     * Inflates with the activity's own layoutInflater; the inflater argument is not used.
     */
    override fun setViewBinding(inflater: LayoutInflater?): AutoRenewalDetailBinding? {
        return AutoRenewalDetailBinding.inflate(layoutInflater)
    }

    @InjectPresenter
    @JvmField
    var subCancelPresenter: SubCancelPresenterImp? = null

    fun showCancelDialog(orderAutoRenewId: String?) {
        // Any earlier dialog is dismissed first, so only one stays referenced.
        dismissCancelDialog()
        cancelDialog = CommonDialog.CommonDialogBuilder(this)
            .setLayout(R.layout.basecomp_dialog_notification_with_close)
            .setText(R.id.tv_title, resources.getString(R.string.basecomp_auto_cancel_renewal_dialog_title))
            .setText(R.id.tv_content, resources.getString(R.string.basecomp_auto_cancel_renewal_dialog_content))
            .setWidth((ScreenUtils.getScreenWidth(this) * 0.86).toInt())
            .setOnClickListener(R.id.tv_confirm) {
                // The dialog closes before the fast-click check, so it closes even when the tap is
                // suppressed as a fast click.
                dismissCancelDialog()
                if (!isFastClick) {
                    // "purse" is the same source tag the list screen uses for its record query.
                    // The result arrives in the onSubCancel callbacks.
                    subCancelPresenter?.cancelSub(this, orderAutoRenewId, "purse")
                }
            }
            .setOnClickListener(R.id.tv_cancel) {
                dismissCancelDialog()
            }
            .setOnClickListener(R.id.basecomp_imv_close) {
                dismissCancelDialog()
            }
            .show()
    }

    override fun loadDataforMvp() {
        vb?.tvDeviceCode?.text = recordInfo?.padCode
        vb?.tvDeviceLevel?.text = recordInfo?.padClassifyName
        vb?.tvFomVersion?.text = recordInfo?.romVersionName
        // The hour count becomes milliseconds before formatting; for example, 2 hours gives 2 *
        // 3,600,000 = 7,200,000.
        val hours: Long = recordInfo?.onlineTimeHours!!.toLong()
        val remainTime = formatRemainTime(hours * 60 * 60 * 1000)
        vb?.tvDuration?.text = remainTime

        // A missing next deduct time shows as an empty text.
        val nextRenewTime = recordInfo?.nextDeductTime?.let { TimeFormatter.formatDate(it) } ?: ""
        vb?.tvNextRenew?.text = nextRenewTime
        vb?.tvPayMethod?.text = recordInfo?.payModeName
        // The price is stored in hundredths. For example, 1999 becomes 19.99f, and with code "USD"
        // the text is "USD19.99". A missing price shows "0.0", and a missing code leaves only the
        // number.
        val currencyOrderPrice: Int = recordInfo?.currencyOrderPrice ?: 0
        val price: Float = (currencyOrderPrice / 100.0f)
        val priceDescription: String = (recordInfo?.currencyDisplayCode ?: "") + price
        vb?.tvAmount?.text = priceDescription
    }

    fun dismissCancelDialog() {
        // Runs only when a dialog exists. The reference is cleared only after dismiss returns, and
        // any throwable is printed and swallowed.
        cancelDialog?.run {
            try {
                dismiss()
                cancelDialog = null
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any open dialog so it does not outlive the screen.
        dismissCancelDialog()
    }

    /**
     * Shows only the largest non-zero unit among the four parts from splitDuration (day, hour,
     * minute, second). For example, parts [1, 5, 0, 0] give "1" plus the day string, and all zeros
     * give an empty string.
     */
    fun formatRemainTime(sec: Long): String {
        val timeGroup = TimeFormatter.splitMillis(sec)
        val day: Long = timeGroup[0]
        val hour: Long = timeGroup[1]
        val minute: Long = timeGroup[2]
        val second: Long = timeGroup[3]
        val timeFormat = StringBuffer()
        if (day > 0) {
            timeFormat.append(day.toString() + resources.getString(R.string.day_new))
        } else if (hour > 0) {
            timeFormat.append(hour.toString() + resources.getString(R.string.hours_new))
        } else if (minute > 0) {
            timeFormat.append(minute.toString() + resources.getString(R.string.minute_new))
        } else if (second > 0) {
            timeFormat.append(second.toString() + resources.getString(R.string.second_new))
        }
        return timeFormat.toString()
    }

    override fun onSubCancelSuccess(msg: String?) {
        if (!TextUtils.isEmpty(msg)) {
            toastShort(msg)
        }

        BuiredLogUploadHelper.logEvent(
            "subscribe",
            "cancel_result",
            "success",
            "Subscribe"
        )
        // Result code 1 makes WalletAutoRenewalActivity reload its first page.
        setResult(1)
        finish()
    }

    override fun onSubCancelFail(code: Int, msg: String?) {
        // Switches back on because the renewal was not cancelled. The listener ignores the checked
        // state, so no dialog reopens.
        vb?.switchActive?.isChecked = true
        if (!TextUtils.isEmpty(msg)) {
            toastShort(msg)
        }

        // Logs a failure event with the message and code as extras; a null message is recorded as
        // an empty string.
        BuiredLogUploadHelper.logEvent(
            "subscribe",
            "cancel_result",
            "fail",
            "Subscribe",
            java.util.HashMap<String, String>().apply {
                put("msg", msg ?: "")
                put("errcode", code.toString())
            }
        )
    }

    override fun onSubCancelError(code: Int, msg: String?) {
        // Handled the same way as onSubCancelFail.
        vb?.switchActive?.isChecked = true
        if (!TextUtils.isEmpty(msg)) {
            toastShort(msg)
        }

        BuiredLogUploadHelper.logEvent(
            "subscribe",
            "cancel_result",
            "fail",
            "Subscribe",
            java.util.HashMap<String, String>().apply {
                put("msg", msg ?: "")
                put("errcode", code.toString())
            }
        )
    }
}
