/*
 * Launches a payment using the pay URL already set on the request, either through the in-app
 * webview route or an external chooser, and reports the time elapsed since the request was
 * created. Unlike the web handler, it neither builds nor stores a URL, so getPayUrl must already
 * be set. Channel payments are answered at once without launching anything.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayWebRequestBean;

public class NativePayHandler implements PaymentLauncher {
    public static NativePayHandler instance;

    public static NativePayHandler getInstance() {
        if (instance == null) {
            synchronized (NativePayHandler.class) {
                if (instance == null) {
                    instance = new NativePayHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public void pay(Context context, PayRequestInfo payRequestInfo, PayCallback payCallback) {
        LoggerDebug.i("PayPal_log", "最终的购买参数：" + payRequestInfo);
        // When context is not an Activity, only the log line above runs: nothing opens and no
        // callback fires.
        if (context instanceof Activity) {
            // The string "1" selects the webview route with the fixed request code. Any other
            // value, including null, uses the chooser with the request's own code.
            if ("1".equals(payRequestInfo.getOpenBrowser())) {
                PayWebRequestBean payWebRequestBean = new PayWebRequestBean();
                payWebRequestBean.setResultCallBack(true);
                payWebRequestBean.setTitle("");
                payWebRequestBean.setUrl(payRequestInfo.getPayUrl());
                Router.getInstance().build("/basepay_layer/webview").withSerializable("pay_webview_request", payWebRequestBean).navigation((Activity) context, 1000001);
            } else {
                WebJumpManager.openChooserForResult((Activity) context, payRequestInfo.getPayUrl(), payRequestInfo.getRequestCode());
            }
            if (payCallback != null) {
                payCallback.onElapsed(System.currentTimeMillis() - payRequestInfo.getCreatePreIdTime());
            }
        }
    }

    @Override
    public void payWithChannel(Context context, String channel, PayRequestInfo payRequestInfo, PayCallback payCallback) {
        // Reports a fixed result of 0, an empty string and 0L.
        if (payCallback != null) {
            payCallback.onResult(0, "", 0L);
        }
    }

    @Override
    public void release() {
    }
}
