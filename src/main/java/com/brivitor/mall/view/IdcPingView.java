package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;

public interface IdcPingView extends BaseView {
    void pingSuccess(long time);
    void pingFail(long time);
}
