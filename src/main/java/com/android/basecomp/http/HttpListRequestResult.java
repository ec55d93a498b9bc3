/*
 * Handles an HTTP result whose JSON body carries resultCode, resultMsg and a resultInfo array, and
 * turns resultInfo into a List of T using Gson and the array class given at construction. Parsing
 * runs either inline or inside ResultParseDispatcher.executeParse; in the second case every
 * outcome is delivered through postCallback, with onHandleError as its failure route. Code 0
 * reaches onSuccess as an HttpListRequestBean. Other codes go to the interceptor manager and then
 * requestFail. Exceptions and transport failures are mapped to numeric codes for onError. When
 * requested, the progress dialog is built in onStart and dismissed in onComplete or onError.
 */
package com.android.basecomp.http;

import android.content.Context;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.R;
import com.android.basecomp.bean.HttpListRequestBean;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.http.intercept.AppRequestInterceptManager;
import com.android.baselibrary.bean.BaseBean;
import com.android.baselibrary.bean.BaseRequestBean;
import com.jalvinia.libnetwork.response.HttpResult;

import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import app.core.AppLogger;
import app.core.CommonDialog;
import app.core.GsonProvider;

/**
 * @description 用来处理返回结果是List的请求
 */
public abstract class HttpListRequestResult<T extends BaseBean> extends DisposableObserver<HttpResult<String>> {

    private Context mContext;
    private CommonDialog dialog;
    private boolean mIsProcessl;
    /**
     * Set only by the (Context, T) constructor; parasClass compares against its runtime class, so
     * it must be non-null there.
     */
    private T mT;

    /**
     * Array class such as Foo[].class; Gson needs the concrete array type because T is erased at
     * runtime. The (Context, T) constructor leaves it null.
     */
    private Class<T[]> mClassType;

    private static final String TAG = "Okhttp_logger";

    public HttpListRequestResult(Class<T[]> classType, boolean isProcessl) {
        super();
        this.mClassType = classType;
        this.mIsProcessl = isProcessl;
    }


    public HttpListRequestResult(Context context, Class<T[]> classType, boolean isProcessl) {
        super();
        this.mContext = context;
        this.mClassType = classType;
        this.mIsProcessl = isProcessl;
    }

    /**
     * Leaves mClassType null and mIsProcessl false, so no dialog is built and buildListBean derives
     * the array type from t's class.
     */
    public HttpListRequestResult(Context context, T t) {
        super();
        this.mContext = context;
        this.mT = t;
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
        handleRespone(value);
    }

    @Override
    public void onError(Throwable e) {
        endProcess();
        onHandleError(e);
    }


    @Override
    public void onComplete() {
        endProcess();
    }


    public abstract void onSuccess(HttpListRequestBean response);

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

    private HttpListRequestBean<List<T>> buildListBean(int resultCode, String resultMsg, String jsonInfo) {
        // Gson returns null for a null resultInfo string, and Arrays.asList then throws
        // NullPointerException, which callers report as onError(1000, ...).
        Class<T[]> arrayType = mClassType != null ? mClassType
                : (Class<T[]>) Array.newInstance(mT.getClass(), 0).getClass();
        T[] jsonArray = GsonProvider.getGson().fromJson(jsonInfo, arrayType);
        // The list is fixed-size and backed by the parsed array, so it cannot grow or shrink; for
        // example, a resultInfo of two objects gives a list of size 2.
        List<T> result = Arrays.asList(jsonArray);
        HttpListRequestBean<List<T>> listResult = new HttpListRequestBean<>();
        listResult.setResultCode(resultCode);
        listResult.setResultMsg(resultMsg);
        listResult.setResultInfo(result);
        return listResult;
    }

    private void parseInline(String response, String url) {
        try {
            JSONObject object = JSON.parseObject(response);
            int resultCode = object.getInteger("resultCode");
            String resultMsg = object.getString("resultMsg");
            String jsonInfo = object.getString("resultInfo");
            if (resultCode == 0) {
                // Failures while building the list, and any exception thrown by the subclass
                // onSuccess, are reported through onHandleError.
                try {
                    onSuccess(buildListBean(resultCode, resultMsg, jsonInfo));
                } catch (Exception e) {
                    onHandleError(e);
                }
            } else {
                // Exceptions from the interceptor manager or requestFail fall through to the outer
                // catch.
                handleNonSuccess(resultCode, response, url);
            }
        } catch (Exception e) {
            onHandleError(e);
        }
    }

    private void parseOnWorker(String response, String url) {
        // Parsing and list building run inside the executeParse task; only delivery to the
        // subclass goes through postCallback.
        ResultParseDispatcher.executeParse(() -> {
            try {
                JSONObject object = JSON.parseObject(response);
                int resultCode = object.getInteger("resultCode");
                String resultMsg = object.getString("resultMsg");
                String jsonInfo = object.getString("resultInfo");
                if (resultCode == 0) {
                    // The bean is built before posting, so the posted callback only delivers a
                    // finished result, and a mapping failure is caught here and posted as an
                    // error.
                    HttpListRequestBean<List<T>> listBean = buildListBean(resultCode, resultMsg, jsonInfo);
                    ResultParseDispatcher.postCallback(this, () -> onSuccess(listBean), this::onHandleError);
                } else {
                    // The interceptor check and requestFail run inside the posted callback, not in
                    // the parse task.
                    ResultParseDispatcher.postCallback(this, () -> handleNonSuccess(resultCode, response, url), this::onHandleError);
                }
            } catch (Throwable e) {
                // Even a parse failure is posted rather than reported directly, so onError reaches
                // the subclass by the same route as success.
                ResultParseDispatcher.postCallback(this, () -> onHandleError(e), this::onHandleError);
            }
        });
    }

    private void handleNonSuccess(int resultCode, String response, String url) {
        // a result of 0 means the interceptor consumed the request
        boolean isExit = AppRequestInterceptManager.getInstance().onIntercept(resultCode, response, url) != AppRequestInterceptManager.ONINTERCEPT;
        if (isExit) {
            // The body is parsed again with Gson, so requestFail receives BaseRequestBean's code
            // and message.
            BaseRequestBean base = GsonProvider.getGson().fromJson(response, BaseRequestBean.class);
            AppLogger.logDebug(TAG, "请求转换结果：" + base.toString());
            requestFail(base.getResultCode(), base.getResultMsg());

            // 402 additionally refreshes the service time setting, after requestFail.
            if (402 == resultCode) {
                GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
            }
        } else {
            AppLogger.logError("onintercept request");
        }
    }


    public void onHandleError(Throwable throwable) {
        // 1000 covers anything unmatched below, including parse failures and NullPointerException;
        // the listed exception types are unrelated classes, so branch order does not matter.
        int resultCode = 1000;
        String errorMsg = "network error,try again!";
        if (mContext == null) {
            errorMsg = "network error,try again!";
        } else {
            // With a Context the message comes from the string resource; without one the English
            // fallback is kept. The text is the same for every code.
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
        onError(resultCode, errorMsg);
        // 错误提示
        AppLogger.logDebug(TAG, "请求错误:" + resultCode + ":" + throwable.getMessage());
    }


    /**
     * 解析范型
     */
    public Class<?> analysisClazzInfo(Object o) {
        // Reads the generic superclass of o's runtime class. For example, for an anonymous new
        // HttpListRequestResult<Foo>(...) {} this is HttpListRequestResult<Foo>, and Foo.class is
        // returned; a non-parameterized superclass makes the cast below throw ClassCastException.
        Type genType = o.getClass().getGenericSuperclass();
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        AppLogger.logInfo("多少个泛型;" + params.length);
        // Only the first type argument is returned, and it must be a plain Class; a parameterized
        // or type-variable argument fails the cast.
        return (Class<?>) params[0];
    }




    public Class<T> parasClass(T t) {
        Type superType;
        // analyze
        TypeVariable<?>[] vTypes = getClass().getTypeParameters();
        for (int i = 0, length = vTypes.length; i < length; i++) {
            AppLogger.logDebug(TAG, "type解析泛型:" + vTypes[i].getName());
        }
        Class<?> clazz = t.getClass();
        // Inspects the generic superclass of t's class, not of this observer.
        superType = clazz.getGenericSuperclass();
        AppLogger.logDebug(TAG, "开始解析泛型:" + clazz.getName());
        if (superType instanceof ParameterizedType) {
            ParameterizedType pType = (ParameterizedType) superType;
            AppLogger.logDebug(TAG, "析泛型:" + pType.toString());
            for (Type type : pType.getActualTypeArguments()) {
                // Unchecked cast; a type argument that is not a Class, such as a parameterized
                // type, throws ClassCastException.
                Class<T> queryClass = (Class<T>) type;
                AppLogger.logDebug(TAG, "填充的类型：" + queryClass.getName());
                // 类型适配后，返回值
                if (queryClass.getName().equals(mT.getClass().getName())) {
                    AppLogger.logDebug(TAG, "返回的类型：" + queryClass.getName());
                    return queryClass;
                }

            }
        }
        // Reached when t's superclass is not parameterized or none of its type arguments matches
        // mT's class.
        return null;
    }

}
