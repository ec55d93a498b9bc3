/*
 * Claims a reward whose status is "0" by asking ReceiveRewardPresenterImp to request it, then
 * reports the outcome. handleReward stores the callback and the reward detail id in fields. The
 * presenter later calls receiveRewardSuccess or receiveRewardFail on this same object, and each
 * shows the message as a long toast and forwards to the stored callback. Success passes the id
 * from the reply, while failure passes the stored id. The fields hold whatever the latest call
 * stored.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.android.basecomp.bean.PageUtmArgBean;
import com.brivitor.mall.bean.RewardBean;
import com.brivitor.mall.presenter.imp.ReceiveRewardPresenterImp;
import com.brivitor.mall.view.ReceiveRewardView;

/**
 * 领取奖励的处理
 */
public class ReceiveRewardHandler implements RewardTypeHandler, ReceiveRewardView {

    public ReceiveRewardPresenterImp presenter;
    public RewardReceiveCallback callback;
    public String rewardDetailId;

    @Override
    public void handleReward(Context context, Activity activity, RewardBean.ResultInfoBean awardData, PageUtmArgBean utmBean, RewardReceiveCallback callback) {
        if (awardData == null) {
            return;
        }
        this.callback = callback;
        String rewardStatus = awardData.getRewardStatus();
        rewardDetailId = awardData.getUserRewardDetailId();
        // Only status "0" sends a request; any other status, including null, returns with the
        // callback already stored.
        if ("0".equals(rewardStatus)) {
            if (presenter == null) {
                presenter = new ReceiveRewardPresenterImp(this);
            }
            presenter.receiveReward(context, rewardDetailId);
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    @Override
    public void onRequestFail(int errno, String errmsg) {

    }

    @Override
    public void receiveRewardSuccess(int errno, String errmsg, String userRewardDetailId) {
        ToastUtil.showLongToast(errmsg);
        if (callback != null) {
            callback.onRewardReceived("1", userRewardDetailId);
        }
    }

    @Override
    public void receiveRewardFail(int errno, String errmsg) {
        ToastUtil.showLongToast(errmsg);

        if (callback != null) {
            callback.onRewardReceiveFailed("1", rewardDetailId);
        }
    }
}
