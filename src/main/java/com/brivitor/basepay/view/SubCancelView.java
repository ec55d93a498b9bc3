package com.brivitor.basepay.view;

import com.android.basecomp.mvp.BaseView;


public interface SubCancelView extends BaseView {
    void onSubCancelSuccess(String msg);
    void onSubCancelFail(int errCode, String errMsg);
    void onSubCancelError(int i, String s);
}
