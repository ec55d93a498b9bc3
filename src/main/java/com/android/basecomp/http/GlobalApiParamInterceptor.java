/*
 * OkHttp interceptor that rewrites each outgoing request. It adds configured headers, a trace id,
 * extra form fields and shared query parameters, then appends a signature over everything sent.
 * intercept runs injectHeaders, then injectBody, then injectUrl; the last two fill one pooled
 * TreeMap, and getSignature signs that key-sorted map before it goes back to the pool. The nested
 * Builder fills the maps and sets once, and every request then reads and writes those same
 * collections. A URL whose full text is in ignoredUrls keeps its own fields and gets the headers,
 * but no extra fields, timestamp, global query parameters or signature.
 */
package com.android.basecomp.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.helper.ComputeServiceTimeManager;
import com.android.basecomp.http.intercept.HtjRequestInterceptManager;
import com.appsflyer.AppsFlyerLib;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import app.core.TreeMapPool;
import app.core.DeviceUuidManager;
import app.core.DeviceInfo;
import app.core.UserPropertyManager;
import app.core.SignatureHelper;
import app.core.StringUtils;
import app.core.AppLogger;
import app.core.DeviceIdGenerator;
import app.core.UserSession;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全局拦截器
 */
public class GlobalApiParamInterceptor implements Interceptor {
    public static final String TAG = "GlobalApiParamInterceptor";
    /**
     * Added to every request's headers by injectHeaders; the keys and values come from
     * Builder.addHeader, which stores a null value as an empty string.
     */
    private Map<String, String> headerParamsMap;
    /**
     * Raw header lines in "name: value" form; OkHttp's Headers.Builder.add(String) splits each
     * line at its colon and rejects a line without one.
     */
    private List<String> headerLinesList;
    /**
     * Query parameters for non-POST requests. injectUrl copies this map for each request and writes
     * per-request values such as the timestamp and device fields into that copy only.
     */
    private Map<String, String> getQueryParamsMap;
    /**
     * Same role as getQueryParamsMap, used when the method is POST; getPostQueryParamsMap also
     * exposes it live.
     */
    private Map<String, String> postQueryParamsMap;
    /**
     * Fields appended to url-encoded POST bodies and included in the signature; they are skipped
     * for ignored URLs.
     */
    private Map<String, String> bodyParamsMap;
    /**
     * Holds the trace id of the most recent request; injectHeaders rebuilds it from the current
     * user id on every call.
     */
    private String traceId = null;

    private static final String SPECIAL_URL1 = "fingerpaydl/gateway.html";
    private static final String SPECIAL_URL2 = "fingerpay/gateway.html";
    private static final String SPECIAL_URL3 = "fingerpay/flow/gateway.html";
    private static final String SPECIAL_URL4 = "fingerpay/gatewayV2.html";

    /**
     * Compared with equals against the full request URL, query string included, so an entry must
     * match the URL exactly as sent.
     */
    private Set<String> ignoredUrls;
    /**
     * Exact-URL set; matching requests get the adId, gpsAdId and androidId query parameters.
     */
    private Set<String> needAddadIdUrls;

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        injectHeaders(request, builder);

        // The map comes from a shared pool and must go back through release once the signature is
        // computed. Because it is a TreeMap, keys stay sorted, so the signature does not depend on
        // the order in which parameters were added.
        TreeMap<String, String> paramsMap = TreeMapPool.getInstance().acquire();
        // Must run before injectUrl: both put into paramsMap and a later put of the same key wins.
        // As a result, URL and global query values replace a form field of the same name in the
        // signed set.
        injectBody(request, builder, paramsMap);

        HttpUrl.Builder urlBuilder = injectUrl(request, paramsMap);
        String url = request.url().toString();
        if (!ignoredUrls.contains(url)) {
            if (url.contains("resumeUpload")) {
                AppLogger.log("sign_log");
            }
            // The signature is appended to the URL but never put into paramsMap, so it does not
            // cover itself.
            urlBuilder.addQueryParameter("sign", getSignature(paramsMap));
        }
        builder.url(urlBuilder.build());
        TreeMapPool.getInstance().release(paramsMap);

        Request newRequest = builder.build();
        AppLogger.log("请求头:" + newRequest.headers().toString());
        return chain.proceed(newRequest);
    }

    private void injectHeaders(Request request, Request.Builder builder) {
        // Starts from the request's own headers, so configured headers are added alongside them; a
        // name already present ends up with two values.
        Headers.Builder headerBuilder = request.headers().newBuilder();
        for (Map.Entry<String, String> entry : headerParamsMap.entrySet()) {
            headerBuilder.add(entry.getKey(), entry.getValue());
        }

        for (String line : headerLinesList) {
            headerBuilder.add(line);
        }
        // builder.headers replaces the builder's whole header set, so the Connection and traceid
        // headers must be added after this call or they would be lost.
        builder.headers(headerBuilder.build());
        builder.addHeader("Connection", "close");

        String userId = UserSession.getInstance().getUserId();
        // Rebuilt per request from the current user id, so a login or logout changes the trace id
        // of the next request.
        traceId = DeviceIdGenerator.INSTANCE.buildHardwareId(userId);
        AppLogger.i(TAG, "traceId: " + traceId);
        String url = request.url() == null ? "" : request.url().toString();


        if (DeviceInfo.isDebugMode()) {
            AppLogger.debug(TAG + "_traceId", "url:" + url + ", traceId:" + traceId);
        }
        // The empty-string prefix turns a null trace id into the text "null" instead of passing
        // null to addHeader.
        builder.addHeader("traceid", "" + traceId);
    }

    private void injectBody(Request request, Request.Builder builder, TreeMap<String, String> paramsMap) {
        // Only POST bodies with the subtype x-www-form-urlencoded are rewritten. JSON, multipart
        // and bodiless POSTs, and all other methods, pass through unchanged and add nothing to the
        // signed parameters.
        if ("POST".equals(request.method())) {
            if (request.body() == null) {
                return;
            }
            MediaType mediaType = request.body().contentType();
            if (mediaType == null) {
                return;
            }
            String bodytype = mediaType.subtype();
            if (bodytype == null) {
                return;
            }
            if (bodytype.equals("x-www-form-urlencoded")) {
                injectFormBody(request, builder, paramsMap);
            }
        }

    }

    private void injectFormBody(Request request, Request.Builder builder, TreeMap<String, String> paramsMap) {
        // The cast relies on injectBody having already matched the url-encoded subtype.
        FormBody formBody = (FormBody) request.body();
        if (formBody == null && bodyParamsMap.size() == 0) {
            return;
        }
        // A fresh body is built so configured fields can be appended after the original ones in
        // order; for example, original a=1 plus configured b=2 gives a=1&b=2.
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (formBody != null) {
            for (int i = 0; i < formBody.size(); i++) {
                //添加进签名原始参数
                paramsMap.put(formBody.name(i), formBody.value(i));
                formBuilder.add(formBody.name(i), formBody.value(i));
            }
        }
        String url = request.url().toString();
        if (!ignoredUrls.contains(url)) {
            for (Map.Entry<String, String> entry : bodyParamsMap.entrySet()) {
                paramsMap.put(entry.getKey(), entry.getValue());
                formBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        // Replaces the original body on the new request.
        builder.post(formBuilder.build());
    }

    private HttpUrl.Builder injectUrl(Request request, TreeMap<String, String> paramsMap) {
        // The URL's existing query parameters go into the signed set as they are; they are not
        // re-added to the URL builder, which already carries them.
        for (int i = 0; i < request.url().querySize(); i++) {
            paramsMap.put(request.url().queryParameterName(i), request.url().queryParameterValue(i));
        }
        String url = request.url().toString();
        if (url.contains("resumeUpload")) {
            AppLogger.i("resumeUpload", "断点续传");
        }

        Map<String, String> queryParamsMap;
        // POST requests take their extra parameters from postQueryParamsMap and all others from
        // getQueryParamsMap; the chosen map is a per-request copy of the shared field.
        if ("POST".equals(request.method())) {
            if (url.contains(SPECIAL_URL1) || url.contains(SPECIAL_URL2) || url.contains(SPECIAL_URL3) || url.contains(SPECIAL_URL4)) {
                queryParamsMap = new ConcurrentHashMap<>(postQueryParamsMap);
            } else {
                queryParamsMap = new ConcurrentHashMap<>(postQueryParamsMap);
            }
        } else {
            queryParamsMap = new ConcurrentHashMap<>(getQueryParamsMap);
        }
        if (!ignoredUrls.contains(url)) {
            // Corrects the local clock by the offset from ComputeServiceTimeManager.getSpaceTime:
            // a local time of 1,000,500 ms with an offset of 500 gives timestamp 1000000.
            long timeInMillis = System.currentTimeMillis() - ComputeServiceTimeManager.getSpaceTime();
            queryParamsMap.put("timestamp", String.valueOf(timeInMillis));
        }


        AppLogger.i("GlobalApiParamInterceptor", "当前URL：" + url);
        if (needAddadIdUrls.contains(url)) {
            queryParamsMap.put("adId", UserPropertyManager.getInstance().getAdId());
            queryParamsMap.put("gpsAdId", UserPropertyManager.getInstance().getGpsAdId());
            queryParamsMap.put("androidId", UserPropertyManager.getInstance().getAndroidId());
        }
        // These device and attribution values are written for every request, ignored URLs
        // included, although only non-ignored URLs copy the map into the query.
        queryParamsMap.put("afId", AppsFlyerLib.getInstance().getAppsFlyerUID(AppStartHelper.INSTANCE.getApplication()));
        queryParamsMap.put("uuid", DeviceUuidManager.getInstance().getUuid());
        queryParamsMap.put("languageType", DeviceInfo.getLanguageType());
        queryParamsMap.put("channelCode", ChannelManager.getInstance().getChannelCode());
        queryParamsMap.put("userSource", UserPropertyManager.getInstance().getSource());
        queryParamsMap.put("medium", UserPropertyManager.getInstance().getMedium());
        queryParamsMap.put("campaign", UserPropertyManager.getInstance().getCampaign());
        String userId = UserSession.getInstance().getUserId();
        //登录前暂时不传 userId
        if (!StringUtils.isEmpty(userId)) {
            queryParamsMap.put("userId", userId);
        }
        // Same rule as userId: the session id is put only when UserSession returns a non-empty
        // value.
        String sessionId = UserSession.getInstance().getUserSession();
        if (!StringUtils.isEmpty(sessionId)) {
            queryParamsMap.put("sessionId", sessionId);
        }
        // Called after all global values are in the map, so HtjRequestInterceptManager receives
        // the full set for this URL just before it is copied into the query and the signed
        // parameters.
        HtjRequestInterceptManager.getInstance().inject(url, queryParamsMap);
        HttpUrl.Builder httpUrlBuilder = request.url().newBuilder();
        if (!ignoredUrls.contains(url)) {
            // Each entry is both appended to the URL and put into paramsMap, so everything added
            // here is also signed. addQueryParameter appends, so a key already in the URL appears
            // twice.
            for (Map.Entry<String, String> entry : queryParamsMap.entrySet()) {
                httpUrlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                paramsMap.put(entry.getKey(), entry.getValue());
            }
        }
        return httpUrlBuilder;
    }


    /**
     * Signs the key-sorted parameters with HttpConfig.SIGN_KEY through SignatureHelper.sign;
     * intercept sends the result as the sign query parameter.
     */
    private String getSignature(TreeMap<String, String> paramsMap) {
        return SignatureHelper.sign(paramsMap, HttpConfig.SIGN_KEY, "");
    }

    /**
     * Fills the interceptor created in its constructor, and build returns that same instance, so
     * calls made after build still change the live interceptor. Every adder ignores an empty key
     * or URL and stores a null value as an empty string.
     */
    public static class Builder {
        private GlobalApiParamInterceptor interceptor;

        public Builder() {
            this.interceptor = new GlobalApiParamInterceptor();
        }

        public GlobalApiParamInterceptor build() {
            return interceptor;
        }

        public Builder addHeader(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            interceptor.headerParamsMap.put(key, value == null ? "" : value);
            return this;
        }

        public Builder addHeaderLine(String headerLine) {
            if (TextUtils.isEmpty(headerLine)) {
                return this;
            }
            interceptor.headerLinesList.add(headerLine);
            return this;
        }

        public Builder addGetQueryParam(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            interceptor.getQueryParamsMap.put(key, value == null ? "" : value);
            return this;
        }

        public Builder addPostQueryParam(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            interceptor.postQueryParamsMap.put(key, value == null ? "" : value);
            return this;
        }

        public Builder addFormBodyParam(String key, String value) {
            if (TextUtils.isEmpty(key)) {
                return this;
            }
            interceptor.bodyParamsMap.put(key, value == null ? "" : value);
            return this;
        }

        public Builder addIgnoreGlobalParamUrl(String url) {
            if (TextUtils.isEmpty(url)) {
                return this;
            }
            interceptor.ignoredUrls.add(url);
            return this;
        }

        public Builder addAdIdGlobalParamUrl(String url) {
            if (TextUtils.isEmpty(url)) {
                return this;
            }
            interceptor.needAddadIdUrls.add(url);
            return this;
        }

    }

    /**
     * Private, so instances come only from Builder; the ConcurrentHashMap fields reject null
     * values, and the adders turn null into an empty string before putting.
     */
    private GlobalApiParamInterceptor() {
        headerParamsMap = new ConcurrentHashMap<>();
        headerLinesList = new ArrayList<>();
        getQueryParamsMap = new ConcurrentHashMap<>();
        postQueryParamsMap = new ConcurrentHashMap<>();
        bodyParamsMap = new ConcurrentHashMap<>();
        ignoredUrls = new HashSet<>();
        needAddadIdUrls = new HashSet<>();
    }

    /**
     * Returns the live map, not a copy: entries a caller puts or removes change the query
     * parameters of every later POST request.
     */
    public Map<String, String> getPostQueryParamsMap() {
        return postQueryParamsMap;
    }

    /**
     * Returns the live map used for non-POST requests; changes made by a caller apply to every
     * later such request.
     */
    public Map<String, String> getQueryParamsMap() {
        return getQueryParamsMap;
    }
}
