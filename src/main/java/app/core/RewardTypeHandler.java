/*
 * Declares one callback for handling a reward result, given the context, the activity, the UTM
 * page arguments and the callback that hears the outcome.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.android.basecomp.bean.PageUtmArgBean;
import com.brivitor.mall.bean.RewardBean;

public interface RewardTypeHandler {
    void handleReward(Context context, Activity activity, RewardBean.ResultInfoBean resultInfo, PageUtmArgBean utmArgBean, RewardReceiveCallback callback);
}
