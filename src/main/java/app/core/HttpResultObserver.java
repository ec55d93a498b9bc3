/*
 * Rx observer that turns HTTP results into success, business-failure or network-error callbacks.
 * Each onNext item either carries a throwable, which is mapped to a numeric network code, or a
 * JSON body whose resultCode picks the path. Zero passes resultInfo to onSuccess. Any other code
 * first goes through the global request interceptor and, if not consumed there, is parsed into a
 * BaseRequestBean for requestFail. Parsing failures go back into the same network-error mapping.
 */
package app.core;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.http.intercept.AppRequestInterceptManager;
import com.android.baselibrary.bean.BaseRequestBean;
import com.jalvinia.libnetwork.response.HttpResult;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

public abstract class HttpResultObserver extends DisposableObserver<HttpResult<String>> {

    public abstract void onSuccess(String result);

    public abstract void requestFail(int code, String errCode);

    public abstract void onError(int code, String msg);


    /**
     * Completion is ignored; results arrive only through onNext and onError.
     */
    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable t) {
        onHandleError(t);
    }

    /**
     * Maps the throwable's type to a code. For example, an SSLHandshakeException gives 1008, while
     * any unlisted throwable, including a JSON parse failure passed from handleRespone, gives
     * 1000.
     */
    public void onHandleError(Throwable t) {
        int code;
        if (t instanceof SocketTimeoutException) {
            code = 1001;
        } else if (t instanceof ConnectException) {
            code = 1002;
        } else if (t instanceof UnknownHostException) {
            code = 1003;
        } else if (t instanceof UnknownServiceException) {
            code = 1004;
        } else if (t instanceof SSLKeyException) {
            code = 1007;
        } else if (t instanceof SSLHandshakeException) {
            code = 1008;
        } else if (t instanceof SSLProtocolException) {
            code = 1009;
        } else if (t instanceof NoRouteToHostException) {
            code = 1005;
        } else if (t instanceof SSLPeerUnverifiedException) {
            code = 1006;
        } else {
            code = 1000;
        }
        // The message is the same for every code; only the log line carries the throwable's own
        // message.
        onError(code, "network error,try again!");
        AppLogger.info("ScreenRequestResult", "请求错误:" + code + ":" + t.getMessage());
    }

    @Override
    public void onNext(HttpResult<String> result) {
        handleRespone(result);
    }

    public void handleRespone(HttpResult<String> result) {
        Throwable throwable = result.getThrowable();
        if (throwable != null) {
            onHandleError(throwable);
        } else {
            try {
                String data = result.getResponse();
                AppLogger.info("ScreenRequestResult", "截图1：" + data);
                JSONObject jsonObject = JSON.parseObject(data);
                // getInteger returns a boxed Integer. A body without resultCode unboxes null,
                // throws, and reaches the catch below as code 1000.
                int resultCode = jsonObject.getInteger("resultCode");
                String succes = jsonObject.getString("resultInfo");
                AppLogger.info("ScreenRequestResult", "截图2：" + succes);
                // The URL is empty when the result has no request record.
                String url = result.getRequestRecord() != null ? result.getRequestRecord().getUrl() : "";
                if (resultCode == 0) {
                    AppLogger.info("ScreenRequestResult", "截图3：" + succes);
                    onSuccess(succes);
                } else {
                    // A return value of 0 means the interceptor consumed the response, so neither
                    // requestFail nor the 402 check runs.
                    if (AppRequestInterceptManager.getInstance().onIntercept(resultCode, data, url) == AppRequestInterceptManager.ONINTERCEPT) {
                        return;
                    }
                    // The failure body is parsed a second time, with Gson, and requestFail
                    // receives the bean's code and message rather than resultInfo.
                    BaseRequestBean baseRequestBean = GsonProvider.getGson().fromJson(data, BaseRequestBean.class);
                    AppLogger.info("ScreenRequestResult", "请求转换结果：" +
                            baseRequestBean.toString());
                    requestFail(baseRequestBean.getResultCode(), baseRequestBean.getResultMsg());
                    // Code 402 also triggers a service-time settings query after requestFail has
                    // run.
                    if (402 == resultCode) {
                        GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
                    }
                }
            } catch (Exception e) {
                // This also catches exceptions thrown by a subclass's onSuccess or requestFail,
                // which then lead to onError with code 1000 as well.
                onHandleError(e);
            }
        }
    }
}
