/*
 * Narrows the pay modes that the pay screen offers: when the order already names a pay channel and
 * a mode of that channel is offered, only the modes of that channel stay; otherwise all stay. The
 * goods' duration is passed along by the caller but no mode here depends on it.
 */
package app.core;

import android.text.TextUtils;

import com.brivitor.basepay.bean.PayMethodBeans;

import java.util.ArrayList;
import java.util.List;

public final class PayModeFilter {
    private PayModeFilter() {
    }

    public static List<PayMethodBeans.ResultInfoBean.PayModeListBean> filterPayModes(long goodsDuration, List<PayMethodBeans.ResultInfoBean.PayModeListBean> payModes, String payChannelCode) {
        if (TextUtils.isEmpty(payChannelCode)) {
            return payModes;
        }
        List<PayMethodBeans.ResultInfoBean.PayModeListBean> sameChannel = new ArrayList<>();
        for (PayMethodBeans.ResultInfoBean.PayModeListBean mode : payModes) {
            if (payChannelCode.equals(mode.getPayChannelCode())) {
                sameChannel.add(mode);
            }
        }
        return sameChannel.isEmpty() ? payModes : sameChannel;
    }
}
