package com.android.basecomp.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.android.basecomp.view.RemindReportLogView;

public abstract class RemindReportLogPresenter extends BasePresenter<RemindReportLogView> {
    public abstract void remindReportLog(Context context, String signId, String applicationType, boolean showDialog);
}
