package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;


public interface EmailVerificationView extends BaseView {
    void onSendVerEmailCodeFail(int code, String msg);
    void onSendVerEmailCodeSuccess(String msg);
    void onVerPassEmail();
    void onVerEmailFail(int code, String msg);
}
