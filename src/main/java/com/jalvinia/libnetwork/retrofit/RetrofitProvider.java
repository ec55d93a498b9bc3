/*
 * Supplies Retrofit instances that convert bodies to String and return RxJava2 types. Plain
 * lookups by base URL go through a small LRU cache and fall back to defaultBaseUrl when the URL is
 * empty, while the custom-client, upload and download paths build a fresh instance on every call.
 * setDefaultBaseUrl must run before any fallback is needed, because android.util.LruCache rejects
 * a null key.
 */
package com.jalvinia.libnetwork.retrofit;

import android.text.TextUtils;
import android.util.LruCache;

import com.jalvinia.libnetwork.okhttp.OkClientProvider;
import com.jalvinia.libnetwork.okhttp.download.DownloadInfo;
import com.jalvinia.libnetwork.retrofit.converter.StringConverterFactory;
import com.jalvinia.libnetwork.util.NLog;
import com.jalvinia.libnetwork.util.URLUtil;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitProvider {
    private String defaultBaseUrl;
    /**
     * Default sizeOf counts each entry as 1, so three base URLs fit; asking for a fourth evicts
     * the least recently used one.
     */
    private LruCache<String, Retrofit> retrofitCache = new LruCache<>(3);

    public RetrofitProvider() {
    }

    private static Retrofit customBaseUrlRetrofit(String baseUrl) {
        return customBaseUrlRetrofit(baseUrl, null);
    }

    private static Retrofit customBaseUrlRetrofit(String baseUrl, OkHttpClient okHttpClient) {
        // A null client falls back to the shared default client.
        if (okHttpClient == null) {
            okHttpClient = OkClientProvider.defaultClient();
        }
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(StringConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    public Retrofit downloadRetrofit(DownloadInfo downloadInfo) {
        String url = downloadInfo.getFileUrl();
        String baseUrl = URLUtil.getBaseUrl(url);
        // A file on the default host, or a URL whose base cannot be taken, gets the cached default
        // instance, whose client carries no progress listener.
        if (TextUtils.isEmpty(baseUrl) || baseUrl.equals(defaultBaseUrl)) {
            return getRetrofit(defaultBaseUrl);
        }
        // Other hosts get a new client wrapping the download's progress listener, and the new
        // instance is not cached.
        OkHttpClient okHttpClient = OkClientProvider.downloadClient(downloadInfo.getProgressListenerWrapper());
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(StringConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }

    public String getDefaultBaseUrl() {
        return defaultBaseUrl;
    }

    public Retrofit getRetrofit() {
        return getRetrofit(null);
    }

    public Retrofit getRetrofit(String baseUrl) {
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = defaultBaseUrl;
        }
        // The cache key is the resolved base URL, so an empty argument and the default URL share
        // one entry.
        Retrofit retrofit = retrofitCache.get(baseUrl);
        if (retrofit == null) {
            retrofit = customBaseUrlRetrofit(baseUrl);
            retrofitCache.put(baseUrl, retrofit);
            return retrofit;
        }
        return retrofit;
    }

    /**
     * Never touches the cache, so each call builds a new Retrofit around the given client, or the
     * default client when it is null.
     */
    public Retrofit getRetrofit(String baseUrl, OkHttpClient okHttpClient) {
        NLog.e("RetrofitProvider", "custom client, baseUrl =" + baseUrl);
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = defaultBaseUrl;
        }
        return customBaseUrlRetrofit(baseUrl, okHttpClient);
    }

    public void setDefaultBaseUrl(String defaultBaseUrl) {
        this.defaultBaseUrl = defaultBaseUrl;
    }

    /**
     * The argument is used directly as the Retrofit base URL, with the upload client.
     */
    public Retrofit uploadRetrofit(String url) {
        if (TextUtils.isEmpty(url)) {
            url = defaultBaseUrl;
        }
        return customBaseUrlRetrofit(url, OkClientProvider.uploadClient());
    }
}
