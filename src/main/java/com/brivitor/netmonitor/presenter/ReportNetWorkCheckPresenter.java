/*
 * Presenter that sends the network-check result to the server.
 */
package com.brivitor.netmonitor.presenter;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.netmonitor.view.ReportNetWorkView;

import java.util.Map;

public abstract class ReportNetWorkCheckPresenter extends BasePresenter<ReportNetWorkView> {

    public abstract void reportResult(Map<String, String> map);
}
