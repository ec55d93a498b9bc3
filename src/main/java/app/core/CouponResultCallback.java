/*
 * Callback receiving a success flag and the BestCouponResultBean result info.
 */
package app.core;

import com.brivitor.mall.bean.BestCouponResultBean;

public interface CouponResultCallback {
    void onCouponResult(boolean isSuccess, BestCouponResultBean.ResultInfoBean info);
}
