/*
 * Progress of an RxHttpUtils upload.
 */
package com.android.basecomp.httpRx.callback;

public interface UCallback {
    void onProgress(long currentLength, long totalLength, float percent);

    void onFail(int errCode, String errMsg);
}
