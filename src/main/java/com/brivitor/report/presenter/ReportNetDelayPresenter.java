/*
 * Net-delay report: fetch the server rooms to measure, then post the measured delays.
 */
package com.brivitor.report.presenter;

public abstract class ReportNetDelayPresenter {

    public abstract void getServiceRoom();

    public abstract void postNetDelayInfo(String urls);
}
