/*
 * Turns each HttpResult<String> emitted by an RxJava stream into subclass callbacks, passing the
 * raw response string unchanged to onSuccess. Three kinds of failure all end in onHandleError: a
 * throwable carried inside the result, an exception thrown by onSuccess, and a stream error
 * delivered to onError(Throwable). onHandleError maps the exception type to a numeric code and
 * calls the abstract onError(int, String). When a Context is given and loading is requested,
 * onStart builds a waiting dialog, and onComplete dismisses it through endProcess.
 */
package com.android.basecomp.http;

import android.content.Context;
import android.view.Gravity;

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

import app.core.AppLogger;
import app.core.CommonDialog;

/**
 *
 * 处理网络请求
 */

public abstract class HttpPostImageVideoRequestResult extends DisposableObserver<HttpResult<String>> {

    private static final String TAG = "Okhttp_logger_HttpStringRequestResult";
    /**
     * Loading flag; the waiting dialog is built only when this is true and a context is also
     * present.
     */
    private boolean mIsProcessl;

    /**
     * Null means no dialog is open; startProcess and endProcess both check it before dismissing.
     */
    private CommonDialog dialog;
    private Context mContext;

    /**
     * Without a context, no dialog is ever built and onHandleError falls back to a fixed English
     * message.
     */
    public HttpPostImageVideoRequestResult(boolean isloading){
        this.mIsProcessl = isloading;
    }

    public HttpPostImageVideoRequestResult(Context context, boolean isloading){
        this.mContext = context;
        this.mIsProcessl = isloading;
    }

    public abstract void onSuccess(String response);

    public abstract void requestFail(int code,String msg);

    public abstract void onError(int code, String errorMsg);

    /**
     * A dismissal failure is only logged, so completion never throws; the field is cleared only
     * after dismiss returns normally.
     */
    public void endProcess() {
        if (dialog != null) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Throwable e) {
                AppLogger.e(e.toString());
            }
        }
    }

    /**
     * A carried throwable takes precedence over the response; an exception thrown inside onSuccess
     * is reported as an error too, usually with code 1000.
     */
    public void handleRespone(HttpResult<String> t) {
        Throwable throwable = t.getThrowable();
        if (throwable != null) {
            onHandleError(throwable);
            return;
        }


        try {

            onSuccess(t.getResponse());
        }catch (Throwable e){
            onHandleError(e);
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

    /**
     * Example: a SocketTimeoutException produces onError(1001, msg), and any type not listed
     * produces 1000; every code gets the same generic message.
     */
    public void onHandleError(Throwable e) {

        String msg;
        if(mContext == null){
            msg ="network error,try again!";
        }else{
            msg = mContext.getResources().getString(R.string.net_work_error);
        }

        int code;
        if (e instanceof SocketTimeoutException) {//请求超时
            //网络超时  code=1001
            code = 1001;
        } else if (e instanceof ConnectException) {
            code = 1002;//均视为网络错误
        } else if (e instanceof UnknownHostException) {
            code = 1003;
        }else if (e instanceof UnknownServiceException) {
            code = 1004;
        }  else if (e instanceof SSLKeyException) {
            code = 1007;
        }  else  if (e instanceof SSLHandshakeException) {
            code = 1008;
        }  else  if (e instanceof SSLProtocolException) {
            code = 1009;
        } else if (e instanceof NoRouteToHostException) { //无法连接到服务器
            code = 1005;
        } else  if (e instanceof SSLPeerUnverifiedException) {
            code = 1006;
        }else {
            code = 1000;
        }
        // The subclass callback runs before the log line.
        onError(code, msg);

        AppLogger.d(TAG, "请求错误:" + code  + ":"+e.getMessage());
    }

    @Override
    public void onStart() {
        super.onStart();
        // super.onStart comes first; the dialog is built only when the flag is set and a context
        // exists.
        if (mIsProcessl && mContext != null) {
            startProcess();
        }
    }

    public void startProcess() {
        // Any previous dialog is dismissed first, so calling this again does not leave a stale one
        // behind.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if(mContext == null){
            return;
        }
        dialog = new CommonDialog.CommonDialogBuilder(mContext, R.style.dialog_waiting)
                .setLayout(R.layout.basecomp_dialog_process_circle)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .build();
    }

    @Override
    public void onNext(HttpResult<String> result) {
        // Every emitted item goes through handleRespone; onComplete then closes the dialog.
        handleRespone(result);
    }
}
