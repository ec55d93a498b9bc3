/*
 * Fetches the P2P info list for a pad and hands it to the view, always as a list. Success with
 * data gives that list, while any missing data, server error or transport failure gives an empty
 * list instead. A view passed to the constructor is used when none is attached.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.device.bean.P2pInfoBean;
import com.brivitor.device.presenter.P2pInfoPresenter;
import com.brivitor.device.view.P2pInfoView;

import java.util.ArrayList;

public class P2pInfoPresenterImp extends P2pInfoPresenter {
    /**
     * Set only by the one-argument constructor; it stays null with the no-argument one.
     */
    private P2pInfoView p2pInfoView;

    @Override
    public void getP2pInfo(Context context, String padId) {
        // If no view is attached, the constructor-given view goes to setProxyView; this happens
        // before the request, so getView() in the callbacks is read at delivery time.
        if (getView() == null) {
            setProxyView(p2pInfoView);
        }
        DataManager.INSTANCE.getPadP2pInfos(padId).
                subscribe(new BaseCommonRequestResult<P2pInfoBean>(context, P2pInfoBean.class, false) {
                    @Override
                    public void onSuccess(P2pInfoBean bean) {
                        // Missing bean, result info or list falls through to the empty-list
                        // branch.
                        if (bean != null && bean.getResultInfo()!= null && bean.getResultInfo().getList() != null){
                            if (getView()!= null) {
                                getView().getP2pInfo(bean.getResultInfo().getList());
                            }
                        }else {
                            if (getView()!= null) {
                                getView().getP2pInfo(new ArrayList<>());
                            }
                        }
                    }

                    // Errors yield an empty list too, so the view cannot tell a failure from a pad
                    // with no entries.
                    @Override
                    public void onError(int code, String msg) {
                        if (getView()!= null) {
                            getView().getP2pInfo(new ArrayList<>());
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String msg) {
                        if (getView()!= null) {
                            getView().getP2pInfo(new ArrayList<>());
                        }
                    }
                });
    }

    public P2pInfoPresenterImp() {
    }
    public P2pInfoPresenterImp(P2pInfoView p2pInfoView) {
        this.p2pInfoView = p2pInfoView;
    }
}
