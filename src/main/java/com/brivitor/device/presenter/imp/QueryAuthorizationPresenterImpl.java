/*
 * Queries authorization (grant) data for pads and sends it to the attached view. getGrant and
 * getGrants each take a pad type, decode an AuthoriListBean and report to the same
 * getAuthorizationSuccess and getAuthorizationFail callbacks. getGrantInfo looks up one grant by
 * pad code, friend code and operation flag and reports through its own pair of callbacks. Unlike
 * the other presenters here, every subscriber returned by subscribeWith is passed to addSubscribe
 * rather than discarded.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.device.bean.AuthoriListBean;
import com.brivitor.device.bean.GrantInfo;
import com.brivitor.device.presenter.QueryAuthorizationPresenter;

public class QueryAuthorizationPresenterImpl extends QueryAuthorizationPresenter {
    /**
     * Differs from getGrants only in the DataManager call it makes; because both share callbacks,
     * a view that fires both cannot tell which reply arrived.
     */
    @Override
    public void getGrant(Context context, int padType) {
        addSubscribe(DataManager.INSTANCE
                .getGrant(padType)
                .subscribeWith(new BaseCommonRequestResult<AuthoriListBean>(context,AuthoriListBean.class,true) {
                    @Override
                    public void onSuccess(AuthoriListBean authoriListBean) {
                        if (getView() != null) {
                            // The bean is passed on even when null, so the view must handle that
                            // case.
                            getView().getAuthorizationSuccess(authoriListBean);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getAuthorizationFail(errorCode,errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getAuthorizationFail(errorCode,errorMsg);
                        }
                    }
                }));
    }

    @Override
    public void getGrantInfo(Context context, String padCode, String friendCode, String opFlag) {
        addSubscribe(DataManager.INSTANCE
                .getGrantInfo(padCode,friendCode,opFlag)
                .subscribeWith(new BaseCommonRequestResult<GrantInfo>(context,GrantInfo.class,true) {
                    @Override
                    public void onSuccess(GrantInfo grantInfo) {
                        if (getView() != null) {
                            // As in the list queries, a null grantInfo still reaches the view.
                            getView().getGrantInfoSuccess(grantInfo);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // onError and requestFail both end in getGrantInfoFail with the code and
                        // message unchanged.
                        if (getView() != null) {
                            getView().getGrantInfoFail(errorCode,errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getGrantInfoFail(errorCode,errorMsg);
                        }
                    }
                }));
    }

    /**
     * Same flow as getGrant but calls DataManager.getGrants; its results land in the same view
     * methods.
     */
    @Override
    public void getGrants(Context context,int padType) {
        addSubscribe(DataManager.INSTANCE
                .getGrants(padType)
                .subscribeWith(new BaseCommonRequestResult<AuthoriListBean>(context,AuthoriListBean.class,true) {
                    @Override
                    public void onSuccess(AuthoriListBean authoriListBean) {
                        if (getView() != null) {
                            getView().getAuthorizationSuccess(authoriListBean);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getAuthorizationFail(errorCode,errorMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().getAuthorizationFail(errorCode,errorMsg);
                        }
                    }
                }));
    }

}
