/*
 * The one entry of the pay screens (PayActivity, OrderDetailActivity) to the payment channels: it
 * hands a payment to the launcher of the order's pay channel and remembers it, so that release()
 * reaches the launcher in use. Google Play is the channel whose launcher is in the build; an order
 * of another channel is reported to the callback as failed (code 3002), as a pay URL that cannot be
 * opened is.
 */
package app.core;

import android.content.Context;

import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayResult;

import java.util.HashMap;
import java.util.Map;

public final class PaymentManager implements PaymentLauncher {
    private static final PaymentManager INSTANCE = new PaymentManager();

    private final Map<String, PaymentLauncher> launchers = new HashMap<>();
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
        return launchers.get(channelCode);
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
            reportUnavailable(payRequestInfo, callback);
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
        PayResult result = new PayResult();
        result.setCode(3002);
        result.setOrderId(payRequestInfo.getOrderId());
        result.setPayChannel(payRequestInfo.getPayChannelCode());
        result.setMsg("pay channel unavailable: " + payRequestInfo.getPayChannelCode());
        callback.onPayError(result);
    }
}
