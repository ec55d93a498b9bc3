/*
 * RxJava observer for calls whose raw string body is handed on without conversion. onNext reads
 * the resultCode in the body: 0 sends the text to onSuccess, and anything else sends it to
 * requestFail. Transport and parse failures are mapped to numeric codes and reach onError(int,
 * String). With a context and the process flag, onStart builds a waiting dialog that onComplete
 * dismisses through endProcess.
 */
package com.android.basecomp.http;

import android.content.Context;
import android.view.Gravity;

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

import app.core.AppLogger;
import app.core.CommonDialog;

/**
 * 请求结果回调通知
 *
 */
public abstract class AppUpdateRequestResult extends DisposableObserver<HttpResult<String>> {

    /**
     * Requests the waiting dialog in onStart; it has no effect when mContext is null.
     */
    private boolean mIsProcessl = false;
    /**
     * Null with the one-argument constructor. No dialog can then be built, and error text falls
     * back to a fixed English message.
     */
    private Context mContext;
    private final static String TAG="Okhttp_logger_HttpStringRequestResult";

    private CommonDialog dialog;
    public AppUpdateRequestResult(Context pContext,boolean  pIsProcess){
        this.mContext = pContext;
        this.mIsProcessl = pIsProcess;
    }

    public AppUpdateRequestResult(boolean  pIsProcess){
        this.mIsProcessl = pIsProcess;
    }

    /**
     * 取消加载dialog
     */
    public void endProcess(){
        // If dismiss throws, the failure is only logged and dialog keeps its reference.
        if (dialog != null){
            try {
                dialog.dismiss();
                dialog=null;
            }catch (Exception e){
                AppLogger.logError(e.toString());
            }
        }

    }

    /**
     * 处理结果返回
     * @param result
     */
    public void handleRespone(HttpResult<String> result){
        Throwable  throwable=result.getThrowable();
        if(throwable!=null){
            //异常
            onHandleError(throwable);
        }else{
            String response=result.getResponse();
            try{
                JSONObject resultJson = JSON.parseObject(response);
                // getInteger returns an Integer, so a missing resultCode fails while unboxing into
                // int. That failure, like an unparsable body, goes through the catch to
                // onHandleError.
                int resultCode = resultJson.getInteger("resultCode");
                if(resultCode==0){
                    onSuccess(response);
                }else{
                    // The whole response text is passed as resultMsg, not a message field taken
                    // from it.
                    requestFail(resultCode,response);
                }
            }catch (Exception e){
                onHandleError(e);
            }

        }
    }

    /**
     * 请求结束回调
     */
    @Override
    public void onComplete() {
        endProcess();
    }
    /**
     * 请求失败
     *
     * @param e 异常
     */
    @Override
    public void onError(final Throwable e) {

        // Stream errors go through the same code mapping as failures found while handling a
        // response.
        endProcess();
        onHandleError(e);
    }

    public void onHandleError(Throwable throwable){
        String  errorMsg="";
        if(mContext==null){
            errorMsg="network error,try again!";
        }else{
            errorMsg=mContext.getResources().getString(R.string.net_work_error);
        }
        // 1000 is the fallback for any type not listed. For example, a SocketTimeoutException
        // gives 1001 and an SSLHandshakeException gives 1008.
        int errorCode=1000;
        if (throwable instanceof SocketTimeoutException) {
            errorCode = 1001;
        } else if (throwable instanceof ConnectException) {
            errorCode = 1002;
        } else if (throwable instanceof UnknownHostException) {
            errorCode = 1003;
        } else if (throwable instanceof UnknownServiceException) {
            errorCode = 1004;
        } else if (throwable instanceof SSLKeyException) {
            errorCode = 1007;
        } else if (throwable instanceof SSLHandshakeException) {
            errorCode = 1008;
        } else if (throwable instanceof SSLProtocolException) {
            errorCode = 1009;
        } else if(throwable instanceof NoRouteToHostException){
            errorCode = 1005;
        } else if(throwable instanceof SSLPeerUnverifiedException){
            errorCode = 1006;
        }
        // This calls the abstract overload with an int and a String, not onError(Throwable) above,
        // so the call does not loop back.
        onError(errorCode,errorMsg);

        AppLogger.log(TAG,"请求错误:"+errorCode+":"+throwable.getMessage());

    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog is built only when both the flag and a context are present.
        if(mIsProcessl&&mContext!=null){
            startProcess();
        }
    }

    public void startProcess(){
        // An earlier dialog is dismissed first so that repeated starts never hold two.
        if(dialog!=null){
            dialog.dismiss();
            dialog=null;
        }

        if(mContext==null){
            return;
        }
        // Uses the waiting style, the circle layout, cancelable(false) and centred gravity;
        // endProcess releases it in onComplete.
        dialog = new CommonDialog.CommonDialogBuilder(mContext,R.style.dialog_waiting)
                .layout(R.layout.basecomp_dialog_process_circle)
                .cancelable(false).gravity(Gravity.CENTER)
                .create();
    }

    /**
     * 错误处理
     * @param errorCode
     * @param errorMsg
     */
    public abstract void  onError(int errorCode, String errorMsg);


    /**
     * 请求成功回调
     * @param response
     */
    public abstract void onSuccess(String response);

    /**
     * Receives the non-zero resultCode and the full response body.
     */
    public abstract void  requestFail(int resultCode, String resultMsg);

    /**
     * 数据响应next
     * @param result
     */
    @Override
    public void onNext(HttpResult<String> result) {
        // Every emitted result takes the same path; the dialog is closed only by onComplete or onError.
        handleRespone(result);
    }
}
