/*
 * What a presenter talks to: each screen's view interface extends it, and the screen implements it
 * (the base screens give the request-state callbacks empty bodies).
 */
package com.android.basecomp.mvp;

public interface BaseView {
    void onLoading();

    void onEnd();

    void onRequestFail(int requestCode, String errMsg);

    void onError(int requestCode, String msg);
}
