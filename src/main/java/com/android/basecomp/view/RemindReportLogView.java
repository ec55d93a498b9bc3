package com.android.basecomp.view;

import com.android.basecomp.mvp.BaseView;

public interface RemindReportLogView extends BaseView {
    void onReportLog(boolean success);
}
