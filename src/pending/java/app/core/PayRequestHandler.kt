/*
 * Starts a payment by opening the pay URL from a PayRequestInfo, in either an in-app web view
 * route or an external chooser, and reports through PayCallback.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.brivitor.basepay.R
import com.brivitor.basepay.bean.PayRequestInfo
import com.brivitor.basepay.bean.PayResult
import com.brivitor.basepay.bean.PayWebRequestBean

object PayRequestHandler : PaymentLauncher {

    override fun release() {}

    override fun pay(context: Context?, mRequestInfo: PayRequestInfo?, i: PayCallback?) {
        // Non-Activity contexts return at once without calling the callback.
        if (context is Activity) {
            // Request info must be non-null here, or this throws.
            val payID = mRequestInfo!!.payId
            //支付的URL
            val payUrl = mRequestInfo.payUrl
            // An empty URL fails at once with code 3002 and the request's order identifiers copied
            // into the result; the callback must then be non-null.
            if (TextUtils.isEmpty(payUrl)) {
                val result = PayResult()
                result.code = 3002
                result.payId = payID
                result.orderId = mRequestInfo.orderId
                result.payMethodCode = mRequestInfo.payModeCode
                result.payChannel = mRequestInfo.payChannelCode
                result.timestamp = System.currentTimeMillis()
                result.packageName = context.packageName
                result.payModeName = mRequestInfo.payModeName
                result.msg = context.resources.getString(R.string.basecomp_pay_fail)
                i!!.onResult(result)
            } else {
                // "1" opens the web view route with request code 1000001; any other value hands
                // the URL to a chooser with the request's own code.
                if ("1" == mRequestInfo.openBrowser) {
                    val request = PayWebRequestBean()
                    request.resultCallBack = true
                    request.title = ""
                    request.url = mRequestInfo.payUrl
                    Router.getInstance().build("/basepay_layer/webview")
                            .withSerializable("pay_webview_request", request)
                            .navigation(context, 1000001)
                } else {
                    JumpUtil.openChooserForResult(context, payUrl, mRequestInfo.requestCode)
                }
                // Only the launch paths report elapsed time, which is measured from
                // createPreIdTime.
                i?.onElapsed(System.currentTimeMillis() - mRequestInfo.createPreIdTime)
            }
        }
    }

    /**
     * Always reports an error with code 0 and an empty message, and launches no payment.
     */
    override fun payWithChannel(context: Context?, subChannelCode: String?, info: PayRequestInfo?, i: PayCallback?) {
        i?.onError(0, "", 0)
    }
}
