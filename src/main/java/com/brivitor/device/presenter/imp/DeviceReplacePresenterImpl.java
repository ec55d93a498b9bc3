/*
 * Carries out the device replacement screen's four network calls: pad properties, the replacement
 * rule, an inventory check and the replacement itself. Each public method first makes sure a view
 * is attached through setProxyView, then posts key/value parameters to a UrlConstant endpoint and
 * subscribes an anonymous result handler whose Disposable is handed to addSubscribe. Every handler
 * reports back only through DeviceReplaceView, checking getView() again when the response arrives
 * and dropping the result if no view is there. The stored view field is the one shared state,
 * reused whenever getView() comes back empty.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.presenter.DeviceReplacePresenter;
import com.brivitor.device.view.DeviceReplaceView;
import com.brivitor.deviceapi.bean.UpdateRuleBean;
import com.brivitor.mall.bean.PadPropertyBean;

import io.reactivex.disposables.Disposable;

/**
 * 功能：设备替换页面
 */
public class DeviceReplacePresenterImpl extends DeviceReplacePresenter {

    /**
     * View given at construction, kept so any request method can re-attach it when getView()
     * returns null.
     */
    private DeviceReplaceView mDeviceReplaceView;

    public DeviceReplacePresenterImpl(DeviceReplaceView deviceReplaceView) {
        this.mDeviceReplaceView = deviceReplaceView;
    }

    @Override
    public void getPadProperty(Context context, String padGoodsClassifyValue, String payType, String orderSource) {
        // Runs before the request so the handlers below have a view to report to; the same guard
        // opens every request method.
        if (getView() == null) {
            setProxyView(mDeviceReplaceView);
        }
        // The three arguments go out under the server's own names: classifyValue, grade and
        // pageSource.
        addSubscribe(NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.PAD_PROPERTY_NEW_URL)
                .param("classifyValue", padGoodsClassifyValue)
                .param("grade", payType)
                .param("pageSource", orderSource)
                .execute()
                .subscribeWith(new BaseCommonRequestResult<PadPropertyBean>(context, PadPropertyBean.class, false) {
            @Override
            public void onSuccess(PadPropertyBean padPropertyBean) {
                // A null bean is dropped without calling either the success or the fail method on
                // the view.
                if (DeviceReplacePresenterImpl.this.getView() != null && padPropertyBean != null) {
                    DeviceReplacePresenterImpl.this.getView().getPadPropertySuccess(padPropertyBean);
                }
            }

            // Both onError and requestFail lead to getPadPropertyFail, so the view cannot tell the
            // two failure paths apart here.
            @Override
            public void onError(int code, String msg) {
                if (DeviceReplacePresenterImpl.this.getView() != null) {
                    DeviceReplacePresenterImpl.this.getView().getPadPropertyFail(code, msg);
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (DeviceReplacePresenterImpl.this.getView() != null) {
                    DeviceReplacePresenterImpl.this.getView().getPadPropertyFail(code, msg);
                }
            }
        }));
    }

    @Override
    public void getReplaceRule(Context context) {
        if (getView() == null) {
            setProxyView(mDeviceReplaceView);
        }
        // The rule type is fixed to renewal; no caller argument changes it.
        addSubscribe(NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.UPDATE_RULE_CONFIG_URL)
                .param("type", "renewal")
                .execute()
                .subscribeWith(new BaseCommonRequestResult<UpdateRuleBean>(context, UpdateRuleBean.class, false) {
            @Override
            public void onSuccess(UpdateRuleBean updateRuleBean) {
                // The rule reaches the view only when the bean and its resultInfo are both
                // non-null; otherwise neither onRuleSuccess nor onRuleFail is called.
                if (DeviceReplacePresenterImpl.this.getView() != null && updateRuleBean != null && updateRuleBean.getResultInfo() != null) {
                    DeviceReplacePresenterImpl.this.getView().onRuleSuccess(updateRuleBean.getResultInfo().getUpgradeRule());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (DeviceReplacePresenterImpl.this.getView() != null) {
                    DeviceReplacePresenterImpl.this.getView().onRuleFail(code, msg);
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (DeviceReplacePresenterImpl.this.getView() != null) {
                    DeviceReplacePresenterImpl.this.getView().onRuleFail(code, msg);
                }
            }
        }));
    }

    @Override
    public void checkPadInventory(Context context, boolean isLoading, String goodsOptionsTypeValueJson, String padGoodsClassifyValue, String activationCode, String orderSource) {
        // Logs the attribute JSON and classify value under the BasePresenter tag before any
        // request is made.
        LoggerDebug.i("BasePresenter", "设备属性：" + goodsOptionsTypeValueJson + "\n" + padGoodsClassifyValue);
        if (getView() == null) {
            setProxyView(mDeviceReplaceView);
        }
        // Any Throwable raised while building or subscribing the request is only logged, and no
        // view callback fires for it.
        try {
            // subscribeWith returns the handler itself, so it is cast to Disposable for
            // addSubscribe; isLoading is passed straight to the handler.
            addSubscribe((Disposable) NetworkManager.getInstance().postKeyValue()
                    .url(UrlConstant.PAD_PROPERTY_INVENTORY_URL)
                    .param("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson)
                    .param("classifyValue", padGoodsClassifyValue)
                    .param("activationCode", activationCode)
                    .param("orderBizType", orderSource)
                    .execute()
                    .subscribeWith(new HttpMsgRequestResult(context, isLoading) {
                @Override
                public void onSuccess(HttpMsgBean bean) {
                    // Passes on the server's result code and message unchanged rather than judging
                    // them here.
                    if (DeviceReplacePresenterImpl.this.getView() != null && bean != null) {
                        DeviceReplacePresenterImpl.this.getView().checkPadPropertySuccess(bean.getResultCode(), bean.getResultMsg());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (DeviceReplacePresenterImpl.this.getView() != null) {
                        DeviceReplacePresenterImpl.this.getView().checkPadPropertyError(code, msg);
                    }
                }

                // Unlike the other three methods, this one keeps the two failure paths apart:
                // onError goes to checkPadPropertyError and requestFail to
                // checkPadPropertyRequestFail.
                @Override
                public void requestFail(int code, String msg) {
                    if (DeviceReplacePresenterImpl.this.getView() != null) {
                        DeviceReplacePresenterImpl.this.getView().checkPadPropertyRequestFail(code, msg);
                    }
                }
            }));
        } catch (Throwable throwable) {
            LoggerDebug.i("发生崩溃了：" + throwable);
        }
    }

    @Override
    public void replaceDevice(Context context, String padCode, String goodsOptionsTypeValueJson) {
        if (getView() == null) {
            setProxyView(mDeviceReplaceView);
        }
        // The handler flag that checkPadInventory takes from its caller is fixed to true here, and
        // both failure paths end in replaceDeviceFail.
        addSubscribe((Disposable) NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.Pad_REPLACE_URL)
                .param("padCode", padCode)
                .param("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson)
                .execute()
                .subscribeWith(new HttpMsgRequestResult(context, true) {
            @Override
            public void onSuccess(HttpMsgBean bean) {
                if (DeviceReplacePresenterImpl.this.getView() != null && bean != null) {
                    DeviceReplacePresenterImpl.this.getView().replaceDeviceSuccess(bean.getResultCode(), bean.getResultMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (DeviceReplacePresenterImpl.this.getView() != null) {
                    DeviceReplacePresenterImpl.this.getView().replaceDeviceFail(code, msg);
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (DeviceReplacePresenterImpl.this.getView() != null) {
                    DeviceReplacePresenterImpl.this.getView().replaceDeviceFail(code, msg);
                }
            }
        }));
    }
}
