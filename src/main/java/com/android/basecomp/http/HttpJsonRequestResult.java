/*
 * Receives one HTTP result holding a raw JSON string, reads its integer resultCode with fastjson
 * and routes it to one of three abstract callbacks. Code 0 sends the parsed object to onSuccess.
 * Other codes that the interceptor manager does not consume go to requestFail. Transport failures,
 * and any exception thrown while handling, reach onError with a numeric code. When requested, a
 * progress dialog is built in onStart and torn down in onComplete.
 */
package com.android.basecomp.http;

import android.content.Context;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.R;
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

import app.core.AppLogger;
import app.core.CommonDialog;
import app.core.GsonProvider;

public abstract class HttpJsonRequestResult extends DisposableObserver<HttpResult<String>> {

    /**
     * Optional; when null, no dialog is built and onHandleError keeps the built-in English message
     * instead of the string resource.
     */
    private Context mContext;
    private CommonDialog dialog;
    /**
     * Requests the progress dialog, but it takes effect only when mContext is also set, so the
     * Context-less constructor never builds one.
     */
    private boolean mIsProcessl;

    private static final String TAG = "Okhttp_logger_HttpStringRequestResult";

    public HttpJsonRequestResult(boolean isProcessl) {
        super();
        this.mIsProcessl = isProcessl;
    }


    public HttpJsonRequestResult(Context context, boolean isProcessl) {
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
        // Any dialog left from an earlier start is dismissed first, so calling this twice does not
        // leave two dialogs behind.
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
            // A failure in dismiss is logged and swallowed, and dialog then stays non-null so a
            // later endProcess call tries again.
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
        handleRespone(value);
    }

    @Override
    public void onError(Throwable e) {
        endProcess();
        onHandleError(e);
    }


    @Override
    public void onComplete() {
        // In this class dismissal happens here and in onError, so the dialog stays up until the
        // stream completes after onNext has delivered, or terminates with an error.
        endProcess();
    }


    public abstract void onSuccess(JSONObject response);

    public abstract void requestFail(int resultCode, String resultMsg);

    /**
     * Overloads the Observer onError(Throwable); subclasses get mapped codes 1000 to 1009 here,
     * never the raw Throwable.
     */
    public abstract void onError(int resultCode, String errorMsg);

    public void handleRespone(HttpResult<String> httpResult) {
        // A Throwable carried inside the result counts as a transport failure and skips parsing
        // entirely.
        Throwable throwable = httpResult.getThrowable();
        if (throwable != null) {
            onHandleError(throwable);
        } else {
            String response = httpResult.getResponse();
            String url = "";
            try {
                AppLogger.logDebug(TAG, "请求结果：" + response);
                JSONObject object = JSON.parseObject(response);
                // getInteger yields a boxed Integer; if resultCode is absent, unboxing throws
                // NullPointerException, which the catch below turns into onError(1000, ...).
                int resultCode = object.getInteger("resultCode");
                if (httpResult.getRequestRecord() != null) {
                    url = httpResult.getRequestRecord().getUrl();
                }
                if (resultCode == 0) {
                    // Exceptions thrown by the subclass onSuccess or requestFail are also caught
                    // below, so a failing callback surfaces as a code 1000 network error.
                    onSuccess(object);
                } else {
                    // a result of 0 means the interceptor consumed the request
                    boolean isExit = AppRequestInterceptManager.getInstance().onIntercept(resultCode, response, url) != AppRequestInterceptManager.ONINTERCEPT;
                    if (isExit) {
                        // The body is parsed a second time with Gson, so requestFail receives the
                        // bean's resultCode and resultMsg rather than the fastjson values.
                        BaseRequestBean base = GsonProvider.getGson().fromJson(response, BaseRequestBean.class);
                        AppLogger.logDebug(TAG, "请求转换结果：" + base.toString());
                        requestFail(base.getResultCode(), base.getResultMsg());

                        // Code 402 additionally refreshes the service time setting, after
                        // requestFail has run.
                        if (402 == resultCode) {
                            GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
                        }
                    } else {
                        AppLogger.logError("onintercept request");
                    }
                }

            } catch (Throwable e) {
                onHandleError(e);
            }
        }
    }


    public void onHandleError(Throwable throwable) {
        // 1000 is the fallback for any Throwable not matched below, such as a JSON parse failure
        // or a NullPointerException.
        int resultCode = 1000;
        String errorMsg = "network error,try again!";
        if (mContext == null) {
            errorMsg = "network error,try again!";
        } else {
            errorMsg = mContext.getResources().getString(R.string.net_work_error);
        }
        // None of these exception types subclasses another, so branch order does not change the
        // result; for example an SSLHandshakeException always maps to 1008.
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
        // errorMsg is the same generic text for every code; only resultCode tells the causes
        // apart.
        onError(resultCode, errorMsg);
        // 错误提示
        AppLogger.logDebug(TAG, "请求错误:" + resultCode + ":" + throwable.getMessage());
    }
}
