/*
 * Implements the beginner guidance presenter by issuing four DataManager requests and turning each
 * outcome into calls on the attached view. Every subscription is registered through addSubscribe,
 * and every callback rechecks getView() before touching the view, so a detached view simply drops
 * the result. The gift query only logs failures, the gift claim also shows toasts and reports
 * purchase events, while the user and IDC queries report failure to the view.
 */
package com.brivitor.device.presenter.imp;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.CommonRequestResult;
import com.android.basecomp.http.DataManager;
import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.device.bean.BeginnerGuidanceGiftBean;
import com.brivitor.device.bean.BeginnerGuidanceIdcInfoBean;
import com.brivitor.device.bean.BeginnerGuidanceReceiveBean;
import com.brivitor.device.presenter.BeginnerGuidancePresenter;
import com.brivitor.userapi.bean.UserBean;

public class BeginnerGuidancePresenterImpl extends BeginnerGuidancePresenter {
    @Override
    public void getBeginnerGuidanceInfo() {
        // Only a non-null bean with non-null gift info reaches the view; any failure is only
        // logged, so the view never gets a failure call from this request.
        addSubscribe(DataManager.INSTANCE.getBeginnerGuidanceInfo().subscribeWith(new CommonRequestResult<BeginnerGuidanceGiftBean>(BeginnerGuidanceGiftBean.class, true) {

            @Override
            public void onSuccess(BeginnerGuidanceGiftBean resultBean) {
                // Logs the bean before the view check, so the response is recorded even when no
                // view is attached.
                LoggUtils.i("getBeginnerGuidanceInfo", "resultBean = " + resultBean);
                if (getView() != null && resultBean != null && resultBean.getGiftInfo() != null) {
                    getView().getBeginnerGuidanceSuccess(resultBean.getGiftInfo());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                LoggUtils.i("getBeginnerGuidanceInfo", "onError code = " + errorCode + ",msg = " + msg);
            }

            @Override
            public void requestFail(int errorCode, String msg) {
                LoggUtils.i("getBeginnerGuidanceInfo", "requestFail code = " + errorCode + ",msg = " + msg);
            }
        }));
    }

    @Override
    public void getUserInfoData() {
        addSubscribe(DataManager.INSTANCE.getUserInfoData().subscribeWith(new CommonRequestResult<UserBean>(UserBean.class, true) {
            @Override
            public void onSuccess(UserBean resultBean) {
                // Success is reported only when the begin-guide status equals "1"; any other
                // status, a null bean or a detached view produces no callback at all, neither
                // success nor failure.
                if (getView() != null && resultBean != null && "1".equals(resultBean.getBeginGuideStatus())) {
                    getView().getUserInfoDataSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                LoggUtils.i("getUserInfoData", "onError code = " + errorCode + ",msg = " + msg);
                if (getView() != null) {
                    getView().getUserInfoDataFail();
                }
            }

            @Override
            public void requestFail(int errorCode, String msg) {
                LoggUtils.i("getUserInfoData", "requestFail code = " + errorCode + ",msg = " + msg);
                if (getView() != null) {
                    getView().getUserInfoDataFail();
                }
            }
        }));
    }

    @Override
    public void beginnerGuidanceReceive(long idc,String type) {
        // Claims the gift for the given idc and type; on success the server's result message is
        // toasted, a success purchase event is reported and the view is told, in that order, but
        // only when a view is attached and the bean is non-null.
        addSubscribe(DataManager.INSTANCE.beginnerGuidanceReceive(idc,type).subscribeWith(new BaseCommonRequestResult<BeginnerGuidanceReceiveBean>(BeginnerGuidanceReceiveBean.class, true) {

            @Override
            public void onSuccess(BeginnerGuidanceReceiveBean resultBean) {
                LoggUtils.i("beginnerGuidanceReceive", "resultBean = " + resultBean);
                if (getView() != null && resultBean != null) {
                    ToastHelper.toastShort(resultBean.getResultMsg());
                    // 事件上报
                    BuiredLogUploadHelper.logEvent("guidance","purchase","success",  "AppMainScreen");
                    getView().beginnerGuidanceReceiveSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                LoggUtils.i("beginnerGuidanceReceive", "onError code = " + errorCode + ",msg = " + msg);
                // Failures report a fail purchase event and toast the error message even when no
                // view is attached.
                BuiredLogUploadHelper.logEvent("guidance","purchase","fail",  "AppMainScreen");
                ToastHelper.toastShort(msg);
            }

            @Override
            public void requestFail(int errorCode, String msg) {
                LoggUtils.i("beginnerGuidanceReceive", "requestFail code = " + errorCode + ",msg = " + msg);
                BuiredLogUploadHelper.logEvent("guidance","purchase","fail",  "AppMainScreen");
                ToastHelper.toastShort(msg);
            }
        }));
    }

    @Override
    public void getIdcInfo() {
        addSubscribe(DataManager.INSTANCE.getIdcInfo().subscribeWith(new CommonRequestResult<BeginnerGuidanceIdcInfoBean>(BeginnerGuidanceIdcInfoBean.class, true) {
            @Override
            public void onSuccess(BeginnerGuidanceIdcInfoBean resultBean) {
                LoggUtils.i("getIdcInfo", "resultBean = " + resultBean);
                // A null bean, a null or empty IDC list, or a detached view is routed through
                // requestFail(-1, ...), e.g. a list of size 0 logs code -1 and then calls
                // getIdcInfoFail if a view is attached.
                if (getView() != null && resultBean != null && resultBean.getIdcList() != null && resultBean.getIdcList().size() > 0) {
                    getView().getIdcInfoSuccess(resultBean.getIdcList());
                } else {
                    requestFail(-1,"无数据");
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                LoggUtils.i("getIdcInfo", "onError code = " + errorCode + ",msg = " + msg);
                if (getView() != null) {
                    getView().getIdcInfoFail();
                }
            }

            // Shared failure path for transport failures and for the no-data case above.
            @Override
            public void requestFail(int errorCode, String msg) {
                LoggUtils.i("getIdcInfo", "requestFail code = " + errorCode + ",msg = " + msg);
                if (getView() != null) {
                    getView().getIdcInfoFail();
                }
            }
        }));
    }
}
