/*
 * Hands the request builders a RetroService for a base URL, built on RetrofitProvider's cached
 * Retrofit instances; a custom OkHttpClient gets a fresh, uncached instance.
 */
package com.jalvinia.libnetwork.retrofit.service;

import com.jalvinia.libnetwork.okhttp.download.DownloadInfo;
import com.jalvinia.libnetwork.retrofit.RetrofitProvider;

import okhttp3.OkHttpClient;

public class ServiceProvider {
    private static final ServiceProvider INSTANCE = new ServiceProvider();
    private volatile RetrofitProvider retrofitProvider = new RetrofitProvider();

    public static ServiceProvider instance() {
        return INSTANCE;
    }

    public String getDefaultBaseUrl() {
        return retrofitProvider.getDefaultBaseUrl();
    }

    public void setDefaultBaseUrl(String baseUrl) {
        retrofitProvider.setDefaultBaseUrl(baseUrl);
    }

    /**
     * Drops the cached Retrofit instances, so a new default client is used by later requests.
     */
    public synchronized void reset(String baseUrl) {
        RetrofitProvider provider = new RetrofitProvider();
        provider.setDefaultBaseUrl(baseUrl);
        retrofitProvider = provider;
    }

    public RetroService getRetroService(String baseUrl) {
        return retrofitProvider.getRetrofit(baseUrl).create(RetroService.class);
    }

    public RetroService getRetroService(String baseUrl, OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            return getRetroService(baseUrl);
        }
        return retrofitProvider.getRetrofit(baseUrl, okHttpClient).create(RetroService.class);
    }

    public RetroService getDownloadService(DownloadInfo downloadInfo) {
        return retrofitProvider.downloadRetrofit(downloadInfo).create(RetroService.class);
    }
}
