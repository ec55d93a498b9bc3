/*
 * Picks a reward handler from the reward type of a result and passes it all the page arguments.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.android.basecomp.bean.PageUtmArgBean;
import com.brivitor.mall.bean.RewardBean;

/**
 * 奖励发放处理
 */

public abstract class RewardDispatcher {
    /**
     * 按奖励类型分发给对应的处理器
     */
    public static void dispatch(Context context, Activity activity, RewardBean.ResultInfoBean bean, PageUtmArgBean pageUtmArgBean, RewardReceiveCallback callback) {
        if (bean == null) {
            return;
        }
        String rewardType = bean.getRewardType();
        RewardTypeHandler handler = null;
        // Types "0", "1" and "2" map to three handler classes. The literal is on the left, so a
        // null type matches none, and an unknown type or a null bean does nothing.
        if ("0".equals(rewardType)) {
            handler = new RewardReceiveController();
        } else if ("1".equals(rewardType)) {
            handler = new RewardHandler();
        } else if ("2".equals(rewardType)) {
            handler = new ReceiveRewardHandler();
        }
        if (handler != null) {
            handler.handleReward(context, activity, bean, pageUtmArgBean, callback);
        }
    }
}
