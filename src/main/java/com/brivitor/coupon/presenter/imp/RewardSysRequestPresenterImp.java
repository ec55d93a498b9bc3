/*
 * Fetches the rewards the system has sent to the user and hands them to a RewardSysRequestView.
 * getCoupons first makes sure a view is attached, falling back to the one given to the
 * constructor. It then subscribes to DataManager.userReward. The parsed SysSenRewardBean goes to
 * rewards on success, or to onRewardsFail on either kind of failure.
 */
package com.brivitor.coupon.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.coupon.bean.SysSenRewardBean;
import com.brivitor.coupon.presenter.RewardSysRequestPresenter;
import com.brivitor.coupon.view.RewardSysRequestView;

public class RewardSysRequestPresenterImp extends RewardSysRequestPresenter {

    private RewardSysRequestView couponSysRequestView;

    public RewardSysRequestPresenterImp() {
    }

    public RewardSysRequestPresenterImp(RewardSysRequestView couponSysRequestView) {

        this.couponSysRequestView = couponSysRequestView;
    }

    @Override
    public void getCoupons(Context context) {
        // Only an unset view is replaced. With the no-argument constructor the stored view is
        // null, and every callback below checks getView() before using it.
        if (getView() == null) {
            setProxyView(couponSysRequestView);
        }
        DataManager.INSTANCE.userReward().subscribe(new BaseCommonRequestResult<SysSenRewardBean>(context, SysSenRewardBean.class, false) {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (getView() != null) {
                    getView().onRewardsFail(errorCode, errorMsg);
                }
            }

            @Override
            public void onSuccess(SysSenRewardBean data) {
                // A missing body or a missing resultInfo is ignored: the view gets neither rewards
                // nor a failure call.
                if (getView() != null && data != null && data.getResultInfo() != null) {
                    getView().rewards(data.getResultInfo());
                }

            }

            // requestFail and onError both lead to onRewardsFail, so the view cannot tell which
            // path reported the error.
            @Override
            public void requestFail(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().onRewardsFail(errCode, errMsg);
                }
            }
        });
    }
}
