package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;


public interface ReceiveRewardView extends BaseView {
    void receiveRewardSuccess(int errno, String errmsg, String userRewardDetailId);
    void receiveRewardFail(int errno, String errmsg);
}
