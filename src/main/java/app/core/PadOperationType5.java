/*
 * Operation 5 of a pad's menu, renewal: opens the payment flow for renewing this pad, with the
 * pad's code, class, grade, name and time left.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.databaseapi.pad.entity.PadEntity;

public class PadOperationType5 implements DeviceOperation {
    @Override
    public void operation(Context context, Activity activity, PadEntity pad, OperationCallback callback) {
        String leftTime = pad.getLeftTimeInMilliSecond();
        long padTime = !TextUtils.isEmpty(leftTime) && TextUtils.isDigitsOnly(leftTime) ? Long.parseLong(leftTime) : 0L;
        PayPropertyBean bean = new PayPropertyBean(false, NotifyType.NORMAL_TYPE.getType(), OrderBizType.RENEW.getType(),
                pad.getPadCode(), pad.getPadClassify(), pad.getPadGrade(), pad.getPadName(), padTime);
        PayJumpManager.startPay(activity, PayInfoBuilder.build(pad, bean));
    }
}
