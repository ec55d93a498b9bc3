/*
 * Fetches acceleration line data for a pad by type and padId through DataManager and hands the
 * result info, or the error code and message, to an AccelerationLineView. The callbacks never call
 * getView(); they read only the cached field, so a view given to the constructor still gets
 * results when no view is attached.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.device.bean.AccelerationLineBean;
import com.brivitor.device.presenter.AccelerationLinePresenter;
import com.brivitor.device.view.AccelerationLineView;

public class AccelerationLinePresenterImp extends AccelerationLinePresenter {
    /**
     * Target of every callback; if neither the constructor nor an attached view set it, results
     * are silently dropped.
     */
    private AccelerationLineView accelerationLineView;

    @Override
    public void getAccelerationLine(Context context,String type, String padId) {
        // Overwrites the cache only when a view is attached, so a constructor-given view is kept
        // otherwise.
        if (getView() != null){
            accelerationLineView = getView();
        }
        // Loading indicator is off (false).
        DataManager.INSTANCE.getAccelerationLine(type,padId).subscribe(new BaseCommonRequestResult<AccelerationLineBean>(context,AccelerationLineBean.class,false) {
            @Override
            public void onSuccess(AccelerationLineBean bean) {
                if (accelerationLineView != null) {
                    // A success without result info produces no view callback at all.
                    if (bean.getResultInfo() != null){
                        accelerationLineView.onAccelerationLineSuccess(bean.getResultInfo());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (accelerationLineView != null) {
                    accelerationLineView.onAccelerationLineFail(code,msg);
                }
            }

            // Transport failures use the same view callback as server errors.
            @Override
            public void requestFail(int errorCode, String msg) {
                if (accelerationLineView != null) {
                    accelerationLineView.onAccelerationLineFail(errorCode,msg);
                }
            }
        });
    }
    public AccelerationLinePresenterImp(){

    }
    public AccelerationLinePresenterImp(AccelerationLineView accelerationLineView){
      this.accelerationLineView = accelerationLineView;
    }
}
