/*
 * Wraps one of two HTTP clients behind GET and POST helpers. The constructor picks
 * SecureHttpClient when the host package name matches a fixed value and OkHttp is loadable;
 * otherwise it picks HttpClient2. At most one of httpRequester and okHttpRequester is set, and
 * every method checks httpRequester first and falls back to the other. Requests are skipped with
 * an empty string when ClassLoaderUtils reports no network.
 */
package app.core;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.OkHttpClient;

public abstract class NetworkRequester {
    public Context context;
    public Handler handler;
    public HttpClient2 httpRequester;

    public SecureHttpClient okHttpRequester;

    public NetworkRequester(Context ctx, Handler handler) {
        try {
            this.context = ctx;
            this.handler = handler;
            // Both conditions must hold. Otherwise HttpClient2 is used, and it is the only client
            // that receives the Handler.
            if (ctx.getPackageName().equals("com.baidu.searchbox") && isOkHttpAvailable()) {
                LogHelper.logIfEnabled("okhttp 1");
                okHttpRequester = new SecureHttpClient(ctx);
            } else {
                httpRequester = new HttpClient2(ctx, handler);
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }
    }

    /**
     * Returns the getDeviceId value of whichever client was chosen, or "" if that call throws.
     */
    public String getLastBody() {
        try {
            HttpClient2 httpClient2 = this.httpRequester;
            if (httpClient2 == null) {
                return this.okHttpRequester.getDeviceId();
            }
            return httpClient2.getDeviceId();
        } catch (Throwable e) {
            ErrorLogger.logError(e);
            return "";
        }
    }

    /**
     * A null or empty url gives null, while no network gives "", so callers can tell the two cases
     * apart.
     */
    public String getRequest(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (!ClassLoaderUtils.isNetworkAvailable(this.context)) {
            LogHelper.logIfEnabled("------can not RequestNetBackground");
            return "";
        }
        HttpClient2 httpClient2 = this.httpRequester;
        if (httpClient2 != null) {
            return httpClient2.getSimple(url);
        }
        return this.okHttpRequester.fetch(url);
    }

    /**
     * Unlike getRequest, a null url throws IllegalArgumentException, and an empty url is passed on
     * to the client.
     */
    public String postForm(String url, byte[] requestBody) throws NetworkErrorException, IOException, HttpStatusException {
        if (url == null) {
            throw new IllegalArgumentException("postToServerForm request null");
        }
        if (!ClassLoaderUtils.isNetworkAvailable(this.context)) {
            LogHelper.logIfEnabled("------can not RequestNetBackground");
            return "";
        }
        HttpClient2 httpClient2 = this.httpRequester;
        if (httpClient2 != null) {
            return httpClient2.postBytes(url, requestBody);
        }
        return this.okHttpRequester.post(url, requestBody);
    }

    /**
     * Referencing OkHttpClient.class forces the class to load. If OkHttp is absent, the resulting
     * error is caught and false is returned.
     */
    public final boolean isOkHttpAvailable() {
        try {
            LogHelper.logIfEnabled("okht" + OkHttpClient.class.toString());
            return true;
        } catch (Throwable e) {
            ErrorLogger.logError(e);
            return false;
        }
    }
}
