/*
 * Observes HttpResult<String> emissions from an RxJava stream for login-style requests and turns
 * each one into typed callbacks. handleRespone sends a transport throwable to onHandleError, which
 * maps the exception type to a numeric code and calls onError(int, String). Otherwise the body's
 * resultCode, resultMsg and resultInfo are read with fastjson. A resultCode of 0 builds a bean of
 * mClassType with Gson and calls onSuccess. Any other code passes through the request interceptor
 * and then reaches requestFail, or onUserRegisterRequestFail for a third-party login whose
 * isFirstLogin is "1". When mIsProcessl is set and a Context exists, a blocking progress dialog is
 * shown in onStart and dismissed in onComplete or onError.
 */
package com.android.basecomp.http;

import android.app.Dialog;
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
import app.core.JsonProvider;

/**
 * 处理用户登录请求的个人处理结果类
 */
public abstract class UserLoginCommonRequestResult<T extends BaseRequestBean<T>>
		extends DisposableObserver<HttpResult<String>> {

	private final static String TAG = "Okhttp_logger";
	private Context mContext;
	/**
	 * Overwritten with the request URL on every response, or with an empty string when the result
	 * has no request record; handleNonSuccess reads it to choose the third-party login path.
	 */
	private String mUrl = "CommonRequestResult";
	private CommonDialog dialog;
	private T mT;
	/**
	 * Target class for Gson in buildBean; the (Context, T) constructor takes it from t.
	 */
	private Class<?> mClassType;
	/**
	 * Controls both the progress dialog and the parsing route: when true, handleRespone always
	 * parses inline.
	 */
	private boolean mIsProcessl;

	/**
	 * Without a Context no dialog is shown, and onHandleError falls back to an English message
	 * instead of a string resource.
	 */
	public UserLoginCommonRequestResult(Class<?> classType, boolean isProcess) {
		mClassType = classType;
		mIsProcessl = isProcess;
	}

	public UserLoginCommonRequestResult(Context context, Class<?> classType, boolean isProcess) {
		mContext = context;
		mClassType = classType;
		mIsProcessl = isProcess;
	}

	/**
	 * Sets mT, which parasClass compares against, and takes mClassType from t; mIsProcessl stays
	 * false, so no dialog is shown.
	 */
	public UserLoginCommonRequestResult(Context context, T t) {
		mContext = context;
		this.mT = t;
		mClassType = t != null ? t.getClass() : null;
	}

	/**
	 * Returns the first actual type argument of the object's generic superclass, so an anonymous
	 * subclass of UserLoginCommonRequestResult<FooBean> yields FooBean.class; the cast throws
	 * ClassCastException when that superclass is not parameterized.
	 */
	public Class<?> analysisClazzInfo(Object object) {
		Type genType = object.getClass().getGenericSuperclass();
		Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
		AppLogger.e("多少个泛型;" + params.length);
		Class<T> clazz = (Class<T>) params[0];
		return clazz;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (mIsProcessl && mContext != null) {
			startProcess();
		}
	}

	/**
	 * Dismisses any earlier dialog first so that at most one is held, then shows a non-cancelable
	 * centered dialog; without a Context it only clears the old one.
	 */
	public void startProcess() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		if (mContext == null) {
			return;
		}
		dialog = new CommonDialog.Builder(mContext, R.style.dialog_waiting)
				.setLayout(R.layout.basecomp_dialog_process_circle).setCancelable(false)
				.setGravity(Gravity.CENTER).show();
	}

	@Override
	public void onComplete() {
		endProcess();
	}

	@Override
	public void onError(Throwable t) {
		endProcess();
		onHandleError(t);
	}

	@Override
	public void onNext(HttpResult<String> t) {
		handleRespone(t);
	}

	public abstract void onSuccess(T t);

	public abstract void onError(int errorno, String errorMsg);
	public abstract void requestFail(int errorNo, String errorMsg);
	public abstract void onUserRegisterRequestFail(int errorNo, String errorMsg);

	/**
	 * 异常处理
	 */
	public void onHandleError(Throwable e) {
		// The message is the same for every exception; only errorNo tells them apart.
		String errorMsg = mContext == null ? "network error,try again!" : mContext.getResources()
				.getString(R.string.net_work_error);
		int errorNo = 1000;
		// The first matching type wins and any unlisted type keeps 1000; for example, a
		// SocketTimeoutException gives 1001 and an IllegalStateException gives 1000.
		if (e instanceof SocketTimeoutException) {
			errorNo = 1001;
		} else if (e instanceof ConnectException) {
			errorNo = 1002;
		} else if (e instanceof UnknownHostException) {
			errorNo = 1003;
		} else if (e instanceof UnknownServiceException) {
			errorNo = 1004;
		} else if (e instanceof SSLKeyException) {
			errorNo = 1007;
		} else if (e instanceof SSLHandshakeException) {
			errorNo = 1008;
		} else if (e instanceof SSLProtocolException) {
			errorNo = 1009;
		} else if (e instanceof NoRouteToHostException) {
			errorNo = 1005;
		} else if (e instanceof SSLPeerUnverifiedException) {
			errorNo = 1006;
		}
		onError(errorNo, errorMsg);
	}

	/**
	 * Deserializes resultInfo into mClassType and copies the outer code and message onto it; any
	 * exception here propagates to the caller, which routes it to onHandleError.
	 */
	private T buildBean(int resultCode, String resultMsg, String resultInfo) {
		T t = (T) JsonProvider.getGson().fromJson(resultInfo, mClassType);
		t.setResultCode(resultCode);
		t.setResultMsg(resultMsg);
		AppLogger.debug(TAG, "转换数据后:" + t.toString());
		return t;
	}

	/**
	 * Handles every nonzero resultCode.
	 */
	private void handleNonSuccess(int resultCode, String resultMsg, String resultInfo,
			String response, String url) {
		// A return of 0 means the interceptor consumed the response: no failure callback runs, and
		// the 402 re-query below is skipped as well.
		if (AppRequestInterceptManager.getInstance().onIntercept(resultCode, response, url) == AppRequestInterceptManager.ONINTERCEPT) {
			AppLogger.warn("onintercept request");
			return;
		}
		Gson gson = JsonProvider.getGson();
		// Only URLs containing thirdLogin.json inspect resultInfo. An isFirstLogin of "1" reports
		// onUserRegisterRequestFail with the outer code and message. Any other value, a missing
		// key or a parse failure falls back to requestFail, with the code and message re-read from
		// the full response.
		if (url.contains("thirdLogin.json")) {
			try {
				JSONObject jsonObject = JSON.parseObject(resultInfo);
				if (jsonObject != null) {
					if (jsonObject.containsKey("isFirstLogin")) {
						String isFristLogin = jsonObject.getString("isFirstLogin");
						if ("1".equals(isFristLogin)) {
							onUserRegisterRequestFail(resultCode, resultMsg);
						} else {
							BaseRequestBean t = gson.fromJson(response, BaseRequestBean.class);
							AppLogger.debug(TAG, "请求转换结果：" + t.toString());
							requestFail(t.getResultCode(), t.getResultMsg());
						}
					} else {
						BaseRequestBean t = gson.fromJson(response, BaseRequestBean.class);
						AppLogger.debug(TAG, "请求转换结果：" + t.toString());
						requestFail(t.getResultCode(), t.getResultMsg());
					}
				} else {
					BaseRequestBean t = gson.fromJson(response, BaseRequestBean.class);
					AppLogger.debug(TAG, "请求转换结果：" + t.toString());
					requestFail(t.getResultCode(), t.getResultMsg());
				}
			} catch (Throwable t) {
				BaseRequestBean t1 = gson.fromJson(response, BaseRequestBean.class);
				AppLogger.debug(TAG, "请求转换结果：" + t1.toString());
				requestFail(t1.getResultCode(), t1.getResultMsg());
			}
		} else {
			BaseRequestBean t = gson.fromJson(response, BaseRequestBean.class);
			AppLogger.debug(TAG, "请求转换结果：" + t.toString());
			requestFail(t.getResultCode(), t.getResultMsg());
		}
		// 402 时重新查询服务器时间配置
        if (402 == resultCode) {
            GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
        }
	}

	private void parseInline(String response, String url) {
		try {
			JSONObject jsonObject = JSON.parseObject(response);
			// getInteger yields an Integer, so a missing resultCode unboxes null and throws; the
			// outer catch then sends it to onHandleError.
			int resultCode = jsonObject.getInteger("resultCode");
			String resultMsg = jsonObject.getString("resultMsg");
			String resultInfo = jsonObject.getString("resultInfo");
			// The inner catch means an exception thrown by buildBean or by the subscriber's
			// onSuccess is also reported through onHandleError.
			if (resultCode == 0) {
				try {
					T t = buildBean(resultCode, resultMsg, resultInfo);
					onSuccess(t);
				} catch (Exception e) {
					AppLogger.error(TAG, "错误：" + e);
					onHandleError(e);
				}
			} else {
				handleNonSuccess(resultCode, resultMsg, resultInfo, response, url);
			}
		} catch (Exception e) {
			onHandleError(e);
		}
	}

	/**
	 * Makes the same decisions as parseInline, but parsing and bean construction run inside
	 * ResultParseDispatcher.executeParse. Every outcome, parse failures included, is delivered
	 * through postCallback with onHandleError passed as its error handler.
	 */
	private void parseOnWorker(final String response, final String url) {
		ResultParseDispatcher.executeParse(() -> {
			try {
				JSONObject jsonObject = JSON.parseObject(response);
				int resultCode = jsonObject.getInteger("resultCode");
				String resultMsg = jsonObject.getString("resultMsg");
				String resultInfo = jsonObject.getString("resultInfo");
				if (resultCode == 0) {
					// 在子线程中构造 bean，再回调结果
					final T t = buildBean(resultCode, resultMsg, resultInfo);
					ResultParseDispatcher.postCallback(this, () -> onSuccess(t),
							this::onHandleError);
				} else {
					ResultParseDispatcher.postCallback(this,
							() -> handleNonSuccess(resultCode, resultMsg, resultInfo,
									response,
									url),
							this::onHandleError);
				}
			} catch (Throwable th) {
				ResultParseDispatcher.postCallback(this, () -> onHandleError(th), this::onHandleError);
			}
		});
	}

	public void handleRespone(HttpResult<String> httpResult) {
		Throwable throwable = httpResult.getThrowable();
		if (throwable != null) {
			onHandleError(throwable);
			return;
		}
		String response = httpResult.getResponse();
		AppLogger.debug(TAG, response);
		mUrl = httpResult.getRequestRecord() != null ? httpResult.getRequestRecord().getUrl() : "";
		// Worker parsing is used only when the dispatcher allows it and no progress dialog was
		// requested; otherwise parsing and callbacks run on the calling thread.
		if (ResultParseDispatcher.shouldParseOnWorker() && !mIsProcessl) {
			parseOnWorker(response, mUrl);
		} else {
			parseInline(response, mUrl);
		}

	}

	/**
	 * Does nothing once dialog is null; if dismissing throws, the failure is logged and dialog
	 * keeps its reference.
	 */
	public void endProcess() {
		if (dialog != null) {
			try {
				dialog.dismiss();
				dialog = null;
			} catch (Throwable e) {
				AppLogger.warn(e.toString());
			}
		}
	}

	/**
	 * Logs this class's type parameter names, then scans the actual type arguments of t's generic
	 * superclass and returns the one whose class name equals mT's. It returns null when that
	 * superclass is not parameterized or nothing matches. It depends on mT, which only the
	 * (Context, T) constructor sets.
	 */
	public Class<T> parasClass(T t) {
		TypeVariable<?>[] typeParams = this.getClass().getTypeParameters();
		for (int i = 0, length = typeParams.length; i < length; i++) {
			AppLogger.debug(TAG, "type解析泛型:" + typeParams[i].getName());
		}
		Class<?> cls = t.getClass();
		Type type = cls.getGenericSuperclass();
		AppLogger.debug(TAG, "开始解析泛型:" + cls.getName());
		if (type instanceof ParameterizedType) {
			ParameterizedType parameterizedType = (ParameterizedType) type;
			AppLogger.debug(TAG, "析泛型:" + parameterizedType.toString());
			Type[] arguments = parameterizedType.getActualTypeArguments();
			for (Type argument : arguments) {
				Class<T> entityClass = (Class<T>) argument;
				AppLogger.debug(TAG, "填充的类型：" + entityClass.getName());
				if (entityClass.getName().equals(mT.getClass().getName())) {
					AppLogger.debug(TAG, "返回的类型：" + entityClass.getName());
					return entityClass;
				}
			}
		}
		return null;
	}
}
