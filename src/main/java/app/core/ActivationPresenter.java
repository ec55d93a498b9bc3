/*
 * Drives an activation or redeem-code screen and reports results to a GuideView. start fetches the
 * failed-attempt count and the remaining expiry time. submitPay builds the redeem request and maps
 * each outcome (code checked, plain result, region restriction, error) onto a view callback. The
 * view may be null, and every callback checks it before use, so responses that arrive after it is
 * cleared are dropped.
 */
package app.core;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.jalvinia.libnetwork.response.HttpResult;
import com.brivitor.global.bean.RedeemResultBean;

import java.util.HashMap;
import java.util.Map;

import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.util.LoggerDebug;

public class ActivationPresenter implements PayPresenter2 {
    public GuideView view;

    public ActivationPresenter(GuideView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // No screen-specific parameters are added, only those from ApiConfig.addCommonParams.
        Map<String, String> params = ApiConfig.addCommonParams(new HashMap<>());

        RxHttpUtils.post("activation/v2/countFailTime.json?")
                .baseUrl(ApiConfig.BASE_URL)
                .addParams(params)
                .request(new ACallback<String>() {

                    @Override
                    public void onSuccess(JSONObject obj) {
                        LoggerDebug.d("bind_pad", "错误次数1:" + obj.toString());
                        JSONObject resultInfoObj = obj.getJSONObject("resultInfo");
                        // Both counts come from the resultInfo object. The same actuallyTimes
                        // value feeds both view callbacks, with onStateChanged called first.
                        int actuallyTimes = resultInfoObj.getInteger("actuallyTimes");
                        int leftExpiredTime = resultInfoObj.getInteger("leftExpiredTime");
                        if (view != null) {
                            view.onStateChanged(actuallyTimes);
                            view.onCountdownUpdate(actuallyTimes, leftExpiredTime);
                        }
                    }

                    @Override
                    public void onError(JSONObject obj) {
                        // Server-side errors arrive as a JSON body carrying resultCode and
                        // resultMsg. They are reported through the same view.onError as the
                        // transport failures in onFail.
                        int errCode = obj.getInteger("resultCode");
                        String errMsg = obj.getString("resultMsg");
                        if (view != null) {
                            view.onError(errCode, errMsg);
                        }
                        LoggerDebug.d("bind_pad", "错误次数3:" + obj);

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LoggerDebug.d("bind_pad", "错误次数2:" + errMsg);
                        if (view != null) {
                            view.onError(errCode, errMsg);
                        }
                    }

                });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void submitPay(Context context, final String padCode, final String code, final String validCode, int validCodeType, String deviceType, String goodsOptionsTypeValueJson, String virtualIdcCode, String simulation) {
        Map<String, String> params = new HashMap<>();
        // deviceType must be non-null. Only "1" sends padCode with bizType 1; any other value
        // sends bizType 0 and no padCode, so padCode is then ignored.
        if (deviceType.equals("1")) {
            params.put("padCode", padCode);
            params.put("bizType", "1");
        } else {
            params.put("bizType", "0");

        }
        // validCode is sent only for validCodeType 3 or higher. For example, type 2 omits it even
        // when validCode is set.
        if (validCodeType >= 3) {
            params.put("validCode", validCode);
        }
        params.put("code", code);

        // Optional fields are left out entirely when empty instead of being sent blank.
        if (!StringUtil.isEmpty(goodsOptionsTypeValueJson)) {
            params.put("goodsOptionsTypeValueJson", goodsOptionsTypeValueJson);
        }

        if (!StringUtil.isEmpty(virtualIdcCode)) {
            params.put("virtualIdcCode", virtualIdcCode);
        }

        if (!StringUtil.isEmpty(simulation)) {
            params.put("simulation", simulation);
        }
        // Tracking identifiers from TrackingManager are attached to every redeem request.
        params.put("packageName", TrackingManager.INSTANCE.getPackageName());
        params.put("appInstanceId", TrackingManager.INSTANCE.getAppInstanceId());
        params.put("appsflyerId", TrackingManager.INSTANCE.getAppsFlyerId());
        DataManager.INSTANCE.checkActivationCode(params).subscribe(new BaseCommonRequestResult<RedeemResultBean>(context, RedeemResultBean.class, true) {
            @Override
            public void onSuccess(RedeemResultBean entity) {
                if (view != null) {
                    // A resultInfo object means the code was checked and carries pricing. Without
                    // it, the redeem is reported with id 0 and the code passed as both code
                    // arguments.
                    RedeemResultBean.ResultInfoBean resultInfoBean = entity.getResultInfo();
                    if (resultInfoBean != null) {
                        view.onPaySuccess(resultInfoBean.getCodeId(), code, resultInfoBean.getUsCurrencyCode(), resultInfoBean.getOrderPrice(), entity.getResultMsg());

                    } else {
                        view.onRedeemSuccess(0, code, code, entity.getResultMsg());
                    }
                }
            }

            /**
             * 兑换码接口返回地区限制码时，回调地区限制，不再走默认处理
             */
            @Override
            public void handleRespone(HttpResult responeResult) {
                // A response with this resultCode is handled here instead of by the default
                // handler.
                int checkCode = 20000032;
                boolean checkSuccess = false;
                if (null != responeResult) {
                    // Only responses that arrived without a throwable are inspected. The response
                    // is cast to String and parsed with fastjson, and getIntValue gives 0 when
                    // resultCode is absent, which never matches.
                    if (responeResult.getThrowable()==null){
                        try {
                            JSONObject reponseObject = JSON.parseObject((String)responeResult.getResponse());
                            if (null != reponseObject) {
                                int resultCode = reponseObject.getIntValue("resultCode");
                                if (resultCode == checkCode) {
                                    // Stays empty when resultInfo is missing, so the view then
                                    // still gets a non-null region.
                                    String restrictRegion = "";
                                    JSONObject resultInfoObj = reponseObject.getJSONObject("resultInfo");
                                    if (resultInfoObj != null) {
                                        restrictRegion = resultInfoObj.getString("regionName");
                                    }
                                    if (view != null) {
                                        view.onRegionLimit(restrictRegion);
                                    }
                                    checkSuccess = true;
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                // Any parse or cast failure is swallowed and leaves checkSuccess false. So the
                // base class handling still runs for everything except a recognised region
                // restriction.
                if (!checkSuccess) {
                    super.handleRespone(responeResult);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (view != null) {
                    // Server errors and request failures (requestFail) both land in
                    // onPayError, so the view cannot tell them apart by callback.
                    view.onPayError(errCode, errMsg);
                }

            }

            @Override
            public void requestFail(int errCode, String errMsg) {
                if (view != null) {
                    view.onPayError(errCode, errMsg);
                }

            }
        });
    }

}
