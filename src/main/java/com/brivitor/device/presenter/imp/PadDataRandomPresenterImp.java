/*
 * Asks the server to randomize pads, either one pad with a country and city or a batch given as a
 * single list string, and hands the result to a PadDataRandomView. Both requests share one
 * pattern: attach the constructor's view if the presenter has none, subscribe, then forward
 * resultInfo on success or the code and message on either failure kind. Every callback re-checks
 * getView() because the view can be gone by the time the response arrives.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.device.presenter.PadDataRandomPresenter;
import com.brivitor.device.view.PadDataRandomView;
import com.brivitor.deviceapi.bean.PadRandomResulBean;

public class PadDataRandomPresenterImp extends PadDataRandomPresenter {
    /**
     * View supplied at construction; random and randomAll attach it lazily rather than the
     * constructor doing so.
     */
    private PadDataRandomView padDataRandomView;

    public PadDataRandomPresenterImp(PadDataRandomView padDataRandomView) {
        this.padDataRandomView = padDataRandomView;
    }

    @Override
    public void random(Context context, String padId,String countryId,String cityId) {
        if (getView() == null) {
            setProxyView(padDataRandomView);
        }
        DataManager.INSTANCE.random(padId,countryId,cityId).subscribe(new BaseCommonRequestResult<PadRandomResulBean>(context, PadRandomResulBean.class,true) {
            @Override
            public void onSuccess(PadRandomResulBean padRandomResulBean) {
                if (getView() != null) {
                    // A null bean, or a bean without resultInfo, ends the request silently: the
                    // view gets neither onRandom nor onRadomFail.
                    if (padRandomResulBean != null&&padRandomResulBean.getResultInfo()!=null) {
                        getView().onRandom(padRandomResulBean.getResultInfo());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().onRadomFail(code,msg);
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (getView() != null) {
                    getView().onRadomFail(code,msg);
                }
            }
        });
    }

    @Override
    public void randomAll(Context context, String list) {
        // list is passed to DataManager.randomAll unchanged, so it must already hold every pad the
        // caller wants randomized in one string.
        if (getView() == null) {
            setProxyView(padDataRandomView);
        }
        DataManager.INSTANCE.randomAll(list).subscribe(new BaseCommonRequestResult<PadRandomResulBean>(context, PadRandomResulBean.class,true) {
            @Override
            public void onSuccess(PadRandomResulBean padRandomResulBean) {
                if (getView() != null) {
                    if (padRandomResulBean != null&&padRandomResulBean.getResultInfo()!=null) {
                        getView().onRandom(padRandomResulBean.getResultInfo());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().onRadomFail(code,msg);
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (getView() != null) {
                    getView().onRadomFail(code,msg);
                }
            }
        });
    }
}
