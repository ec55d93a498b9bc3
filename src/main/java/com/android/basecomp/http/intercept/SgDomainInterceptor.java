/*
 * An OkHttp interceptor that, while SgDomainManager is enabled, points requests at the manager's
 * current domain instead of the original base URL, then reports network failures back to the
 * manager. A request is rewritten only when its URL starts with the original base URL and not
 * already with the current domain. Any failure while rewriting is logged, and the request is sent
 * unchanged. An IOException on the call notifies the manager, except for the collector URL, and is
 * then rethrown so callers still see the failure.
 */
package com.android.basecomp.http.intercept;

import com.android.basecomp.http.SgDomainManager;

import java.io.IOException;

import app.core.AppLogger;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 域名拦截器：将以原始BaseUrl开头的请求地址替换为当前域名
 */
public class SgDomainInterceptor implements Interceptor {

    private static final String TAG = "SgDomainInterceptor";

    /**
     * Null or empty URLs are not excluded. Only URLs containing the collector path are.
     */
    private boolean isExcludedUrl(String url) {
        if (url == null || url.isEmpty()) return false;
        return url.contains("/bd-collector/over/collect.html");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // 如果功能未启用，直接进行正常请求
        if (!SgDomainManager.INSTANCE.isEnabled()) {
            return chain.proceed(request);
        }

        // 尝试重定向URL
        // 如果当前url地址已存在保存的域名则替换
        String currentDomain = SgDomainManager.INSTANCE.getCurrentDomain();
        // A null or empty current domain means no rewrite, and the request goes out as it is.
        if (currentDomain != null && !currentDomain.isEmpty()) {
            try {
                HttpUrl originalUrl = request.url();
                // 检查是否已经是当前域名，如果不是，则进行替换
                if (!originalUrl.toString().startsWith(currentDomain)) {
                    // 获取原始BaseUrl，用于替换
                    String originalBaseUrl = SgDomainManager.INSTANCE.getOriginalBaseUrl();
                    // 如果原始URL包含原始BaseUrl，则替换为当前域名
                    if (!originalBaseUrl.isEmpty() && originalUrl.toString().startsWith(originalBaseUrl)) {
                        String newUrlStr = originalUrl.toString().replace(originalBaseUrl, currentDomain);
                        HttpUrl newHttpUrl = HttpUrl.parse(newUrlStr);
                        // If the rewritten text is not a valid URL, the original request is kept.
                        if (newHttpUrl != null) {
                            // 构建新的请求
                            request = request.newBuilder().url(newHttpUrl).build();
                        }
                    }
                }
            } catch (Exception e) {
                AppLogger.logError(TAG, "Failed to rewrite url: " + e.getMessage());
            }
        }

        try {
            // 继续处理请求
            Response response = chain.proceed(request);
            response.isSuccessful();
            return response;
        } catch (IOException e) {
            // 网络错误时通知域名管理器(排除的URL除外)
            AppLogger.logError(TAG, "Network error occurred: " + e.getMessage());
            // Checks the possibly rewritten URL. Only IOExceptions reach this block; other
            // exceptions propagate without notifying the manager.
            if (!isExcludedUrl(request.url().toString())) {
                SgDomainManager.INSTANCE.onErrorOccurred();
            }
            // Rethrown so that OkHttp and callers still get the network error after the manager
            // has been notified.
            throw e;
        }
    }
}
