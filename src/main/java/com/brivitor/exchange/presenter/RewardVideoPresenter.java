package com.brivitor.exchange.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.exchange.view.RewardView;

public abstract class RewardVideoPresenter extends BasePresenter<RewardView> {
    public abstract void rewardCallbackService(Context context, String premData);
}
