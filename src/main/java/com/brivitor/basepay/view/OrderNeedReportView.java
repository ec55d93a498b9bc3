package com.brivitor.basepay.view;

import com.android.basecomp.mvp.BaseView;
import java.util.List;


public interface OrderNeedReportView extends BaseView {
    void onGetOrderReports(List list);
    void onGetOrderReportsFail(int code, String errorMessage);
}
