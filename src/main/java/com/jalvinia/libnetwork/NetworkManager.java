/*
 * Entry point of the network library: holds the app context and hands out the request builders
 * (key-value POST, string POST, GET and download). Config is applied once at start by the app
 * (NetWorkSetManager) and sets the default base URL and the shared OkHttpClient.
 */
package com.jalvinia.libnetwork;

import android.content.Context;

import com.jalvinia.libnetwork.okhttp.OkClientProvider;
import com.jalvinia.libnetwork.request.DownloadRequest;
import com.jalvinia.libnetwork.request.PostFileBlockRequest;
import com.jalvinia.libnetwork.request.PostFileRequest;
import com.jalvinia.libnetwork.request.GetRequest;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;
import com.jalvinia.libnetwork.request.PostStringRequest;
import com.jalvinia.libnetwork.retrofit.service.ServiceProvider;
import com.jalvinia.libnetwork.util.NLog;

import okhttp3.OkHttpClient;

public class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();
    private Context appContext;

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setDefaultBaseUrl(String baseUrl) {
        ServiceProvider.instance().setDefaultBaseUrl(baseUrl);
    }

    public PostKeyValueRequest.Builder postKeyValue() {
        return new PostKeyValueRequest.Builder();
    }

    public PostStringRequest.Builder postString() {
        return new PostStringRequest.Builder();
    }

    public GetRequest.Builder get() {
        return new GetRequest.Builder();
    }

    public DownloadRequest.Builder download() {
        return new DownloadRequest.Builder();
    }

    public PostFileRequest.Builder postFile() {
        return new PostFileRequest.Builder();
    }

    public PostFileBlockRequest.Builder postFileBlock() {
        return new PostFileBlockRequest.Builder();
    }

    public static class Config {
        private Context appContext;
        private String baseUrl;
        private boolean logEnabled;
        private OkHttpClient okHttpClient;

        public Config appContext(Context context) {
            this.appContext = context;
            return this;
        }

        public Config baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Config logEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Config okClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public NetworkManager build() {
            INSTANCE.appContext = appContext != null ? appContext.getApplicationContext() : null;
            NLog.setEnabled(logEnabled);
            OkClientProvider.setDefaultClient(okHttpClient);
            ServiceProvider.instance().reset(baseUrl);
            return INSTANCE;
        }
    }
}
