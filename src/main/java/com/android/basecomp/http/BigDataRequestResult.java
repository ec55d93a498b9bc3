/*
 * Observer for requests that only need a success or failure outcome, read from the "code" and
 * "msg" fields of the body. A code of 0 calls onSuccess with no data. Server failures and network
 * errors both reach onFail, the latter with a mapped code and a generic message. No dialog is
 * involved, and onComplete does nothing.
 */
package com.android.basecomp.http;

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

import app.core.AppLogger;

/**
 * 请求结果回调通知
 *
 */
public abstract class BigDataRequestResult extends DisposableObserver<HttpResult<String>> {

    /**
     * Used only to load the localized network error text; when it is null, a fixed English message
     * is used.
     */
    private Context mContext;
    private final static String TAG="BigDataRequestResult";

    public BigDataRequestResult(Context pContext){
        this.mContext = pContext;
    }

    public BigDataRequestResult(){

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
                // A missing "code" fails while unboxing into int. The catch then reports it as an
                // error, so onFail receives 1000.
                int resultCode = resultJson.getInteger("code");
                // getString returns null when "msg" is absent, and that null is passed on to
                // onFail.
                String  msg= resultJson.getString("msg");
                if(resultCode==0){
                    onSuccess();
                }else{
                    // Server codes and the 1000 to 1009 transport codes below both arrive here, so
                    // subclasses can only tell them apart by value.
                    onFail(resultCode,msg);
                }
            }catch (Throwable e){
                onHandleError(e);
            }

        }
    }


    /**
     * 请求失败
     *
     * @param e 异常
     */
    @Override
    public void onError(final Throwable e) {
        // The message is logged before mapping; it can be null for throwables without one.
        AppLogger.log(TAG,e.getMessage());
        onHandleError(e);
    }

    public void onHandleError(Throwable throwable){
        String  errorMsg="";
        if(mContext==null){
            errorMsg="network error,try again!";
        }else{
            errorMsg=mContext.getResources().getString(R.string.net_work_error);
        }
        // Anything not matched keeps 1000. For example, an UnknownHostException gives 1003 and a
        // NoRouteToHostException gives 1005.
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
        // Network errors reuse onFail, with the mapped code and the generic message.
        onFail(errorCode,errorMsg);

        AppLogger.log(TAG,"请求错误:"+errorCode+":"+throwable.getMessage());

    }

    /**
     * 请求结束回调
     */
    @Override
    public void onComplete() {

    }

    /**
     * 错误处理
     * @param code
     * @param msg
     */
    public abstract void  onFail(int code ,String msg);


    /**
     * 请求成功回调
     */
    public abstract void onSuccess();

    /**
     * 数据响应next
     * @param result
     */
    @Override
    public void onNext(HttpResult<String> result) {
        // The raw body is logged before parsing; when the result carries a throwable, this is
        // whatever getResponse holds.
        AppLogger.log(TAG,result.getResponse());
        handleRespone(result);
    }
}
