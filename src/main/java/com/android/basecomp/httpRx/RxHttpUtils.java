/*
 * Static entry point for the HTTP layer, holding the OkHttp, Retrofit and cache builders plus the
 * global config as shared state. init must run first with a Context; until then, getContext,
 * getOkHttpBuilder, getRetrofitBuilder and getApiCacheBuilder throw IllegalStateException. The
 * verb methods only create request objects for the given URL. Cancellation goes to ApiManager by
 * tag, and cache operations build an ApiCache from the shared builder on every call.
 */
package com.android.basecomp.httpRx;

import android.content.Context;

import com.android.basecomp.httpRx.callback.UCallback;
import com.android.basecomp.httpRx.config.HttpGlobalConfig;
import com.android.basecomp.httpRx.core.ApiCache;
import com.android.basecomp.httpRx.core.ApiManager;
import com.android.basecomp.httpRx.request.BaseHttpRequest;
import com.android.basecomp.httpRx.request.DeleteRequest;
import com.android.basecomp.httpRx.request.GetRequest;
import com.android.basecomp.httpRx.request.HeadRequest;
import com.android.basecomp.httpRx.request.OptionsRequest;
import com.android.basecomp.httpRx.request.PatchRequest;
import com.android.basecomp.httpRx.request.PostRequest;
import com.android.basecomp.httpRx.request.PutRequest;
import com.android.basecomp.httpRx.request.RetrofitRequest;
import com.android.basecomp.httpRx.request.UploadRequest;

import io.reactivex.disposables.Disposable;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class RxHttpUtils {
	//网络请求的全局配置参数类
	private static final HttpGlobalConfig NET_GLOBAL_CONFIG = HttpGlobalConfig.getInstance();
	/**
	 * Built lazily from okHttpBuilder on the first getOkHttpClient call. Builder changes made
	 * after that are not applied to this cached client.
	 */
	private static OkHttpClient okHttpClient;
	private static OkHttpClient.Builder okHttpBuilder;
	private static Retrofit.Builder retrofitBuilder;
	/**
	 * Holds only the application context taken in init, never the caller's own Context.
	 */
	private static Context context;
	private static ApiCache.Builder apiCacheBuilder;

	/**
	 * 获取网络请求的全局配置
	 *
	 * @return HttpGlobalConfig
	 */
	public static HttpGlobalConfig CONFIG() {
		return NET_GLOBAL_CONFIG;
	}

	/**
	 * 添加一条网络请求监听
	 *
	 * @param tag        网络请求的tag
	 * @param disposable 网络请求的监听
	 */
	public static void addDisposable(Object tag, Disposable disposable) {
		// Registering under a tag lets cancelTag(tag) or cancelAll() dispose this request later.
		ApiManager.get().add(tag, disposable);
	}

	/**
	 * @param request request
	 * @return BaseHttpRequest
	 */
	public static BaseHttpRequest base(BaseHttpRequest request) {
		// A null request yields a GetRequest with an empty URL rather than null.
		if (request != null) {
			return request;
		}
		return new GetRequest("");
	}

	/**
	 * 取消全部的网络请求
	 */
	public static void cancelAll() {
		ApiManager.get().cancelAll();
	}

	/**
	 * 通过tag取消网络请求
	 *
	 * @param tag 网络请求的tag
	 */
	public static void cancelTag(Object tag) {
		ApiManager.get().cancel(tag);
	}

	/**
	 * 清空全部的网络缓存
	 *
	 * @return Disposable
	 */
	public static Disposable clearCache() {
		// Requires init, because getApiCache builds through getApiCacheBuilder, which throws
		// before init.
		return getApiCache().clear();
	}

	/**
	 * delete请求
	 *
	 * @param url url
	 * @return DeleteRequest
	 */
	public static DeleteRequest delete(String url) {
		return new DeleteRequest(url);
	}

	/**
	 * get请求
	 *
	 * @param url url
	 * @return GetRequest
	 */
	public static GetRequest get(String url) {
		return new GetRequest(url);
	}

	/**
	 * @return ApiCache
	 */
	public static ApiCache getApiCache() {
		// Each call builds a new ApiCache from the shared builder; nothing here stores the result.
		return getApiCacheBuilder().build();
	}

	/**
	 * @return ApiCache.Builder
	 */
	public static ApiCache.Builder getApiCacheBuilder() {
		if (apiCacheBuilder == null) {
			throw new IllegalStateException("Please call ViseHttp.init(this) in Application to initialize!");
		}
		return apiCacheBuilder;
	}

	/**
	 * 获取全局的Context
	 *
	 * @return Context
	 */
	public static Context getContext() {
		if (context == null) {
			throw new IllegalStateException("Please call ViseHttp.init(this) in Application to initialize!");
		}
		return context;
	}

	/**
	 * @return OkHttpClient.Builder
	 */
	public static OkHttpClient.Builder getOkHttpBuilder() {
		if (okHttpBuilder == null) {
			throw new IllegalStateException("Please call ViseHttp.init(this) in Application to initialize!");
		}
		return okHttpBuilder;
	}

	/**
	 * 获取okhttp的OkHttpClient
	 *
	 * @return OkHttpClient
	 */
	public static OkHttpClient getOkHttpClient() {
		if (okHttpClient == null) {
			// The client is built once. After that, getOkHttpClient keeps returning it even if the
			// builder has since been changed.
			okHttpClient = getOkHttpBuilder().build();
		}
		return okHttpClient;
	}

	/**
	 * @return Retrofit.Builder
	 */
	public static Retrofit.Builder getRetrofitBuilder() {
		if (retrofitBuilder == null) {
			throw new IllegalStateException("Please call ViseHttp.init(this) in Application to initialize!");
		}
		return retrofitBuilder;
	}

	/**
	 * head请求
	 *
	 * @param url url
	 * @return HeadRequest
	 */
	public static HeadRequest head(String url) {
		return new HeadRequest(url);
	}

	/**
	 * ViseHttp的初始化，
	 * 必须在Application中调用该方法进行初始化
	 *
	 * @param context Context
	 */
	public static void init(Context context) {
		// Only the first call with a non-null context takes effect; later calls leave the existing
		// builders untouched. A null context leaves everything uninitialized, so the getters keep
		// throwing.
		if (RxHttpUtils.context == null && context != null) {
			// Storing the application context keeps this static field from holding the context
			// object the caller passed in.
			RxHttpUtils.context = context.getApplicationContext();
			okHttpBuilder = new OkHttpClient.Builder();
			retrofitBuilder = new Retrofit.Builder();
			// The cache builder receives the application context stored on the line above, not the
			// argument.
			apiCacheBuilder = new ApiCache.Builder(RxHttpUtils.context);
		}
	}

	/**
	 * options请求
	 *
	 * @param url url
	 * @return OptionsRequest
	 */
	public static OptionsRequest options(String url) {
		return new OptionsRequest(url);
	}

	/**
	 * patch请求
	 *
	 * @param url url
	 * @return PatchRequest
	 */
	public static PatchRequest patch(String url) {
		return new PatchRequest(url);
	}

	/**
	 * post请求
	 *
	 * @param url url
	 * @return PostRequest
	 */
	public static PostRequest post(String url) {
		return new PostRequest(url);
	}

	/**
	 * put请求
	 *
	 * @param url url
	 * @return PutRequest
	 */
	public static PutRequest put(String url) {
		return new PutRequest(url);
	}

	/**
	 * 通过key清空key对应的网络缓存
	 *
	 * @param key 网络缓存的key
	 */
	public static void removeCache(String key) {
		// This also builds a fresh ApiCache, so it throws the same IllegalStateException before
		// init.
		getApiCache().remove(key);
	}

	/**
	 * 使用Retrofit
	 *
	 * @return RetrofitRequest
	 */
	public static <T> RetrofitRequest retrofit() {
		// Unlike the verb factories, this takes no URL and returns a new RetrofitRequest.
		return new RetrofitRequest();
	}

	/**
	 * 文件上传的请求
	 *
	 * @param url url
	 * @return UploadRequest
	 */
	public static UploadRequest upload(String url) {
		return new UploadRequest(url);
	}

	/**
	 * 文件上传的请求
	 *
	 * @param url   url
	 * @param uCallback uCallback
	 * @return UploadRequest
	 */
	public static UploadRequest upload(String url, UCallback uCallback) {
		// Same as upload(url), but hands the UCallback to the request.
		return new UploadRequest(url, uCallback);
	}

}
