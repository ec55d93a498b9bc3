/*
 * Implements the payment presenter by posting key-value forms through NetworkManager and relaying
 * each reply to the attached PayView. All three calls follow the same path: read the parameters,
 * post to a UrlConstant address, then call the view's success method with the result info, or its
 * fail method with the code and message. Server errors (onError) and request failures
 * (requestFail) both reach the same fail method, so the view cannot tell them apart by callback
 * alone.
 */
package com.brivitor.pay.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpStringBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.HttpStringRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;
import com.brivitor.pay.bean.PayRequestInfo;
import com.brivitor.pay.presenter.PayPresenter;

public class PayPresenterImp extends PayPresenter {
    /**
     * 生成支付订单
     *
     * @param info
     */
    @Override
    public void generateOrders(Context context, PayRequestInfo info) {
        // info must not be null. Each field is read once here and posted under the matching
        // parameter name.
        String goodsId = info.getGoodsId();
        String payModeCode = info.getPayModeCode();
        String orderBizType = info.getOrderBizType();
        String couponCode = info.getCouponCode();
        String padCode = info.getPadCode();
        String idcCode = info.getIdcCode();
        // execute starts the request, and subscribeWith attaches the result object that receives
        // the reply.
        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.GENERATE_ORDER_URL)
                .param("goodsId",goodsId)
                .param("payModeCode",payModeCode)
                .param("orderBizType",orderBizType)
                .param("couponCode",couponCode)
                .param("padCode",padCode)
                .param("idcCode",idcCode)
                .execute()
                .subscribeWith(new HttpStringRequestResult(context,true) {
                    @Override
                    public void onSuccess(HttpStringBean result) {
                        // The view may be detached by the time the reply arrives. This check then
                        // drops the reply instead of calling a missing view.
                        if (getView() != null){
                            getView().onGenerateOrdersSusscee(result.getResultInfo());
                        }
                    }

                    @Override
                    public void onError(int resultCode, String errorMessage) {
                        if (getView() != null){
                            getView().onGenerateOrdersFail(resultCode,errorMessage);
                        }
                    }

                    @Override
                    public void requestFail(int resultCode, String errorMessage) {
                        if (getView() != null){
                            getView().onGenerateOrdersFail(resultCode,errorMessage);
                        }
                    }
                });
    }

    /**
     * 请求token
     */
    @Override
    public void token(Context context, int requestCode) {
        ((PostKeyValueRequest.Builder) NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.PAYPAL_TOKEN_URL))
                .execute()
                .subscribeWith(new HttpStringRequestResult(context,true) {
                    // The token request posts no parameters, and the reply's result info goes to
                    // getTokenSuccess unparsed.
                    @Override
                    public void onSuccess(HttpStringBean result) {
                        if (getView() != null){
                            getView().getTokenSuccess(result.getResultInfo());
                        }
                    }

                    @Override
                    public void onError(int resultCode, String errorMessage) {
                        if (getView() != null){
                            getView().getTokenFail(resultCode,errorMessage);
                        }
                    }

                    @Override
                    public void requestFail(int resultCode, String errorMessage) {
                        if (getView() != null){
                            getView().getTokenFail(resultCode,errorMessage);
                        }
                    }
                });
    }

    /**
     * 回调后台
     *
     * @param info 基础信息
     */
    @Override
    public void paypalTransactionService(Context context, PayRequestInfo info) {
        // The PayPal nonce is held in outOrderId and the device data in des. They are posted as
        // nonce and deviceData.
        String outOrderId = info.getOutOrderId();
        String orderId = info.getOrderId();
        String des = info.getDes();
        String idcCode = info.getIdcCode();
        NetworkManager.getInstance().postKeyValue()
                .url(UrlConstant.PAY_PAL_CALLBACK_SERVICE_URL)
                .param("nonce",outOrderId)
                .param("orderId",orderId)
                .param("deviceData",des)
                .param("idcCode",idcCode)
                .execute()
                .subscribeWith(new HttpStringRequestResult(context,true) {
                    @Override
                    public void onSuccess(HttpStringBean result) {
                        // Success carries no data; only the fact of a successful reply reaches the
                        // view.
                        if (getView() != null){
                            getView().callbackServiceSuccess();
                        }
                    }

                    @Override
                    public void onError(int resultCode, String errorMessage) {
                        // The fail code and message pass through unchanged from the request
                        // result.
                        if (getView() != null){
                            getView().callbackServiceFail(resultCode,errorMessage);
                        }
                    }

                    @Override
                    public void requestFail(int resultCode, String errorMessage) {
                        if (getView() != null){
                            getView().callbackServiceFail(resultCode,errorMessage);
                        }
                    }
                });
    }
}
