/*
 * Runs a wallet payment as a confirm-then-request flow kept in singleton state. showConfirmDialog
 * replaces any open dialog with a non-cancelable prompt. Confirming sends the pay id through
 * DataManager.confirmWalletPay, and ConfirmPayCallback turns the server outcome into a PayResult
 * and a PayCallback event. The callback, the dialog and the last result are object fields shared
 * by every caller, so a later payment overwrites what an earlier one left. Only payWithChannel
 * stores the callback, so it must run before the dialog is answered for any event to reach a
 * listener.
 */
package app.core

import android.content.Context
import android.view.View
import com.android.basecomp.bean.HttpMsgBean
import com.android.basecomp.http.DataManager
import com.android.basecomp.http.HttpMsgRequestResult
import com.brivitor.basepay.bean.PayRequestInfo
import com.brivitor.basepay.bean.PayResult
import com.brivitor.pay.R

object WalletPayHelper : PaymentLauncher {
    private var callback: PayCallback? = null
    private var dialog: PopupDialog? = null
    private var payResult: PayResult? = null
    private val pendingRequest: PayRequestInfo? = null
    fun showConfirmDialog(context: Context?, request: PayRequestInfo?) {
        dismissDialog()
        // Throws if context is null; the width is 81% of the screen, so a screen 1080 pixels wide
        // gives 874 pixels after truncation.
        dialog = PopupDialog.AppDialogBuilder(context!!)
            .setContentLayout(R.layout.basecomp_dialog_notification_with_close_defacult)
            .setWidth((ScreenUtils.getScreenWidth(context) * 0.81f).toInt())
            .setText(
                R.id.tv_title,
                context.getString(R.string.basecomp_wallet_tips)
            )
            .setText(
                R.id.tv_content,
                context.getString(R.string.basecomp_confirm_wallet_pay_again)
            )
            .setOnClickListener(
                R.id.tv_confirm
            ) { view -> onConfirmClick(context, request, view) }
            .setOnClickListener(
                R.id.tv_cancel
            ) { view -> onCancelClick(context, view) }
            .setCancelable(false)
            .show()
    }

    fun onConfirmClick(context: Context?, request: PayRequestInfo?, view: View?) {
        dismissDialog()
        confirmWalletPay(context, request?.payId)
    }

    fun onCancelClick(context: Context?, view: View?) {
        dismissDialog()
        // Cancel is recorded with code 1, while a confirmed success uses 0 and failures keep the
        // server's own code.
        recordResult(1, context?.getString(R.string.basecomp_pay_cancel))
        var callback = getCallback()
        if (null != callback) {
            callback.onPayCancel()
        }
    }

    override fun pay(
        context: Context?,
        request: PayRequestInfo?,
        callback: PayCallback?
    ) {
        showConfirmDialog(context, request)
    }

    override fun payWithChannel(
        context: Context?,
        channelCode: String?,
        request: PayRequestInfo?,
        callback: PayCallback?
    ) {
        WalletPayHelper.callback = callback
    }

    fun confirmWalletPay(context: Context?, payId: String?) {
        DataManager.confirmWalletPay(payId).subscribe(ConfirmPayCallback(context))
    }

    override fun release() {
        dismissDialog()
    }

    fun dismissDialog() {
        try {
            // Exceptions thrown while dismissing are printed and swallowed, so release and the
            // click handlers never throw from here.
            if (null != dialog && dialog!!.isShowing()) {
                dialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun recordResult(code: Int, msg: String?) {
        // PayResult is filled only when pendingRequest is set; otherwise nothing changes and
        // getPayResult returns whatever was stored before, possibly null.
        if (null != pendingRequest) {
            val orderId = pendingRequest.orderId
            val type = pendingRequest.type
            val channelCode = pendingRequest.payChannelCode
            if (payResult == null) {
                payResult = PayResult()
            }

            payResult?.code = code
            payResult?.msg = msg
            payResult?.orderId = orderId
            payResult?.type = type
            payResult?.payMethodCode = channelCode
            payResult?.payChannel = pendingRequest.payChannelCode
            payResult?.timestamp = System.currentTimeMillis()
        }
    }

    fun getCallback(): PayCallback? {
        return callback
    }

    fun getPayResult(): PayResult? {
        return payResult
    }

    /**
     * Not an inner class, so it reaches the helper's state through the object's functions; onError
     * and requestFail are handled the same way, both ending in onPayError.
     */
    class ConfirmPayCallback(private val context: Context?) : HttpMsgRequestResult(
        context, true
    ) {
        override fun onSuccess(httpMsgBean: HttpMsgBean?) {
            recordResult(0, context?.getString(R.string.payment_success))
            var callback = getCallback()
            if (null != callback) {
                callback.onPurchased(getPayResult())
            }
        }

        override fun onError(code: Int, errorMsg: String?) {
            recordResult(code, errorMsg)
            var callback = getCallback()
            if (null != callback) {
                callback.onPayError(getPayResult())
            }
        }

        override fun requestFail(code: Int, err: String?) {
            recordResult(code, err)
            var callback = getCallback()
            if (null != callback) {
                callback.onPayError(getPayResult())
            }
        }
    }
}
