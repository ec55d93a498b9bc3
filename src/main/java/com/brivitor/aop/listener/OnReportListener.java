/*
 * Told whether a tracking event was reported.
 */
package com.brivitor.aop.listener;

public interface OnReportListener {
    void reportFinish();

    void reportFail();
}
