/*
 * Requests system-sent coupon rewards through RewardSysRequestPresenterImp and reports the outcome
 * to one RewardCallback. Success passes the presenter's bean through unchanged. onRequestFail,
 * onRewardsFail and onError each pass a newly built empty ResultInfoBean instead, so failures
 * reach the caller as an empty result rather than null. onLoading and onEnd are ignored, and a
 * null callback is allowed.
 */
package app.core;

import android.content.Context;

import com.brivitor.coupon.bean.SysSenRewardBean;
import com.brivitor.coupon.presenter.imp.RewardSysRequestPresenterImp;
import com.brivitor.coupon.view.RewardSysRequestView;

public class CouponRewardLoader {

    public void requestRewards(Context context,RewardCallback callback) {
        RewardSysRequestPresenterImp rewardSysRequestPresenter = new RewardSysRequestPresenterImp(new RewardSysRequestView() {
            @Override
            public void onRequestFail(int code, String msg) {
                if (callback != null){
                    callback.onResult(new SysSenRewardBean.ResultInfoBean());
                }
            }

            @Override
            public void rewards(SysSenRewardBean.ResultInfoBean infoBean) {
                if (callback != null){
                    callback.onResult(infoBean);
                }
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onRewardsFail(int code,String msg) {
                if (callback != null){
                    callback.onResult(new SysSenRewardBean.ResultInfoBean());
                }
            }

            @Override
            public void onError(int type,String msg) {
                if (callback != null){
                    callback.onResult(new SysSenRewardBean.ResultInfoBean());
                }
            }

            @Override
            public void onEnd() {

            }
        });
        // The request starts only here, after the listener is fully wired.
        rewardSysRequestPresenter.getCoupons(context);
    }
}
