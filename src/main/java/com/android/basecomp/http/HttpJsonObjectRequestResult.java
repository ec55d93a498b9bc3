/*
 * Abstract Rx observer that turns a string HTTP result into a fastjson JSONObject for onSuccess,
 * or into a numeric code and message for onError(int, String). onNext hands each result to
 * handleRespone. Transport errors, throwables carried inside a result and parse failures all end
 * up in onHandleError. When the observer has a context and the progress flag, onStart shows a
 * blocking wait dialog and onComplete dismisses it.
 */
package com.android.basecomp.http;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.R;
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

import app.core.CommonDialog;
import app.core.AppLogger;

public abstract class HttpJsonObjectRequestResult extends DisposableObserver<HttpResult<String>> {
    private static final String TAG = "Okhttp_logger_HttpStringRequestResult";
    /**
     * When true and a context is present, onStart shows the wait dialog.
     */
    private boolean mIsProcessl;
    private CommonDialog dialog;
    private Context mContext;

    public HttpJsonObjectRequestResult(Context context, boolean isProcessl) {
        mContext = context;
        mIsProcessl = isProcessl;
    }

    /**
     * Leaves mContext null, so no dialog is ever shown and errors use the built-in English
     * message.
     */
    public HttpJsonObjectRequestResult(boolean isProcessl) {
        mIsProcessl = isProcessl;
    }

    public abstract void onSuccess(JSONObject response);

    //请求失败：错误码，错误信息
    public abstract void onError(int code, String err);

    public abstract void requestFail(int code, String err);

    //创建内置加载框
    public void startProcess() {
        // Dismisses any dialog still open so that at most one is tracked; this happens even when
        // mContext is null.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        if (mContext == null) {
            return;
        }

        // Not cancelable, so the user cannot close it; only endProcess or a later startProcess
        // removes it.
        dialog = new CommonDialog.Builder(mContext, R.style.dialog_waiting)
                .setContentView(R.layout.basecomp_dialog_process_circle)
                .setCancelable(false)
                .setGravity(android.view.Gravity.CENTER)
                .show();
    }

    //结束内置加载框
    public void endProcess() {
        if (dialog != null) {
            // A failure in dismiss is logged instead of thrown, so onComplete still returns
            // normally.
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Throwable e) {
                AppLogger.error(e.toString());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(mIsProcessl) {
            if (mContext != null) {
                startProcess();
            }
        }
    }

    @Override
    public void onComplete() {
        endProcess();

    }

    @Override
    public void onError(Throwable e) {
        endProcess();
        onHandleError(e);
    }

    @Override
    public void onNext(HttpResult<String> result) {
        handleRespone(result);
    }


    public void onHandleError(Throwable e) {
        // All codes share the same message; only errcode tells the cases apart. The message is the
        // localized net_work_error string when a context exists.
        int errcode = 0;
        String errDesc = "network error,try again!";
        if (mContext != null) {
            errDesc = mContext.getResources().getString(R.string.net_work_error);
        }

        // None of the tested exception types is a subclass of another, so the order of the checks
        // does not change the result. Anything else, parse errors included, becomes 1000.
        if (e instanceof SocketTimeoutException) {

            //请求超时
            errcode = 1001;

        } else if (e instanceof ConnectException) {

            //网络连接异常,
            errcode = 1002;
        } else if (e instanceof UnknownHostException) {

            //无法解析该域名
            errcode = 1003;
        } else if (e instanceof UnknownServiceException) {

            //协议错误
            errcode = 1004;

        } else if (e instanceof SSLKeyException) {

            //密钥错误
            errcode = 1007;

        } else if (e instanceof SSLHandshakeException) {

            //握手错误
            errcode = 1008;

        } else if (e instanceof SSLProtocolException) {

            //SSL错误
            errcode = 1009;

        } else if (e instanceof NoRouteToHostException) {

            //服务器异常
            errcode = 1005;

        } else if (e instanceof SSLPeerUnverifiedException) {

            //证书验证失败
            errcode = 1006;
        } else {
            errcode = 1000;
        }

        onError(errcode, errDesc);
        AppLogger.i(TAG, "请求错误:" + errcode + ":" + e.getMessage());


    }

    public void handleRespone(HttpResult<String> result) {
        Throwable throwable  = result.getThrowable();
        // A throwable inside the result takes priority over its body, which is then not read.
        if (throwable != null) {
            AppLogger.i(TAG, "url:" + result.getRequestRecord().getUrl());
            AppLogger.i(TAG, "onHandleError:" + throwable);
            onHandleError(throwable);

        } else {
            try {
                String respObj = result.getResponse();
                AppLogger.i(TAG, "url:" + result.getRequestRecord().getUrl());
                AppLogger.i(TAG, "请求结果：" + respObj);
                // A body that is not valid JSON makes parseObject throw, which reaches
                // onHandleError as code 1000. An exception thrown by onSuccess itself is caught
                // the same way and reported as an error.
                JSONObject jsonObjResult = JSON.parseObject(respObj);
                onSuccess(jsonObjResult);
            } catch (Throwable e) {
                onHandleError(e);
            }

        }

    }


}
