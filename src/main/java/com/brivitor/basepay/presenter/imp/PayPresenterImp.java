/*
 * Turns payment requests and results into DataManager calls and relays each server reply to the
 * view returned by getView(). Every method reads fields from a PayRequestInfo or PayResult and
 * passes them by position to the matching DataManager call. It then subscribes an anonymous
 * handler whose success, error and request-failure callbacks each forward to one view method. The
 * Google Play report, Google Play transaction and PayPal transaction calls all share
 * callbackServiceSuccess and callbackServiceFail, so the view cannot tell from the callback which
 * of the three replied. The presenter keeps no fields of its own; each reply is tied to its
 * request only by the handler created for that call.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpStringBean;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpStringRequestResult;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayCallBackResultBean;
import com.brivitor.basepay.bean.PayRequestInfo;
import com.brivitor.basepay.bean.PayResult;
import com.brivitor.basepay.presenter.PayPresenter;

import app.core.StringUtils;

public class PayPresenterImp extends PayPresenter {
    /**
     * Builds the order parameters from payRequestInfo and reports the outcome through
     * onGenerateOrdersSusscee or onGenerateOrdersFail. Nothing is returned to the caller; the
     * result arrives later through the handler.
     */
    @Override
    public void generateOrders(Context context, PayRequestInfo payRequestInfo) {
        String goodsId = payRequestInfo.getGoodsId();
        String payModeCode = payRequestInfo.getPayModeCode();
        String orderBizType = payRequestInfo.getOrderBizType();
        String couponCode = payRequestInfo.getCouponCode();
        String padCode = payRequestInfo.getPadCode();
        String couponId = payRequestInfo.getCouponId();
        // The numeric quantity is sent as text. For example, a quantity of 3 is sent as "3".
        String quantity = String.valueOf(payRequestInfo.getQuantity());
        String padCodes = payRequestInfo.getPadCodes();
        // goodsId is replaced only when the request carries discount goods and ChannelManager
        // reports a global package; in every other case the plain getGoodsId() value is sent. For
        // example, discount goods in a non-global package still send getGoodsId().
        if (payRequestInfo.isHaveDiscountGoods()) {
            couponId = payRequestInfo.getCouponId();
            if (ChannelManager.getInstance().isGlobalPackage()) {
                goodsId = payRequestInfo.getDiscountGoodsId();
            }
        }
        // When StringUtils.isEmpty reports the options JSON empty, an empty string is sent in its
        // place, so the request never carries that raw empty value.
        String goodsOptions = StringUtils.isEmpty(payRequestInfo.getGoodsOptionsTypeValueJson()) ? "" : payRequestInfo.getGoodsOptionsTypeValueJson();
        // Arguments are positional and must stay in the order DataManager.generateOrders declares;
        // gameId, giftId, regionCode and classifyValue are read directly from payRequestInfo at
        // this point rather than through locals.
        DataManager.INSTANCE.generateOrders(goodsId, payModeCode, orderBizType, couponCode, padCode,
                payRequestInfo.getGameId(), payRequestInfo.getGiftId(), payRequestInfo.getRegionCode(),
                payRequestInfo.getClassifyValue(), goodsOptions, couponId, quantity, padCodes)
                .subscribeWith(new HttpStringRequestResult(context, true) {
                    @Override
                    public void requestFail(int code, String msg) {
                        // Every callback checks getView() first, so a reply that arrives while
                        // getView() returns null is dropped without reaching any view method. Both
                        // error paths report through the same onGenerateOrdersFail.
                        if (getView() != null) {
                            getView().onGenerateOrdersFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(HttpStringBean httpStringBean) {
                        if (getView() != null) {
                            // Only the result-info string of the reply is handed to the view; the
                            // rest of httpStringBean is not used.
                            getView().onGenerateOrdersSusscee(httpStringBean.getResultInfo());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onGenerateOrdersFail(code, msg);
                        }
                    }
                });

    }

    /**
     * Reports a Google Play purchase to the server, including payId, and on success passes the
     * returned pad code to callbackServiceSuccess.
     */
    @Override
    public void googlePayReportService(Context context, PayResult payResult) {
        String orderId = payResult.getOrderId();
        String subscriptionId = payResult.getSubscriptionId();
        String outOrderId = payResult.getOutOrderId();
        String packageName = payResult.getPackageName();
        // productId is filled from payResult.getType(), and purchaseToken from getToken().
        String productId = payResult.getType();
        String purchaseToken = payResult.getToken();
        String payId = payResult.getPayId();
        String goodsOptions = payResult.getGoodsOptionsTypeValueJson();
        String jsonJson = StringUtils.isEmpty(goodsOptions) ? "" : goodsOptions;
        DataManager.INSTANCE.googlePayReportService(subscriptionId, orderId, outOrderId, packageName,
                productId, purchaseToken, payId, jsonJson)
                .subscribeWith(new BaseCommonRequestResult<PayCallBackResultBean>(context,
                                PayCallBackResultBean.class, true) {
                    @Override
                    public void onSuccess(PayCallBackResultBean payCallBackResultBean) {
                        LoggerDebug.i("pay_log", "回调成功：" + payCallBackResultBean);
                        // A success reply whose result info is null reaches neither view callback,
                        // so the view receives no outcome in that case. Both failure paths below
                        // log the code and message before calling callbackServiceFail.
                        if (getView() != null && payCallBackResultBean.getResultInfo() != null) {
                            getView().callbackServiceSuccess(payCallBackResultBean.getResultInfo().getPadCode());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LoggerDebug.i("pay_log", "回调失败 onError：" + code + " " + msg);
                        if (getView() != null) {
                            getView().callbackServiceFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        LoggerDebug.i("pay_log", "回调失败 requestFail：" + code + " " + msg);
                        if (getView() != null) {
                            getView().callbackServiceFail(code, msg);
                        }
                    }
                });
    }

    /**
     * Follows the same steps as googlePayReportService but omits payId from the request, and ends
     * in the same callbackServiceSuccess and callbackServiceFail callbacks.
     */
    @Override
    public void googlePayTransactionService(Context context, PayResult payResult) {
        String orderId = payResult.getOrderId();
        String subscriptionId = payResult.getSubscriptionId();
        String outOrderId = payResult.getOutOrderId();
        String packageName = payResult.getPackageName();
        String productId = payResult.getType();
        String purchaseToken = payResult.getToken();
        String goodsOptions = payResult.getGoodsOptionsTypeValueJson();
        String jsonJson = StringUtils.isEmpty(goodsOptions) ? "" : payResult.getGoodsOptionsTypeValueJson();
        DataManager.INSTANCE.googlePayTransactionService(subscriptionId, orderId, outOrderId, packageName,
                productId, purchaseToken, jsonJson)
                .subscribeWith(new BaseCommonRequestResult<PayCallBackResultBean>(
                        context, PayCallBackResultBean.class, true) {
                    @Override
                    public void onSuccess(PayCallBackResultBean payCallBackResultBean) {
                        LoggerDebug.i("pay_log", "回调成功：" + payCallBackResultBean);
                        if (getView() != null && payCallBackResultBean.getResultInfo() != null) {
                            getView().callbackServiceSuccess(payCallBackResultBean.getResultInfo().getPadCode());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LoggerDebug.i("pay_log", "回调失败 onError：" + code + " " + msg);
                        if (getView() != null) {
                            getView().callbackServiceFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        LoggerDebug.i("pay_log", "回调失败 requestFail：" + code + " " + msg);
                        if (getView() != null) {
                            getView().callbackServiceFail(code, msg);
                        }
                    }
                });
    }

    /**
     * Sends only the subscription id, outer order id, package name and purchase token; unlike the
     * other calls, the order id and goods options are not included.
     */
    @Override
    public void orderCancel(Context context, PayResult payResult) {
        String subscriptionId = payResult.getSubscriptionId();
        String outOrderId = payResult.getOutOrderId();
        String packageName = payResult.getPackageName();
        String purchaseToken = payResult.getToken();
        DataManager.INSTANCE.orderCancel(subscriptionId, outOrderId, packageName, purchaseToken)
                .subscribeWith(new HttpStringRequestResult(context, true) {
                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().onOrderCancelFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(HttpStringBean httpStringBean) {
                        if (getView() != null) {
                            // Success carries no payload to the view; the reply body is ignored.
                            getView().onOrderCancelSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onOrderCancelFail(code, msg);
                        }
                    }
                });
    }

    /**
     * Sends only the pay id and outer order id. Its callbacks match the Google Play ones except
     * that nothing is logged, and a success with null result info likewise reaches neither
     * callback.
     */
    @Override
    public void paypalTransactionService(Context context, PayResult payResult) {
        DataManager.INSTANCE.paypalTransactionService(payResult.getPayId(), payResult.getOutOrderId())
                .subscribeWith(new BaseCommonRequestResult<PayCallBackResultBean>(
                        context, PayCallBackResultBean.class, true) {
                    @Override
                    public void onSuccess(PayCallBackResultBean payCallBackResultBean) {
                        if (getView() != null && payCallBackResultBean.getResultInfo() != null) {
                            getView().callbackServiceSuccess(payCallBackResultBean.getResultInfo().getPadCode());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().callbackServiceFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().callbackServiceFail(code, msg);
                        }
                    }
                });
    }

    /**
     * Requests a PayPal token with no parameters and passes the reply's result-info string to
     * getTokenSuccess.
     */
    @Override
    public void token(Context context, int amount) {
        DataManager.INSTANCE.paypalToken()
                .subscribeWith(new HttpStringRequestResult(context, true) {
                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().getTokenFail(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(HttpStringBean httpStringBean) {
                        if (getView() != null) {
                            getView().getTokenSuccess(httpStringBean.getResultInfo());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().getTokenFail(code, msg);
                        }
                    }
                });
    }
}
