package com.brivitor.mall.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.ReceiveRewardView;

public abstract class ReceiveRewardPresenter extends BasePresenter<ReceiveRewardView> {
    public abstract void receiveReward(Context context, String rewardId);
}
