/*
 * Checks whether the current user may get a probation device, reports the answer to a FreePadView,
 * and also stores it in the shared static AppConfig2.isProbation. A logged-out user gets the
 * constructor's isDefault value without any request; otherwise DataManager.freePad is called, and
 * each outcome of the subscribed HttpMsgRequestResult sets the flag and calls the view.
 */
package com.brivitor.deviceapi.presenter;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.deviceapi.view.FreePadView;

import app.core.AppConfig2;
import app.core.UserSession;

public class FreePadPresenterImp extends FreePadPresenter {
    private FreePadView freePadView;
    /**
     * The answer reported while the user is logged out; the one-argument constructor sets it to
     * true.
     */
    private boolean isDefault;

    public FreePadPresenterImp(FreePadView freePadView) {
        this.freePadView = freePadView;
        this.isDefault = true;
    }

    public FreePadPresenterImp(FreePadView freePadView, boolean isDefault) {
        this.freePadView = freePadView;
        this.isDefault = isDefault;
    }

    @Override
    public void check(Context context) {
    }

    @Override
    public void check(Context context, boolean isShowDialoging) {
        // Binds freePadView only when no view is attached, so a view already set on the presenter
        // is kept.
        if (getView() == null) {
            setProxyView(freePadView);
        }
        if (!UserSession.getInstance().isLoggedIn()) {
            if (getView() != null) {
                // Set inside the view check, so when no view is attached the flag keeps its
                // earlier value.
                AppConfig2.isProbation = isDefault;
                getView().onCheckPadProbation(isDefault, "");
            }
            return;
        }
        DataManager.INSTANCE.freePad("2")
                .subscribe(new HttpMsgRequestResult(context, isShowDialoging) {
                    @Override
                    public void onSuccess(HttpMsgBean data) {
                        // Only a non-null response with result code 0 reaches the view; with any
                        // other code, or null data, nothing is set or called here.
                        if (data != null && data.getResultCode() == 0) {
                            if (FreePadPresenterImp.this.getView() != null) {
                                AppConfig2.isProbation = true;
                                FreePadPresenterImp.this.getView().onCheckPadProbation(true, data.getResultMsg());
                            }
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        // result code 1106 still counts as probation available
                        if (code == 1106) {
                            AppConfig2.isProbation = true;
                            if (FreePadPresenterImp.this.getView() != null) {
                                FreePadPresenterImp.this.getView().onCheckPadProbation(true, msg);
                            }
                        } else {
                            // Every other failure code clears the flag and reports false along
                            // with the server message.
                            AppConfig2.isProbation = false;
                            if (FreePadPresenterImp.this.getView() != null) {
                                FreePadPresenterImp.this.getView().onCheckPadProbation(false, msg);
                            }
                        }

                        // Runs after either branch, so the view gets two callbacks for each
                        // failure: the boolean one above, then this one with the raw code.
                        if (FreePadPresenterImp.this.getView() != null) {
                            FreePadPresenterImp.this.getView().onCheckPadProbation(code);
                        }


                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Unlike requestFail, this path reports through onCheckPadProbationFail,
                        // and it clears the flag before the view check, so the flag is cleared
                        // even with no view attached.
                        AppConfig2.isProbation = false;
                        LoggerDebug.i("申请体验设备", "错误啊啊啊啊：" + msg);
                        if (FreePadPresenterImp.this.getView() != null) {
                            FreePadPresenterImp.this.getView().onCheckPadProbationFail(code, msg);
                        }
                    }
                });
    }
}
