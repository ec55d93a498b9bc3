package com.brivitor.mall.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.RewardView;

public abstract class RewardPresenter extends BasePresenter<RewardView> {
    public abstract void getReward(Context context, String code, int type);
}
