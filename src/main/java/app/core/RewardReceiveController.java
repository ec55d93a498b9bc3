/*
 * Starts a reward claim for a reward bean and reports the outcome with a toast and the page
 * callback.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.android.basecomp.bean.PageUtmArgBean;
import com.brivitor.mall.bean.RewardBean;
import com.brivitor.mall.presenter.imp.ReceiveRewardPresenterImp;
import com.brivitor.mall.view.ReceiveRewardView;

public class RewardReceiveController implements RewardTypeHandler, ReceiveRewardView {


    public RewardReceiveCallback rewardCallback;
    public ReceiveRewardPresenterImp presenter;
    public String userRewardDetailId;

    @Override
    public void handleReward(Context context, Activity activity, RewardBean.ResultInfoBean bean, PageUtmArgBean pageUtmArgBean, RewardReceiveCallback callback) {

        // Null beans are ignored. The callback and detail id are kept even when no claim starts,
        // and only status "0" sends a request, through one presenter created on first use and then
        // reused.
        if (bean == null) {
            return;
        }
        rewardCallback = callback;
        String rewardStatus = bean.getRewardStatus();
        userRewardDetailId = bean.getUserRewardDetailId();
        if ("0".equals(rewardStatus)) {
            if (presenter == null) {
                presenter = new ReceiveRewardPresenterImp(this);
            }
            presenter.receiveReward(context, userRewardDetailId);
        }
    }


    /**
     * Progress and generic error callbacks from the view contract do nothing here.
     */
    @Override
    public void onLoading() {
    }

    @Override
    public void onError(int errCode, String errMsg) {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onRequestFail(int errCode, String Msg) {

    }


    @Override
    public void receiveRewardFail(int errCode, String showMsg) {
        // Failure forwards the stored detail id, while success forwards the server's data. Both
        // pass "1" and skip the callback when none was given.
        ToastUtil.showLongToast(showMsg);
        if (rewardCallback != null) {
            rewardCallback.onRewardReceiveFailed("1", userRewardDetailId);
        }
    }

    @Override
    public void receiveRewardSuccess(int errCode, String showMsg, String data) {
        ToastUtil.showLongToast(showMsg);
        if (rewardCallback != null) {
            rewardCallback.onRewardReceived("1", data);
        }
    }
}
