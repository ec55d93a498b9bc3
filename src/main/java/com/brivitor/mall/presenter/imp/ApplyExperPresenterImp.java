/*
 * Sends two kinds of pad application requests through DataManager and reports the outcome to the
 * attached view. bindTastePad and thirdApplyPad build identical HttpJsonRequestResult callbacks,
 * so the view gets the same bindExpPad methods from both and can't tell which request answered.
 * getView is checked on every callback, so a reply that arrives while no view is attached is
 * dropped.
 */
package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpJsonRequestResult;
import com.brivitor.mall.presenter.ApplyExperPresenter;

public class ApplyExperPresenterImp extends ApplyExperPresenter {
    


    @Override
    public void bindTastePad(Context context, final String key, final String userId, String bizCode) {
    
        // Only userId and bizCode reach DataManager. HttpJsonRequestResult splits failures into
        // onError, which maps to bindExpPadError, and requestFail, which maps to bindExpPadFail,
        // so the view keeps two separate failure paths.
        DataManager.INSTANCE.bindTastePad(userId, bizCode)
                .subscribe(new HttpJsonRequestResult(context,true) {
                    @Override
                    public void onError(int what, String msg) {
    
                        if (getView()!=null){
    
                            getView().bindExpPadError(what,msg);
                        }
                    }
    
                    @Override
                    public void onSuccess(JSONObject object) {
    
                        if (getView()!=null){
    
                            // The raw JSONObject is passed through unparsed, so the view reads any
                            // fields itself.
                            getView().bindExpPadSuccess(object);
                        }
                    }
    
                    @Override
                    public void requestFail(int what, String msg) {
    
                        if (getView()!=null){
    
                            getView().bindExpPadFail(what,msg);
                        }
                    }
                });
    }
    
    @Override
    public void thirdApplyPad(Context context, String key, String userId, String bizCode) {
    
        // Uses the same three view callbacks as bindTastePad; changing the view's bindExpPad
        // handling changes the behaviour of both requests.
        DataManager.INSTANCE.thirdApplyPad(userId, bizCode)
                .subscribe(new HttpJsonRequestResult(context,true) {
                    @Override
                    public void onError(int what, String msg) {
    
                        if (getView()!=null){
    
                            getView().bindExpPadError(what,msg);
                        }
                    }
    
                    @Override
                    public void onSuccess(JSONObject object) {
    
                        if (getView()!=null){
    
                            getView().bindExpPadSuccess(object);
                        }
                    }
    
                    @Override
                    public void requestFail(int what, String msg) {
    
                        if (getView()!=null){
    
                            getView().bindExpPadFail(what,msg);
                        }
                    }
                });
    }
}
