/*
 * Sends blocking GET and POST requests over one process-wide OkHttpClient and returns the response
 * body as text. Every request is built by buildRequest, which stamps identifying headers,
 * including a device id derived from stored data and the engine's loaded version. Both get and
 * post turn any failure, including a non-200 status, into a logged error and an empty string. The
 * shared client is either injected once through setClient or created lazily by getClient with
 * strict hostname checking and a two-minute connect timeout.
 */
package app.core;

import android.content.Context;

import com.du.fsec.x6.EngineImpl;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class ApiClient {

    public static final byte[] buffer = new byte[1024];

    /**
     * Shared by all instances, and volatile so the double-checked creation in getClient publishes
     * a fully built client to other threads.
     */
    public static volatile OkHttpClient client;
    public Context context;
    public String deviceId;

    public ApiClient(Context context) {
        this.context = context;
    }

    /**
     * Takes effect only while no client exists, so the first client set or built wins and later
     * calls are ignored.
     */
    public static void setClient(OkHttpClient _client) {
        if (client == null) {
            client = _client;
        }
    }

    /**
     * An empty string comes back both on failure and for an empty response body.
     */
    public String get(String url) {
        try {
            Request request = buildRequest(url, null);
            Response response = getClient().newCall(request).execute();
            int code = response.code();
            if (code != 200) {
                response.close();
                throw new ErrorCodeException(code);
            }
            return response.body().string();
        } catch (Throwable e) {
            ReportUtils.logError(e);
            return "";
        }
    }

    /**
     * A non-null body makes buildRequest switch the request to POST with a form-urlencoded content
     * type.
     */
    public String post(String url, byte[] body) {
        try {
            Request request = buildRequest(url, body);
            Response response = getClient().newCall(request).execute();
            int code = response.code();
            if (code != 200) {
                response.close();
                throw new ErrorCodeException(code);
            }
            return response.body().string();
        } catch (Throwable e) {
            ReportUtils.logError(e);
            return "";
        }
    }

    public final OkHttpClient getClient() {
        try {
            // The outer check keeps the common path lock-free, and the second check inside the
            // lock stops two threads from each building a client.
            if (client == null) {
                synchronized (ApiClient.class) {
                    if (client == null) {
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        configureBuilder(builder);
                        // 120000 ms is a two-minute connect timeout.
                        builder.connectTimeout(120000L, TimeUnit.MILLISECONDS);
                        builder.addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                System.currentTimeMillis();
                                Response response = chain.proceed(chain.request());
                                System.currentTimeMillis();
                                return response;
                            }
                        });
                        client = builder.build();
                    }
                }
            }
        } catch (Throwable e) {
            ReportUtils.logError(e);
        }
        return client;
    }

    public final void configureBuilder(OkHttpClient.Builder builder) {
        try {
            // If this verifier cannot be loaded, the error is logged and the builder keeps
            // OkHttp's default verifier.
            builder.hostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        } catch (Throwable e) {
            ReportUtils.logError(e);
        }
    }

    public final Request buildRequest(String url, byte[] body) {
        Request request = null;
        try {
            MediaType contentType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
            String appKey = ReportUtils.getAppKey();
            String versionName = ReportUtils.getVersionName(context);
            String pluVersion = EngineImpl.sLoadVersion;
            // The device id is recomputed on every request and also kept in the deviceId field.
            deviceId = KeyProvider2.encode(SafeStorageUtil.getSecretValue(context));
            Request.Builder builder = new Request.Builder().url(url);
            if (body != null) { // post
                builder.post(RequestBody.create(contentType, body));
            }
            builder.addHeader("User-Agent", "x6/" + appKey + "/" + versionName + "/" + pluVersion)
                    .addHeader("Pragma", "no-cache")
                    .addHeader("Accept", "*/*")
                    .addHeader("Accept-Language", Locale.getDefault().getLanguage())
                    .addHeader("x-sdk-ver", ReportUtils.getPackageSegment() + "/" + ReportUtils.getSdkVersion(context))
                    .addHeader("x-plu-ver", "fsec_x6/" + pluVersion)
                    .addHeader("x-app-ver", context.getPackageName() + "/" + ReportUtils.getVersionName(context))
                    .addHeader("x-device-id", deviceId);
            builder.addHeader("x-auth-ver", "5");
            request = builder.build();
        } catch (Throwable ignored) {
            // Any failure while building is logged and null is returned.
            ReportUtils.logError(ignored);
        }
        return request;
    }

}
