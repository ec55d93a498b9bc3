/*
 * Requests the language configuration for a set of keys and hands the resulting list to the
 * language-config view. The view given to the constructor becomes the presenter's view only when
 * none is attached yet. Every callback checks getView again, so a presenter that was detached
 * while the request ran drops the result silently.
 */
package com.android.basecomp.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.LangConfigBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.presenter.OnLangConfigPresenter;
import com.android.basecomp.view.OnLangConfigView;
import com.jalvinia.libnetwork.NetworkManager;

import java.util.ArrayList;

public class OnLangConfigPresenterImp extends OnLangConfigPresenter {
    private OnLangConfigView mOnLangConfigView;

    public OnLangConfigPresenterImp(OnLangConfigView view) {
        mOnLangConfigView = view;
    }

    @Override
    public void onLangConfig(Context activity,String[] keys) {
        // If attach already ran, its proxy is kept and the constructor's view is ignored.
        if (getView() == null) {
            setProxyView(mOnLangConfigView);
        }
        StringBuilder sb=new StringBuilder();
        // Joins the keys with commas and no trailing comma: {"a","b","c"} becomes "a,b,c", and an
        // empty array sends an empty string.
        for (int i =0;i<keys.length;i++){
            String key = keys[i];
            if(i == keys.length -1){
                sb.append(key);
            }else{
                sb.append(key).append(",");
            }
        }
        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.GET_LOCAL_CONFIG_URL)
                .param("keys", sb.toString())
                .execute()
                .subscribe(new BaseCommonRequestResult<LangConfigBean>(activity, LangConfigBean.class, false) {
                        @Override
                        public void onSuccess(LangConfigBean res) {
                            if (OnLangConfigPresenterImp.this.getView() != null) {
                                // A missing response, result info or list all collapse to an empty
                                // list, so on success the view always receives a non-null list.
                                if (res != null && res.getResultInfo() != null && res.getResultInfo().getSysConfigLangVoList() != null) {
                                    OnLangConfigPresenterImp.this.getView().onLangGet(res.getResultInfo().getSysConfigLangVoList());
                                } else {
                                    OnLangConfigPresenterImp.this.getView().onLangGet(new ArrayList<>());
                                }
                            }

                        }

                        @Override
                        public void onError(int errCode, String errMsg) {
                            if (OnLangConfigPresenterImp.this.getView() != null) {
                                // getView is typed as the base view, so no cast is needed here;
                                // the error path and the request-failure path both pass the code
                                // and message through unchanged.
                                OnLangConfigPresenterImp.this.getView().onError(errCode,errMsg);
                            }
                        }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (OnLangConfigPresenterImp.this.getView() != null) {
                            OnLangConfigPresenterImp.this.getView().onError(code,msg);
                        }
                    }
                });
    }

}
