/*
 * Parses each string response as a JSON envelope with resultCode, resultMsg and resultInfo fields,
 * then sends it to one of the subclass callbacks. A resultCode of 0 is wrapped in an
 * HttpStringBean and passed to onSuccess. Any other code is first offered to
 * AppRequestInterceptManager, which can consume it; otherwise the response is re-parsed into a
 * BaseRequestBean for requestFail, and code 402 also triggers a refresh of the service time
 * setting. Transport, parse and callback failures all go through onHandleError, which maps the
 * exception type to a numeric code and calls onError(int, String). onStart and onComplete bracket
 * the request with an optional waiting dialog.
 */
package com.android.basecomp.http;

import android.content.Context;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.R;
import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.bean.HttpStringBean;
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
 *
 * 处理网络请求
 */

public abstract class HttpStringRequestResult extends DisposableObserver<HttpResult<String>> {

    private static final String TAG = "Okhttp_logger_HttpStringRequestResult";
    private boolean mIsProcessl;

    private CommonDialog dialog;
    private Context mContext;
    /**
     * Overwritten with the request URL on each parsed response; it is read only by the error log
     * in onHandleError.
     */
    private String mUrl = " aaaaa";

    /**
     * Without a context, no dialog is built; the error message still comes from application
     * resources.
     */
    public HttpStringRequestResult(boolean isloading){
        this.mIsProcessl = isloading;
    }

    public HttpStringRequestResult(Context context, boolean isloading){
        this.mContext = context;
        this.mIsProcessl = isloading;
    }

    public abstract void onSuccess(HttpStringBean result);

    public abstract void requestFail(int code,String msg);

    public abstract void onError(int code, String errorMsg);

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

    public void handleRespone(HttpResult<String> t) {
        // A throwable carried by the result skips parsing entirely.
        Throwable throwable = t.getThrowable();
        if (throwable != null) {
            onHandleError(throwable);
            return;
        }


        String response = t.getResponse();
        AppLogger.d(TAG, "请求结果：" + response);
        try {
            JSONObject object = JSON.parseObject(response);
            // A null parse result is reported as a generic error before any field is read.
            if (object == null) {
                onHandleError(new Exception("service error,please tray again"));
                return;
            }
            // getInteger returns an Integer that is unboxed here, so a missing resultCode throws
            // NullPointerException, which the outer catch turns into code 1000.
            int errorNo = object.getInteger("resultCode");
            String errorMsg = object.getString("resultMsg");
            String data = object.getString("resultInfo");
            // The URL stays empty when the result carries no request record.
            String url = "";
            if (t.getRequestRecord() != null) {
                url = t.getRequestRecord().getUrl();
            }
            mUrl = url;
            //请求成功
            if (errorNo == 0 ) {

                // Failures while building the bean or inside the subclass onSuccess are reported
                // through this inner catch, not the outer one.
                try {
                    HttpStringBean hsb = new HttpStringBean();
                    hsb.setResultCode(errorNo);
                    hsb.setResultMsg(errorMsg);
                    hsb.setResultInfo(data);
                    AppLogger.d(TAG ,"转换数据后:" + hsb);
                    onSuccess(hsb);
                }catch(Exception e){
                    onHandleError(e);
                }


            } else {
                //预处理请求
                if(AppRequestInterceptManager.getInstance().onIntercept(errorNo ,response ,url) == AppRequestInterceptManager.ONINTERCEPT){
                    // A return of 0 means the intercept manager has taken over this failure, so
                    // neither requestFail nor the 402 refresh runs.
                    AppLogger.e("onintercept request");
                    return;
                }

                // The full response is parsed again with Gson so that requestFail receives the
                // bean's own code and message; for example, resultCode 402 calls requestFail(402,
                // msg) and only then queries the service time setting.
                BaseRequestBean resultBaseBean = GsonProvider.getGson().fromJson(response, BaseRequestBean.class);
                AppLogger.d(TAG, "请求转换结果：" + resultBaseBean.toString());
                requestFail(resultBaseBean.getResultCode(),resultBaseBean.getResultMsg());
                if(402 == errorNo) { //重新请求服务时间设置
                    GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
                }
            }

        } catch (Throwable e) {
            // Catches anything thrown during field extraction, interception, Gson parsing or
            // requestFail, including unboxing and JSON errors.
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

    public void onHandleError(Throwable e) {

        // The message always comes from application resources, even when mContext is null.
        String msg = AppStartHelper.INSTANCE.getApplication().getResources().getString(R.string.net_work_error);

        // Example: an UnknownHostException gives code 1003, and any type not listed, such as a
        // JSON parse exception, gives 1000.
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

        // The log includes the last recorded URL and runs before the subclass callback.
        AppLogger.d(TAG, "请求错误:" + code  + ":"+e.toString() + "  url:" + mUrl );
        onError(code, msg);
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
        // An existing dialog is dismissed before a new non-cancelable, centered one is built.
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
        // Every emitted item goes through handleRespone; onComplete then dismisses the dialog.
        handleRespone(result);
    }
}
