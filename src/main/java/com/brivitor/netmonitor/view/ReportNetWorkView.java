/*
 * View of the network-check report: told when the report has been sent, whatever its outcome.
 */
package com.brivitor.netmonitor.view;

import com.android.basecomp.mvp.BaseView;

public interface ReportNetWorkView extends BaseView {

    void onReportFinish();
}
