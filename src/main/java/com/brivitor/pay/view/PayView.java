package com.brivitor.pay.view;

import com.android.basecomp.mvp.BaseView;

public interface PayView extends BaseView {
    void onGenerateOrdersSusscee(String orderId);
    void onGenerateOrdersFail(int code, String msg);
    void getTokenSuccess(String token);
    void getTokenFail(int code, String msg);
    void callbackServiceSuccess();
    void callbackServiceFail(int code, String msg);
}
