/*
 * Offers three ways to load pad classification data for a resCode. getNewPadGrade, getPadGrade and
 * getPadGradeByCoupon each call a different DataManager endpoint. All three parse into
 * PadClassifyBean, create the request with the dialog flag set to true, and report to the same
 * onClassifySuccess and onClassifyFail. The view therefore can't tell which of the three produced
 * a given result, and any change to those view methods affects all three loads.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.mall.bean.PadClassifyBean;
import com.brivitor.mall.presenter.PadGradePresenter;

public class PadGradePresenterImp extends PadGradePresenter {


    @Override
    public void getNewPadGrade(Context context,String resCode) {
    
        // Uses the getNewPadGrade endpoint; the handling below is shared with the other two
        // methods.
        DataManager.INSTANCE.getNewPadGrade(resCode)
                .subscribe(new BaseCommonRequestResult<PadClassifyBean>(context,
                        PadClassifyBean.class,true) {
                    @Override
                    public void onSuccess(PadClassifyBean bean) {
    
                        // The bean is passed on without a null check.
                        if (getView() != null) {
    
                            getView().onClassifySuccess(bean);
                        }
                    }
                
                    @Override
                    public void onError(int errorCode, String errorMsg) {
    
                        // Server errors from onError and request failures from requestFail both
                        // reach onClassifyFail, carrying their own codes, so the view has one
                        // failure path.
                        if (getView() != null) {
    
                            getView().onClassifyFail(errorCode, errorMsg);
                        }
                    }
                
                    @Override
                    public void requestFail(int what, String errorMsg) {
    
                        if (getView() != null) {
    
                            getView().onClassifyFail(what, errorMsg);
                        }
                    }
                });
    }
    
    @Override
    public void getPadGrade(Context context,String resCode) {
    
        // Differs from getNewPadGrade only in the DataManager endpoint; the callbacks are
        // identical.
        DataManager.INSTANCE.getPadGrade(resCode)
                .subscribe(new BaseCommonRequestResult<PadClassifyBean>(context,
                        PadClassifyBean.class,true) {
                    @Override
                    public void onSuccess(PadClassifyBean bean) {
    
                        if (getView() != null) {
    
                            getView().onClassifySuccess(bean);
                        }
                    }
    
                    @Override
                    public void onError(int errorCode, String errorMsg) {
    
                        if (getView() != null) {
    
                            getView().onClassifyFail(errorCode, errorMsg);
                        }
                    }
    
                    @Override
                    public void requestFail(int what, String errorMsg) {
    
                        if (getView() != null) {
    
                            getView().onClassifyFail(what, errorMsg);
                        }
                    }
                });
    }
    
    /**
     * 获取机型分类
     */
    @Override
    public void getPadGradeByCoupon(Context context, String resCode) {
        // Coupon variant: only the endpoint differs, and the results arrive through the same
        // onClassifySuccess and onClassifyFail as the other two loads.
        DataManager.INSTANCE.getPadGradeByCoupon(resCode)
                .subscribe(new BaseCommonRequestResult<PadClassifyBean>(context,
                        PadClassifyBean.class,true) {
                    @Override
                    public void onSuccess(PadClassifyBean bean) {
                        
                        if (getView() != null) {
                            
                            getView().onClassifySuccess(bean);
                        }
                    }
                    
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        
                        if (getView() != null) {
                            
                            getView().onClassifyFail(errorCode, errorMsg);
                        }
                    }
                    
                    @Override
                    public void requestFail(int what, String errorMsg) {
                        
                        if (getView() != null) {
                            
                            getView().onClassifyFail(what, errorMsg);
                        }
                    }
                });
    }
}
