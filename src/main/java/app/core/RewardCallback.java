/*
 * Receives the system-sent rewards that CouponRewardLoader requests: the server's result on
 * success, an empty result on any failure.
 */
package app.core;

import com.brivitor.coupon.bean.SysSenRewardBean;

public interface RewardCallback {
    void onResult(SysSenRewardBean.ResultInfoBean result);
}
