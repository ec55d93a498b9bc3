package com.brivitor.basepay.view;

import com.android.basecomp.mvp.BaseView;


public interface PayView extends BaseView {
    void callbackServiceFail(int code, String msg);
    void callbackServiceSuccess(String msg);
    void getTokenFail(int code, String msg);
    void getTokenSuccess(String token);
    void onGenerateOrdersFail(int code, String msg);
    void onGenerateOrdersSusscee(String msg);
    void onOrderCancelFail(int code, String msg);
    void onOrderCancelSuccess();
}
