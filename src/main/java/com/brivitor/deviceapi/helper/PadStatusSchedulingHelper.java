/*
 * Fetches one device's status through DataManager.getPadInfo and reports it to a listener. On
 * success the listener gets the first Pad in the result's pad list. On an error or a request
 * failure it gets the numeric code as a string together with the message. A null listener is
 * allowed, and every callback checks for it.
 */
package com.brivitor.deviceapi.helper;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.deviceapi.bean.Pad;
import com.brivitor.deviceapi.bean.PadInfoBean;

/**
 * 设备状态调度
 */

public class PadStatusSchedulingHelper {
    public void status(String padCode, final OnPadStatusListener onPadStatusListener) {

        DataManager.INSTANCE.getPadInfo(padCode)
                .subscribeWith(new BaseCommonRequestResult<PadInfoBean>(null, PadInfoBean.class, false) {

                    // Errors and failures are passed on to onPadStatusError.
                    @Override
                    public void onError(int code, String error) {
                        if (onPadStatusListener != null) {
                            onPadStatusListener.onPadStatusError(String.valueOf(code), error);
                        }
                    }

                    @Override
                    public void requestFail(int code, String error) {
                        if (onPadStatusListener != null) {
                            onPadStatusListener.onPadStatusError(String.valueOf(code), error);
                        }
                    }

                    @Override
                    public void onSuccess(PadInfoBean data) {
                        // A success with null result info or an empty pad list makes no callback
                        // at all, so the listener hears neither a status nor an error.
                        if (onPadStatusListener != null && data.getResultInfo()!= null && data.getResultInfo().getPadList() != null && data.getResultInfo().getPadList().size() > 0) {
                            onPadStatusListener.onPadStatus(data.getResultInfo().getPadList().get(0));
                        }
                    }
                });
    }

    /**
     * Callback for status; for each request it gets at most one of these two methods.
     */
    public interface OnPadStatusListener {
        void onPadStatus(Pad result);

        void onPadStatusError(String code, String message);
    }
}
