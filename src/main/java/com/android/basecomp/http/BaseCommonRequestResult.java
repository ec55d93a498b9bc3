/*
 * Generic RxJava observer that turns a string HTTP response into a typed result. When resultCode
 * is 0, the whole body is deserialised with Gson into mClassType and passed to onSuccess.
 * Otherwise AppRequestInterceptManager may claim the response before requestFail is called.
 * Parsing runs inline, or on a worker through ResultParseDispatcher when no waiting dialog was
 * requested; on the worker path every outcome is handed to postCallback. Transport and parse
 * errors map to numeric codes for onError(int, String).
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

/**
 * 请求结果回调通知
 *
 */
public abstract class BaseCommonRequestResult<T> extends DisposableObserver<HttpResult<String>> {

    /**
     * Target class for Gson; the cast to T is unchecked, so a class that does not match T fails
     * only where the subclass uses the result.
     */
    private Class<?> mClassType;
    private boolean mIsProcessl = false;
    /**
     * Null with the two-argument constructor, which rules out the dialog and localized error text.
     */
    private Context mContext;
    private final static String TAG="Okhttp_logger";

    private CommonDialog dialog;
    private T  mT;
    public BaseCommonRequestResult(Context pContext, Class<?> manClass, boolean pIsProcess) {
        this.mContext = pContext;
        this.mClassType = manClass;
        this.mIsProcessl = pIsProcess;

    }

    public BaseCommonRequestResult(Class<?> pClass,boolean  pIsProcess){
        this.mClassType = pClass;
        this.mIsProcessl = pIsProcess;
    }

    /**
     * 取消加载dialog
     */
    public void endProcess(){
        if (dialog != null){
            try {
                dialog.dismiss();
                dialog=null;
            }catch (Throwable e){
                AppLogger.logError(e.toString());
            }
        }

    }

    /**
     * 处理非成功结果
     * @param code
     * @param response 响应内容
     * @param url 请求URl
     */
    private void handleNonSuccess(int code, String response,String url) {

        // A return value of 0 means the interceptor consumed the response, so neither requestFail
        // nor the 402 time query runs.
        if (AppRequestInterceptManager.getInstance().onIntercept(code, response,url) == AppRequestInterceptManager.ONINTERCEPT) {
            //onintercept request
            AppLogger.logError("onintercept request");
        } else {
            // The body is parsed a second time as BaseRequestBean, so requestFail gets the
            // server's own resultCode and resultMsg instead of the raw text.
            BaseRequestBean baseBody = GsonProvider.getGson().fromJson(response, BaseRequestBean.class);
            AppLogger.log(TAG,"请求转换结果："+baseBody.toString());
            requestFail(baseBody.getResultCode(), baseBody.getResultMsg());

            // For code 402, GlobalSettingConfigManager queries the server time, and only after
            // requestFail has run.
            if (402 == code) {
                //校时
                GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
            }

        }
    }

    /**
     * 在回调内直接解析
     */
    private void parseInline(String content, String url) {
        try {
            JSONObject resultJson = JSON.parseObject(content);
            // A missing resultCode fails while unboxing into int, and that failure lands in the
            // outer catch together with unparsable bodies.
            int resultCode = resultJson.getInteger("resultCode");
            if (resultCode == 0) {
                try {
                    // The full body, envelope included, is deserialised. Exceptions thrown by
                    // onSuccess itself are also caught here and reported through onHandleError.
                    T t = (T) GsonProvider.getGson().fromJson(content, mClassType);
                    AppLogger.log(TAG, "请求转换结果：" + t.toString());
                    onSuccess(t);
                } catch (Exception e) {
                    onHandleError(e);
                }
            } else {
                handleNonSuccess(resultCode, content, url);
            }

        } catch (Exception e) {
            onHandleError(e);
        }
    }

    /**
     * 在worker中解析，再通过postCallback回调结果
     */
    private void parseOnWorker(final String content, final String url) {
        // Parsing and conversion run inside the submitted task; subclass callbacks are never
        // called directly here but are wrapped for postCallback, with onHandleError passed
        // alongside each one.
        ResultParseDispatcher.executeParse(() -> {
            try {
                JSONObject resultJson = JSON.parseObject(content);
                // Unlike parseInline, the outer catch takes any Throwable, so errors thrown during
                // parsing are also reported.
                int resultCode = resultJson.getInteger("resultCode");
                if (resultCode == 0) {
                    try {
                        T t = (T) GsonProvider.getGson().fromJson(content, mClassType);
                        AppLogger.log(TAG, "请求转换结果：" + t.toString());
                        // t is already converted and logged on the worker; only the onSuccess call
                        // is deferred.
                        ResultParseDispatcher.postCallback(this,
                                () -> onSuccess(t),
                                this::onHandleError);
                    } catch (Exception e) {
                        ResultParseDispatcher.postCallback(this,
                                () -> onHandleError(e),
                                this::onHandleError);
                    }
                } else {
                    // handleNonSuccess runs inside the posted callback, so the interceptor, the
                    // second Gson parse and requestFail all happen there rather than on the
                    // worker.
                    ResultParseDispatcher.postCallback(this,
                            () -> handleNonSuccess(resultCode, content, url),
                            this::onHandleError);
                }
            } catch (Throwable t) {
                ResultParseDispatcher.postCallback(this,
                        () -> onHandleError(t),
                        this::onHandleError);
            }
        });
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
            // Returning here keeps a failed result from also being parsed.
            return;
        }

        String response=result.getResponse();
        AppLogger.log(TAG,"请求结果："+response);

        //没有request record时，url为空
        String url = "";
        if(result.getRequestRecord()!=null) {
            // url is only passed to the interceptor in handleNonSuccess.
            url = result.getRequestRecord().getUrl();
        }

        // Any dialog request forces inline parsing. For example, with mIsProcessl true the body is
        // parsed inline even when the dispatcher allows worker parsing.
        if (ResultParseDispatcher.shouldParseOnWorker() && !mIsProcessl) {
            // 允许worker解析且非加载dialog模式，抛到worker解析
            parseOnWorker(response, url);
        } else {
            // 否则在回调内解析
            parseInline(response, url);
        }
    }

    /**
     * 请求结束回调
     */
    @Override
    public void onComplete() {
        // Dismisses the dialog that onStart may have built.
        endProcess();
    }
    /**
     * 请求失败
     *
     * @param e 异常
     */
    @Override
    public void onError(final Throwable e) {

        endProcess();
        // Stream errors use the same code mapping as parse failures.
        onHandleError(e);
    }

    public void onHandleError(Throwable throwable){
        String  errorMsg="";
        if(mContext==null){
            errorMsg="network error,try again!";
        }else{
            errorMsg=mContext.getResources().getString(R.string.net_work_error);
        }
        // 1000 is the fallback for unlisted types. For example, a ConnectException gives 1002 and
        // an SSLPeerUnverifiedException gives 1006.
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
        // This goes to the abstract int and String overload, not back into onError(Throwable).
        onError(errorCode,errorMsg);

        AppLogger.log(TAG,"请求错误:"+errorCode+":"+throwable.getMessage());

    }

    @Override
    public void onStart() {
        super.onStart();
        // A dialog is built only when both the flag and a context are present.
        if(mIsProcessl&&mContext!=null){
            startProcess();
        }
    }

    public void startProcess(){
        if(dialog!=null){
            // A failing dismiss is only logged; the old reference is then replaced below when a
            // context exists.
            try {
                dialog.dismiss();
                dialog=null;
            }catch (Exception e){
                AppLogger.logError(e.toString());
            }
        }

        if(mContext==null){
            return;
        }
        // Uses the waiting style, the circle layout, cancelable(false) and centred gravity, and
        // endProcess releases it.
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
     * @param t
     */
    public abstract void onSuccess(T t);

    /**
     * Gets the server's code and message from BaseRequestBean, and only for responses the
     * interceptor did not consume.
     */
    public abstract void  requestFail(int resultCode, String resultMsg);

    /**
     * 数据响应next
     * @param result
     */
    @Override
    public void onNext(HttpResult<String> result) {
        // Every emission goes through handleRespone; the dialog closes in onComplete or onError.
        handleRespone(result);
    }
}
