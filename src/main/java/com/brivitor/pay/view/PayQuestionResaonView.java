package com.brivitor.pay.view;

import com.android.basecomp.mvp.BaseView;

public interface PayQuestionResaonView extends BaseView {
    void onReportSuccess();
    void onReportFail(int code, String msg);
}
