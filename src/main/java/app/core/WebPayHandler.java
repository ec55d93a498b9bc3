/*
 * Launches a payment by opening a pay page, either through the in-app webview route or an external
 * chooser, and then reports how long the order took to reach that point. pay forwards only
 * Activity contexts to openPayPage. openPayPage first settles the final pay URL, stores it back on
 * the request, and then routes by the openBrowser flag. Channel payments are not launched here:
 * payWithChannel answers at once through the callback.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayWebRequestBean;

public class WebPayHandler implements PaymentLauncher {
    public static WebPayHandler instance;

    /**
     * Creates the shared handler lazily with a double check, so the lock is taken only before the
     * first instance exists.
     */
    public static WebPayHandler getInstance() {
        if (instance == null) {
            synchronized (WebPayHandler.class) {
                if (instance == null) {
                    instance = new WebPayHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public void pay(Context context, PayRequestInfo payRequestInfo, PayCallback payCallback) {
        // Non-Activity contexts are ignored without notice: no page opens and no callback fires.
        if (context instanceof Activity) {
            openPayPage((Activity) context, payRequestInfo, payCallback);
        }
    }

    @Override
    public void payWithChannel(Context context, String channel, PayRequestInfo payRequestInfo, PayCallback payCallback) {
        // Reports a fixed result of 0, an empty string and 0L without opening any payment page.
        if (payCallback != null) {
            payCallback.onInitResult(0, "", 0L);
        }
    }

    @Override
    public void release() {
    }

    public void openPayPage(Activity activity, PayRequestInfo payRequestInfo, PayCallback payCallback) {
        String payUrl = payRequestInfo.getPayUrl();
        StringBuffer stringBuffer = new StringBuffer();
        boolean hasPayUrl;
        if (!TextUtils.isEmpty(payUrl)) {
            LoggerDebug.i("pay_log", "使用传入的支付地址：" + payUrl);
            hasPayUrl = true;
        } else {
            hasPayUrl = false;
        }
        // Built on every call but used only when the request carried no URL. It picks the host by
        // DeviceInfo.isStandardEnv and appends the order id and pay id as query parameters.
        String defaultPayUrl = (DeviceInfo.isStandardEnv() ? "https://standard.paysite.example/app/pay?" : "https://www.paysite.example/app/pay?") + "orderNo=" + payRequestInfo.getOrderId() + "&payId=" + payRequestInfo.getPayId();
        if (!hasPayUrl) {
            payUrl = UrlParamBuilder.appendCommonParams(defaultPayUrl);
        }
        // Writing the URL back means both branches below, and any later reader of payRequestInfo,
        // see the same final address.
        payRequestInfo.setPayUrl(payUrl);
        if ("1".equals(payRequestInfo.getOpenBrowser())) {
            PayWebRequestBean payWebRequestBean = new PayWebRequestBean();
            payWebRequestBean.setResultCallBack(true);
            payWebRequestBean.setTitle("");
            payWebRequestBean.setUrl(payRequestInfo.getPayUrl());
            LoggerDebug.i("pay_log", "跳转支付的url：" + payUrl);
            Router.getInstance().build("/basepay_layer/webview").withSerializable("pay_webview_request", payWebRequestBean).navigation(activity, 1000001);
        } else {
            WebJumpManager.openChooserForResult(activity, payRequestInfo.getPayUrl(), payRequestInfo.getRequestCode());
        }
        if (payCallback != null) {
            // Elapsed time runs from getCreatePreIdTime to the moment the page launch was
            // requested, not to payment completion.
            payCallback.onLaunchStart(System.currentTimeMillis() - payRequestInfo.getCreatePreIdTime());
        }
    }
}
