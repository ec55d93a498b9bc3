/*
 * The one entry of the pay screens (PayActivity, OrderDetailActivity) to the payment channels: it
 * hands a payment to the launcher of the order's pay channel and remembers it, so that release()
 * reaches the launcher in use: Google Play (GooglePayManager), PayPal (PayPalPayProvider, which
 * opens the order's pay URL) and the wallet (WalletPayHelper, which asks before it pays). An order
 * of a channel without a launcher in the build is reported to the callback as failed (code 3002),
 * as a pay URL that cannot be opened is.
 */
package app.core;

import android.content.Context;

import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayResult;
import com.brivitor.stripe.PayPalPayProvider;


public final class PaymentManager implements PaymentLauncher {
    private static final PaymentManager INSTANCE = new PaymentManager();

    private PaymentLauncher current;

    private PaymentManager() {
    }

    public static PaymentManager getInstance() {
        return INSTANCE;
    }

    public PaymentLauncher launcherFor(String channelCode) {
        if (PaymentMethod.GOOGLE_PAY.getPaymethod().equals(channelCode)) {
            return GooglePayManager.getInstance();
        }
        if (PaymentMethod.PAYPAL_PAY.getPaymethod().equals(channelCode)) {
            return PayPalPayProvider.getInstance();
        }
        if (PaymentMethod.WALLET_PAY.getPaymethod().equals(channelCode)) {
            return WalletPayHelper.INSTANCE;
        }
        return null;
    }

    @Override
    public void pay(Context context, PayRequestInfo payRequestInfo, PayCallback callback) {
        current = launcherFor(payRequestInfo.getPayChannelCode());
        if (current == null) {
            reportUnavailable(payRequestInfo, callback);
            return;
        }
        current.pay(context, payRequestInfo, callback);
    }

    @Override
    public void payWithChannel(Context context, String channelCode, PayRequestInfo payRequestInfo, PayCallback callback) {
        current = launcherFor(channelCode);
        if (current == null) {
            reportUnavailable(channelCode, payRequestInfo, callback);
            return;
        }
        current.payWithChannel(context, channelCode, payRequestInfo, callback);
    }

    @Override
    public void release() {
        if (current != null) {
            current.release();
        }
    }

    private void reportUnavailable(PayRequestInfo payRequestInfo, PayCallback callback) {
        reportUnavailable(payRequestInfo.getPayChannelCode(), payRequestInfo, callback);
    }

    private void reportUnavailable(String channelCode, PayRequestInfo payRequestInfo, PayCallback callback) {
        PayResult result = new PayResult();
        result.setCode(3002);
        result.setOrderId(payRequestInfo.getOrderId());
        result.setPayChannel(channelCode);
        result.setMsg("pay channel unavailable: " + channelCode);
        callback.onPayError(result);
    }
}
