/*
 * Turns an HTTP result whose body is a JSON envelope with resultCode, resultMsg and resultInfo
 * into subclass callbacks. A code of 0 builds a bean from resultInfo and calls onSuccess. Any
 * other code goes to requestFail, unless the interceptor consumes it. Transport and parse failures
 * go to onError with a numeric code. RxJava calls onStart, onNext and onComplete; onNext hands the
 * result to handleRespone, which parses either on the calling thread or through
 * ResultParseDispatcher with the callback posted back. A waiting dialog is built in onStart when
 * the progress flag and a Context are both given, and dismissed in onComplete or onError.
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
import com.google.gson.Gson;
import com.jalvinia.libnetwork.response.HttpResult;

import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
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
 * The self-referential bound on T lets a success bean receive setResultCode and setResultMsg from
 * the envelope.
 */
public abstract class CommonRequestResult<T extends BaseRequestBean<T>> extends DisposableObserver<HttpResult<String>> {
    private static final String TAG = "Okhttp_logger";
    /**
     * Set only by the (Context, T) constructor; parasClass compares type arguments against its
     * class name.
     */
    private T mT;
    /**
     * Gson target class for the success bean; every constructor sets it.
     */
    private Class<?> mClassType;
    private String mUrl = "CommonRequestResult";

    // dialog
    private boolean mIsProcessl;
    private CommonDialog dialog;
    private Context mContext;

    public CommonRequestResult(Context mContext, T mT) {
        this.mContext = mContext;
        this.mT = mT;
        this.mClassType = mT.getClass();
    }

    public CommonRequestResult(Class<?> type, boolean isProcess) {
        mClassType = type;
        mIsProcessl = isProcess;
    }

    public CommonRequestResult(Context mContext, Class<?> type, boolean isProcess) {
        this.mContext = mContext;
        mClassType = type;
        mIsProcessl = isProcess;
    }

    /***
     * 构建数据
     */
    private T buildBean(int resultCode, String resultMsg, String response) {
        // Only resultInfo is deserialized, so the envelope's code and message are copied onto the
        // bean afterwards.
        T info = (T) GsonProvider.getGson().fromJson(response, mClassType);
        info.setResultCode(resultCode);
        info.setResultMsg(resultMsg);
        AppLogger.d(TAG, "转换数据后:" + info.toString());
        return info;
    }

    private void parseInline(String response, String url) {
        try {
            JSONObject job = JSON.parseObject(response);
            // getInteger returns an Integer, so a missing resultCode throws on unboxing; the outer
            // catch then reports it through onHandleError with the default code 1000.
            int resultCode = job.getInteger("resultCode");
            String resultMsg = job.getString("resultMsg");
            String resultInfo = job.getString("resultInfo");
            if (resultCode == 0) {
                T bean;
                // This inner catch also covers exceptions thrown by the subclass's own onSuccess,
                // and routes them to onHandleError.
                try {
                    bean = buildBean(resultCode, resultMsg, resultInfo);
                    onSuccess(bean);
                } catch (Exception e) {
                    AppLogger.e(TAG, "错误：" + e);
                    onHandleError(e);
                }
            } else {
                handleNonSuccess(resultCode, resultMsg, resultInfo, response, url);
            }
        } catch (Exception e) {
            onHandleError(e);
        }
    }

    private void parseOnWorker(String response, String url) {
        // The whole parse runs inside the runnable given to executeParse. Every outcome, including
        // a thrown error, reaches the subclass through postCallback, with onHandleError as the
        // second handler.
        ResultParseDispatcher.executeParse(() -> {
            try {
                JSONObject object = JSON.parseObject(response);
                int resultCode = object.getInteger("resultCode");
                String resultMsg = object.getString("resultMsg");
                String resultInfo = object.getString("resultInfo");
                if (resultCode == 0) {
                    T bean = buildBean(resultCode, resultMsg, resultInfo);
                    ResultParseDispatcher.postCallback(this, () -> onSuccess(bean), this::onHandleError);
                } else {
                    ResultParseDispatcher.postCallback(
                            this,
                            () -> handleNonSuccess(resultCode, resultMsg, resultInfo, response, url),
                            this::onHandleError);
                }
            } catch (Throwable t) {
                ResultParseDispatcher.postCallback(this, () -> onHandleError(t), this::onHandleError);
            }
        });
    }

    private void handleNonSuccess(int resultCode, String resultMsg, String resultInfo, String response, String url) {
        // A return of 0 means the interceptor took the response, so neither requestFail nor the
        // 402 follow-up runs.
        if (AppRequestInterceptManager.ONINTERCEPT == AppRequestInterceptManager.getInstance().onIntercept(resultCode, response, url)) {
            AppLogger.i("onintercept request");
            return;
        }
        Gson gson = GsonProvider.getGson();
        // For thirdLogin.json, an isFirstLogin of "1" in resultInfo reports code 90001 with the
        // envelope message. Any other value, an absent key, or an unparseable resultInfo re-reads
        // code and message from the full response, as does a resultInfo that parses to null.
        if (url.contains("thirdLogin.json")) {
            try {
                JSONObject jo = JSON.parseObject(resultInfo);
                if (jo != null) {
                    if (jo.containsKey("isFirstLogin")) {
                        if ("1".equals(jo.getString("isFirstLogin"))) {
                            requestFail(90001, resultMsg);
                        } else {
                            BaseRequestBean simpleInfo = gson.fromJson(response, BaseRequestBean.class);
                            AppLogger.d(TAG, "请求转换结果：" + simpleInfo.toString());
                            requestFail(simpleInfo.getResultCode(), simpleInfo.getResultMsg());
                        }
                    } else {
                        BaseRequestBean simpleInfo = gson.fromJson(response, BaseRequestBean.class);
                        AppLogger.d(TAG, "请求转换结果：" + simpleInfo.toString());
                        requestFail(simpleInfo.getResultCode(), simpleInfo.getResultMsg());
                    }
                } else {
                    BaseRequestBean simpleInfo = gson.fromJson(response, BaseRequestBean.class);
                    AppLogger.d(TAG, "请求转换结果：" + simpleInfo.toString());
                    requestFail(simpleInfo.getResultCode(), simpleInfo.getResultMsg());
                }
            } catch (Throwable e) {
                BaseRequestBean simpleInfo = gson.fromJson(response, BaseRequestBean.class);
                AppLogger.d(TAG, "请求转换结果：" + simpleInfo.toString());
                requestFail(simpleInfo.getResultCode(), simpleInfo.getResultMsg());
            }
        } else {
            BaseRequestBean simpleInfo = gson.fromJson(response, BaseRequestBean.class);
            AppLogger.d(TAG, "请求转换结果：" + simpleInfo.toString());
            requestFail(simpleInfo.getResultCode(), simpleInfo.getResultMsg());
        }

        // Runs after the failure has been reported; for example code 402 first calls requestFail
        // and then queryServiceTimeSetting.
        if (402 == resultCode) {
            GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
        }
    }

    // 获取T的Class以便于做反序列化
    @SuppressWarnings("unchecked")
    public Class<T> parasClass(T t) {
        // This class's own type parameters are only logged; the result depends only on t.
        TypeVariable[] tp = this.getClass().getTypeParameters();

        for (TypeVariable cls : tp) {
            AppLogger.d(TAG, "type解析泛型" + ":" + cls.getName());
        }
        Class clazz = t.getClass();
        Type type = clazz.getGenericSuperclass();
        AppLogger.d(TAG, "开始解析泛型:" + clazz.getName());

        // For a bean class Foo extending BaseRequestBean<Foo>, the type argument is Foo; if mT is
        // also a Foo, Foo.class is returned.
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            AppLogger.d(TAG, "析泛型:" + pt.toString());

            Type[] types = pt.getActualTypeArguments();
            for (Type cls : types) {
                Class<T> tcls = (Class<T>) cls;
                AppLogger.d(TAG, "填充的类型：" + tcls.getName());
                if (tcls.getName().equals(mT.getClass().getName())) {
                    AppLogger.d(TAG, "返回的类型：" + tcls.getName());
                    return tcls;
                }

            }
        }

        // Reached when t's superclass is not parameterized or no type argument matches mT's class
        // name.
        return null;
    }

    public void handleRespone(HttpResult<String> t) {
        Throwable error = t.getThrowable();
        if (error != null) {
            onHandleError(error);
            return;
        }
        String response = t.getResponse();
        AppLogger.d(TAG, response);

        // 请求任务的URL
        String url = "";
        // Without a request record the URL stays "", so the thirdLogin.json branch is skipped and
        // the interceptor receives an empty URL.
        if (t.getRequestRecord() != null) {
            url = t.getRequestRecord().getUrl();
        }
        mUrl = url;

        // Dispatcher parsing is used only when ResultParseDispatcher allows it and no progress
        // dialog was requested.
        if (ResultParseDispatcher.shouldParseOnWorker() && !mIsProcessl) {
            parseOnWorker(response, url);
        } else {
            parseInline(response, url);
        }
    }

    public void startProcess() {
        // Any earlier dialog is dismissed first, so only the newest one is kept.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (mContext == null) {
            return;
        }
        // The dialog is built non-cancelable and centered, using the waiting style and the circle
        // layout.
        dialog = new CommonDialog.CommonDialogBuilder(mContext, R.style.dialog_waiting)
                .setContentView(R.layout.basecomp_dialog_process_circle).setCancelable(false).setGravity(Gravity.CENTER)
                .build();
    }

    public void endProcess() {
        if (dialog != null) {
            // If dismiss throws, the failure is only logged and the field stays set, so a later
            // call tries again.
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
    public void onHandleError(Throwable e) {
        // 1000 is the code for anything not listed, such as a JSON or unboxing error; a
        // SocketTimeoutException gives 1001. Every code gets the same message: the localized
        // string when a Context exists, otherwise the English fallback.
        int resultCode = 1000;
        String resultMsg = mContext == null ? "network error,try again!" : mContext.getResources().getString(R.string.net_work_error);
        if (e instanceof SocketTimeoutException) {
            resultCode = 1001;
        } else if (e instanceof ConnectException) {
            resultCode = 1002;
        } else if (e instanceof UnknownHostException) {
            resultCode = 1003;
        } else if (e instanceof UnknownServiceException) {
            resultCode = 1004;
        } else if (e instanceof SSLKeyException) {
            resultCode = 1007;
        } else if (e instanceof SSLHandshakeException) {
            resultCode = 1008;
        } else if (e instanceof SSLProtocolException) {
            resultCode = 1009;
        } else if (e instanceof NoRouteToHostException) {
            resultCode = 1005;
        } else if (e instanceof SSLPeerUnverifiedException) {
            resultCode = 1006;
        }
        onError(resultCode, resultMsg);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Building the dialog needs both the flag and a Context; the (Class, boolean) constructor
        // never gets a dialog.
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

    /**
     * For an anonymous subclass new CommonRequestResult<Foo>(...){}, the generic superclass is
     * CommonRequestResult<Foo>, so Foo.class is returned.
     */
    public Class<?> analysisClazzInfo(Object object) {
        Type type = object.getClass().getGenericSuperclass();
        ParameterizedType parameterizedType = (ParameterizedType) type;
        Type[] types = parameterizedType.getActualTypeArguments();
        AppLogger.w("多少个泛型;" + types.length);
        return (Class<?>) types[0];
    }

}
