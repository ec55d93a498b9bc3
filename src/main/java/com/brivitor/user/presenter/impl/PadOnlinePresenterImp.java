/*
 * Handles devices for the pad-online screen: it loads the device list, removes one device by id,
 * and switches the device lock on or off, each through DataManager with the subscription
 * registered through addSubscribe. Results go to the view only while getView is not null, and for
 * each operation both a server error and a request failure reach the same fail method.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.CommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.user.bean.DeviceSignBean;
import com.brivitor.user.presenter.PadOnlinePresenter;

import java.util.List;

public class PadOnlinePresenterImp extends PadOnlinePresenter {
    @Override
    public void getDeviceList(Context context, int showLoading) {
        // showLoading is sent to the server as a decimal string, so 1 becomes "1", while the
        // result object is built with the flag false whatever showLoading holds.
        addSubscribe(DataManager.INSTANCE.getDeviceList(String.valueOf(showLoading))
                .subscribeWith(new CommonRequestResult<DeviceSignBean>(context, DeviceSignBean.class, false) {

                    @Override
                    public void onSuccess(DeviceSignBean deviceSignBean) {
                        // The list is read from the reply before the view check and passed to the
                        // view as is.
                        List<DeviceSignBean.DeviceListBean> list = deviceSignBean.getDeviceList();
                        if (getView() != null) {
                            getView().getDeviceListSucessed(list);
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        if (getView() != null) {
                            getView().getDeviceListFail(code, desc);
                        }
                    }

                    @Override
                    public void requestFail(int code, String desc) {
                        if (getView() != null) {
                            getView().getDeviceListFail(code, desc);
                        }
                    }

                }));
    }

    @Override
    public void removeDevice(Context context, String deviceId) {
        addSubscribe(DataManager.INSTANCE.removeDevice(deviceId)
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        if (getView() != null) {
                            // deviceId is captured from the call and returned along with the
                            // result message, so the view knows which entry the success refers to.
                            getView().removeDeviceSucessed(bean.getResultMsg(), deviceId);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().removeDeviceFail(code, msg);
                        }
                    }


                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().removeDeviceFail(code, msg);
                        }
                    }
                }));
    }

    @Override
    public void setDeviceLock(Context context, final int lock) {
        // lock is sent as a decimal string, so 0 becomes "0"; it is final so the anonymous
        // callback can read it.
        addSubscribe(DataManager.INSTANCE.setDeviceLock(String.valueOf(lock))
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        if (getView() != null) {
                            // Only 0 counts as off: 0 calls lockDeviceOff, and any other value,
                            // such as 1 or 2, calls lockDeviceOn.
                            if (lock == 0) {
                                getView().lockDeviceOff();
                            } else {
                                getView().lockDeviceOn();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().setDeviceLockFail(code, msg);
                        }
                    }


                    // A request failure is reported through setDeviceLockFail, the same method as
                    // a server error.
                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().setDeviceLockFail(code, msg);
                        }
                    }
                }));
    }
}
