/*
 * Handles an HTTP result whose whole JSON body maps onto HttpMsgBean. fastjson reads resultCode
 * and resultMsg: code 0 builds the bean with Gson and passes it to onSuccess, other codes go
 * through the interceptor manager to requestFail, and exceptions become numeric codes for onError.
 * Like the list handler, it parses either inline or through ResultParseDispatcher. The progress
 * dialog is dismissed as soon as onNext arrives, before any handling, or after error mapping in
 * onError.
 */
package com.android.basecomp.http;

import android.content.Context;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.R;
import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.http.intercept.AppRequestInterceptManager;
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

import app.core.AppLogger;
import app.core.CommonDialog;
import app.core.GsonProvider;

public abstract class HttpMsgRequestResult extends DisposableObserver<HttpResult<String>> {

    private Context mContext;
    private CommonDialog dialog;
    /**
     * Takes effect only together with mContext, and also forces inline parsing in handleRespone.
     */
    private boolean mIsProcessl;

    private static final String TAG = "Okhttp_logger_HttpStringRequestResult";

    public HttpMsgRequestResult(boolean isProcessl) {
        super();
        this.mIsProcessl = isProcessl;
    }


    public HttpMsgRequestResult(Context context, boolean isProcessl) {
        super();
        this.mContext = context;
        this.mIsProcessl = isProcessl;
    }


    @Override
    public void onStart() {
        super.onStart();
        if (mIsProcessl && mContext != null) {
            startProcess();
        }
    }

    public void startProcess() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (mContext != null) {
            dialog = new CommonDialog.CommonDialogBuilder(mContext, R.style.dialog_waiting)
                    .setLayout(R.layout.basecomp_dialog_process_circle)
                    .setCancelable(false)
                    .setGravity(Gravity.CENTER)
                    .build();
        } else {
            return;
        }
    }

    public void endProcess() {
        if (dialog != null) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Throwable e) {
                AppLogger.logError(e.toString());
            }
        }
    }

    @Override
    public void onNext(HttpResult<String> value) {
        // The dialog is dismissed before parsing, so it is gone by the time any callback runs,
        // inline or posted.
        endProcess();
        handleRespone(value);
    }

    @Override
    public void onError(Throwable e) {
        AppLogger.logDebug(TAG, "请求发生错误：" + e.getMessage());
        // The error is mapped and reported first and the dialog is dismissed afterwards, since
        // onComplete does not follow an onError.
        onHandleError(e);
        endProcess();
    }


    @Override
    public void onComplete() {
        // Dismisses the dialog only when no onNext arrived, because onNext already cleared it.
        endProcess();
    }


    public abstract void onSuccess(HttpMsgBean response);

    public abstract void requestFail(int resultCode, String resultMsg);

    public abstract void onError(int resultCode, String errorMsg);

    public void handleRespone(HttpResult<String> httpResult) {
        Throwable throwable = httpResult.getThrowable();
        if (throwable != null) {
            onHandleError(throwable);
        } else {
            String response = httpResult.getResponse();
            AppLogger.logDebug(TAG, "请求结果：" + response);
            String url = "";
            // 判断是否需要异步解析
            if (ResultParseDispatcher.shouldParseOnWorker() && !mIsProcessl) {
                if (httpResult.getRequestRecord() != null) {
                    url = httpResult.getRequestRecord().getUrl();
                }
                parseOnWorker(response, url);
            } else {
                if (httpResult.getRequestRecord() != null) {
                    url = httpResult.getRequestRecord().getUrl();
                }
                parseInline(response, url);
            }
        }
    }

    private HttpMsgBean buildMsgBean(int resultCode, String resultMsg, String response) {
        // Gson maps the whole body onto HttpMsgBean; resultCode and resultMsg are then overwritten
        // with the fastjson-read values so both parsers agree.
        HttpMsgBean object = GsonProvider.getGson().fromJson(response, HttpMsgBean.class);
        object.setResultCode(resultCode);
        object.setResultMsg(resultMsg);
        AppLogger.logDebug(TAG, "转换数据后:" + object.toString());
        return object;
    }

    private void parseInline(String response, String url) {
        try {
            JSONObject object = JSON.parseObject(response);
            // A missing resultCode unboxes null and throws NullPointerException, which is reported
            // as onError(1000, ...).
            int resultCode = object.getInteger("resultCode");
            String resultMsg = object.getString("resultMsg");
            if (resultCode == 0) {
                try {
                    // Exceptions from building the bean or from the subclass onSuccess are
                    // reported through onHandleError.
                    onSuccess(buildMsgBean(resultCode, resultMsg, response));
                } catch (Exception e) {
                    onHandleError(e);
                }
            } else {
                handleNonSuccess(resultCode, resultMsg, response, url);
            }
        } catch (Exception e) {
            onHandleError(e);
        }
    }

    private void parseOnWorker(String response, String url) {
        // Parsing and bean building stay inside the executeParse task; each outcome, failures
        // included, is delivered via postCallback with onHandleError as its fallback.
        ResultParseDispatcher.executeParse(() -> {
            try {
                JSONObject object = JSON.parseObject(response);
                int resultCode = object.getInteger("resultCode");
                String resultMsg = object.getString("resultMsg");
                if (resultCode == 0) {
                    HttpMsgBean msgBean = buildMsgBean(resultCode, resultMsg, response);
                    ResultParseDispatcher.postCallback(this, () -> onSuccess(msgBean), this::onHandleError);
                } else {
                    // The interceptor check and requestFail run in the posted callback.
                    ResultParseDispatcher.postCallback(this, () -> handleNonSuccess(resultCode, resultMsg, response, url), this::onHandleError);
                }
            } catch (Throwable e) {
                ResultParseDispatcher.postCallback(this, () -> onHandleError(e), this::onHandleError);
            }
        });
    }

    /**
     * Unlike the list handler, this passes the fastjson resultMsg straight to requestFail, with no
     * second Gson parse.
     */
    private void handleNonSuccess(int resultCode, String resultMsg, String response, String url) {
        // a result of 0 means the interceptor consumed the request
        boolean isExit = AppRequestInterceptManager.getInstance().onIntercept(resultCode, response, url) != AppRequestInterceptManager.ONINTERCEPT;
        if (isExit) {
            AppLogger.logDebug(TAG, "没有拦截，执行requestFail");
            requestFail(resultCode, resultMsg);

            // 402 also refreshes the service time setting, after requestFail.
            if (402 == resultCode) {
                GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
            }
        } else {
            AppLogger.logError("onintercept request");
        }
    }


    public void onHandleError(Throwable throwable) {
        // 1000 is the fallback for unmatched Throwables; the tested exception types are unrelated
        // classes, so their order never changes the code chosen, and a ConnectException always
        // gives 1002.
        int resultCode = 1000;
        String errorMsg = "network error,try again!";
        if (mContext == null) {
            errorMsg = "network error,try again!";
        } else {
            errorMsg = mContext.getResources().getString(R.string.net_work_error);
        }
        if (throwable instanceof SocketTimeoutException) {
            resultCode = 1001;
        } else if (throwable instanceof ConnectException) {
            resultCode = 1002;
        } else if (throwable instanceof UnknownHostException) {
            resultCode = 1003;
        } else if (throwable instanceof UnknownServiceException) {
            resultCode = 1004;
        } else if (throwable instanceof SSLKeyException) {
            resultCode = 1007;
        } else if (throwable instanceof SSLHandshakeException) {
            resultCode = 1008;
        } else if (throwable instanceof SSLProtocolException) {
            resultCode = 1009;
        } else if (throwable instanceof NoRouteToHostException) {
            resultCode = 1005;
        } else if (throwable instanceof SSLPeerUnverifiedException) {
            resultCode = 1006;
        }
        // The message does not vary with the code, so subclasses must use resultCode to tell
        // causes apart.
        onError(resultCode, errorMsg);
        // 错误提示
        AppLogger.logDebug(TAG, "请求错误:" + resultCode + ":" + throwable.getMessage());
    }
}
