/*
 * Told by an InterceptRequest when its handling starts and ends (AppRequestInterceptManager keeps
 * one prompt at a time with it).
 */
package com.android.basecomp.http.intercept;

public interface OnInterceptListener {
    void onInterceptProcess();

    void onInterceptCompile();

    void onInterceptHanle(int code, String msg);
}
