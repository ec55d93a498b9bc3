package com.brivitor.exchange.view;

import com.android.basecomp.mvp.BaseView;


public interface RewardView extends BaseView {
    void rewardSuccess();
    void rewardFail(int code, String msg);
}
