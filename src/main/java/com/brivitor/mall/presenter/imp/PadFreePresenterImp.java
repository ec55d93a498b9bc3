/*
 * Loads the free pad configuration and passes the whole PadFreeConfigBean to the view, or an error
 * code and message on failure. The request is created with the dialog flag set to true, and both
 * onError and requestFail end in getPadFreeViewFail.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.mall.bean.PadFreeConfigBean;
import com.brivitor.mall.presenter.PadFreePresenter;

public class PadFreePresenterImp extends PadFreePresenter {
    
    @Override
    public void getFreeConfig(Context context) {
    
        DataManager.INSTANCE.getFreeConfig()
                .subscribe(new BaseCommonRequestResult<PadFreeConfigBean>(context,
                        PadFreeConfigBean.class,true) {
                    @Override
                    public void onSuccess(PadFreeConfigBean bean) {
    
                        if (getView() != null) {
    
                            // The bean is handed over whole and without a null check.
                            getView().getPadFreeViewSuccess(bean);
                        }
                    }
                
                    @Override
                    public void onError(int errorCode, String errorMsg) {
    
                        if (getView() != null) {
    
                            getView().getPadFreeViewFail(errorCode, errorMsg);
                        }
                    }
                
                    @Override
                    public void requestFail(int what, String errorMsg) {
    
                        if (getView() != null) {
    
                            getView().getPadFreeViewFail(what, errorMsg);
                        }
                    }
                });
    }
}
