/*
 * Handles the same JSON envelope as CommonRequestResult, but for any T with no bean bound. On
 * resultCode 0 the whole response body is deserialized into the given class and passed to
 * onSuccess. Otherwise resultInfo is passed as the message to requestFail, unless the interceptor
 * consumes the response. Transport and parse failures map to numeric codes for onError. The RxJava
 * lifecycle, the choice between inline and dispatcher parsing, and the waiting dialog work exactly
 * as in CommonRequestResult.
 */
package com.android.basecomp.http;

import android.content.Context;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.R;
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

public abstract class DeviceOperatorCommonRequestResult<T> extends DisposableObserver<HttpResult<String>> {
    private static final String TAG = "PadBatchRestartOperator";

    private Class<?> mClassType;
    private T mT;

    /**
     * When true, onStart builds the dialog and parsing always stays on the calling thread.
     */
    private boolean mIsProcessl;
    private Context mContext;
    private CommonDialog dialog;

    public DeviceOperatorCommonRequestResult(Class<?> type, boolean isProcess) {
        mClassType = type;
        mIsProcessl = isProcess;
    }

    public DeviceOperatorCommonRequestResult(Context mContext, Class<?> type, boolean isProcess) {
        this.mContext = mContext;
        mClassType = type;
        mIsProcessl = isProcess;
    }

    @SuppressWarnings("unchecked")
    private void parseInline(String response, String url) {
        try {
            JSONObject job = JSON.parseObject(response);
            // A missing resultCode throws when unboxed and ends in onHandleError with code 1000.
            int resultCode = job.getInteger("resultCode");
            AppLogger.d(TAG, "状态码：" + resultCode);
            if (resultCode == 0) { // 无错误
                try {
                    // The full envelope, not resultInfo, is the Gson source; code and message are
                    // not copied on, since T has no bound.
                    T t = (T) GsonProvider.getGson().fromJson(response, mClassType);
                    onSuccess(t);
                } catch (Exception e) {
                    onHandleError(e);
                }
            } else {
                // The resultInfo string, not resultMsg, becomes the message handed to requestFail.
                String resultMsg = job.getString("resultInfo");
                handleNonSuccess(resultCode, resultMsg, response, url);
            }
        } catch (Exception e) {
            onHandleError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void parseOnWorker(String response, String url) {
        // The parse runs in the runnable given to executeParse; success, non-zero codes and errors
        // all reach the subclass through postCallback with onHandleError as fallback.
        ResultParseDispatcher.executeParse(() -> {
            try {
                JSONObject job = JSON.parseObject(response);
                int resultCode = job.getInteger("resultCode");
                AppLogger.d(TAG, "状态码：" + resultCode);
                if (resultCode == 0) {
                    T entity = (T) GsonProvider.getGson().fromJson(response, mClassType);
                    ResultParseDispatcher.postCallback(this, () -> onSuccess(entity), this::onHandleError);
                } else {
                    String resultMsg = job.getString("resultInfo");
                    ResultParseDispatcher.postCallback(
                            this,
                            () -> handleNonSuccess(resultCode, resultMsg, response, url),
                            this::onHandleError);
                }
            } catch (Throwable ex) {
                ResultParseDispatcher.postCallback(this, () -> onHandleError(ex), this::onHandleError);
            }
        });
    }

    private void handleNonSuccess(int resultCode, String resultMsg, String response, String url) {
        // An interceptor return of 0 consumes the response, skipping both requestFail and the 402
        // follow-up.
        if (AppRequestInterceptManager.ONINTERCEPT == AppRequestInterceptManager.getInstance().onIntercept(resultCode, response, url)) {
            AppLogger.i("onintercept request");
            return;
        }
        // The code and message are reported as received, with no URL-specific branches.
        requestFail(resultCode, resultMsg);

        // For example, 402 is reported first and then triggers queryServiceTimeSetting.
        if (402 == resultCode) {
            GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
        }
    }

    public void handleRespone(HttpResult<String> t) {
        Throwable error = t.getThrowable();
        if (error != null) {
            onHandleError(error);
            return;
        }
        String response = t.getResponse();
        AppLogger.d(TAG, "请求结果：" + response);
        String url = "";
        // Without a request record, the interceptor receives an empty URL.
        if (t.getRequestRecord() != null) {
            url = t.getRequestRecord().getUrl();
        }
        // Choosing the dispatcher requires its permission and a false progress flag.
        if (ResultParseDispatcher.shouldParseOnWorker() && !mIsProcessl) {
            parseOnWorker(response, url);
        } else {
            parseInline(response, url);
        }
    }

    public void startProcess() {
        // Dismissal failures of an old dialog are logged and swallowed, so a new dialog is still
        // built afterwards.
        if (dialog != null) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Throwable e) {
                AppLogger.i(e.toString());
            }

        }
        if (mContext == null) {
            return;
        }
        // The dialog is built non-cancelable and centered.
        dialog = new CommonDialog.CommonDialogBuilder(mContext, R.style.dialog_waiting)
                .setContentView(R.layout.basecomp_dialog_process_circle).setCancelable(false).setGravity(Gravity.CENTER)
                .build();
    }

    public void endProcess() {
        if (dialog != null) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Throwable e) {
                AppLogger.i(e.toString());
            }
        }
    }

    public abstract void onError(int resultCode, String resultMsg);

    public abstract void requestFail(int resultCode, String resultMsg);

    public abstract void onSuccess(T t);

    /***
     * responseBody转换异常
     */
    public void onHandleError(Throwable throwable) {
        // The default is 1000; for example an UnknownHostException maps to 1003. The message is
        // the same for every code.
        int resultCode = 1000;
        String resultMsg = mContext == null ? "network error,try again!" : mContext.getResources().getString(R.string.net_work_error);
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
        onError(resultCode, resultMsg);

        // Logged after onError returns; a throwable without a message shows as "null" here.
        AppLogger.d(TAG, "请求错误:" + resultCode + ":" + throwable.getMessage());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Building the dialog needs both the flag and a Context.
        if (mIsProcessl && mContext != null) {
            startProcess();
        }
    }

    @Override
    public void onComplete() {
        // Dismisses the dialog built in onStart, if there is one.
        endProcess();
    }

    @Override
    public void onError(Throwable e) {
        endProcess();
        onHandleError(e);
    }

    @Override
    public void onNext(HttpResult<String> response) {
        handleRespone(response);
    }

}
