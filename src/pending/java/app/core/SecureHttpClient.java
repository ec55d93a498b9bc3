/*
 * Sends HTTPS GET and POST calls through one shared OkHttpClient and returns the body text of 200
 * responses, or "" on any failure. buildRequest attaches identifying headers and recomputes
 * deviceId on every call. getClient builds the client once, using configureSsl for trust and
 * hostname checks and adding an interceptor that may pass the peer chain to buildCertificatePins.
 * That method hashes server public keys and keeps the latest hash plus a JSON history in
 * SettingsStore, and an encoded certificate text in FsDatabaseManager. The client and socket
 * factory are static, so the first build fixes their settings.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.du.fsec.x0.EngineImpl;

import java.io.IOException;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SecureHttpClient {

    /**
     * Built once by getClient under the class lock. It is volatile so the unlocked first null
     * check sees a fully built client.
     */
    public static volatile OkHttpClient okHttpClient;
    /**
     * Cached by the first configureSsl. Once set, later builds take the early branch with the
     * strict verifier and ignore realHost.
     */
    public static SSLSocketFactory sslSocketFactory;
    public static final byte[] buffer = new byte[1024];
    public Context context;
    public String deviceId;
    /**
     * Used only as the connect timeout, two minutes, and read only when the shared client is first
     * built. Changing it afterwards has no effect on that client.
     */
    public long timeoutMillis = 2 * 60 * 1000;

    public SecureHttpClient(Context con) {
        this.context = con;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String fetch(String url) {
        return fetchWithHost(url, "");
    }

    /**
     * The url doubles as getClient's host argument and host becomes realHost, but only on the call
     * that builds the client. buildRequest gets an empty hostName here, so no Host header is
     * added. Non-200 codes become HttpStatusException and, like network errors, are logged and
     * mapped to "".
     */
    public String fetchWithHost(String url, String host) {
        try {
            Request req = buildRequest(url, "", null);
            OkHttpClient client = getClient(url, host);
            Response response = client.newCall(req).execute();
            int code = response.code();
            if (code == 200) {
                return response.body().string();
            } else {
                response.close();
                throw new HttpStatusException(code);
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }

        return "";
    }

    /**
     * Same flow as fetchWithHost, except that non-null bytes become a form-encoded POST body. With
     * null bytes, buildRequest adds no body and the request is a GET.
     */
    public String postWithHost(String url, String host, byte[] bytes) {
        try {
            Request req = buildRequest(url, "", bytes);
            OkHttpClient client = getClient(url, host);
            Response response = client.newCall(req).execute();
            int code = response.code();
            if (code == 200) {
                return response.body().string();
            } else {
                response.close();
                throw new HttpStatusException(code);
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }

        return "";
    }

    public String post(String url, byte[] bytes) {
        return postWithHost(url, "", bytes);
    }

    /**
     * Delegates every trust decision unchanged to the platform default X509 trust manager and logs
     * failures. Any non-certificate error from the delegate is rethrown as CertificateException,
     * so the handshake still fails.
     */
    public class LoggingTrustManager implements X509TrustManager {

        public X509TrustManager delegate;

        public LoggingTrustManager(X509TrustManager delegate) {
            this.delegate = delegate;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            try {
                delegate.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                ErrorLogger.log(e);
                throw e;
            } catch (Throwable e) {
                ErrorLogger.log(e);
                throw new CertificateException(e);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    /**
     * Returns one hash per certificate, each followed by ";", in chain order; a two-certificate
     * chain gives "h1;h2;". Each hash is taken over the Base64 public key with line breaks
     * removed. A certificate whose cast or hashing throws is reported with code "1010" and skipped
     * without its ";". Returns "" when the "plc24" switch is off, when nothing was hashed, or on
     * error. A result that differs from the stored hash replaces it and is appended to the
     * history.
     */
    public final String buildCertificatePins(List<Certificate> certificates) {
        try {
            if (!ErrorLogger.isEnabled(context, "plc24", true)) {
                return "";
            }
            SettingsStore store = new SettingsStore(context);
            StringBuilder sb = new StringBuilder();
            String hash = "";
            for (Certificate certificate : certificates) {
                try {
                    X509Certificate x509cert = (X509Certificate) certificate;
                    sb.append(x509cert.toString()).append(";");
                    byte[] encoded = x509cert.getPublicKey().getEncoded();
                    // A null encoding adds nothing, but the ";" below is still appended, so that
                    // certificate shows as an empty slot.
                    if (encoded != null) {
                        String encode = Base64.encodeToString(encoded, 0);
                        encode = encode.replace("\n", "").replace("\r", "");

                        hash += FileHasher.hash(encode);
                    }
                } catch (Throwable e) {
                    ErrorLogger.log(e);
                    ErrorLogger.report(context, "1010", ThrowableFormatter.format(e));
                    continue;
                }
                hash = hash + ";";
            }
            if (TextUtils.isEmpty(hash)) {
                return "";
            }

            String old = store.getPinnedKeyHash();

            String cert = sb.toString();
            // The stored encoded copy is rewritten only when it is absent or decodes to different
            // text, which avoids a database write on every call.
            if (!TextUtils.isEmpty(cert)) {
                String a = FsDatabaseManager.getInstance(context).getCertificateInfo();
                if (!TextUtils.isEmpty(a)) {
                    String c = CertHashUtil.decode(a);
                    if (!cert.equals(c)) {
                        a = CertHashUtil.encode(cert);
                        if (!TextUtils.isEmpty(a)) {
                            FsDatabaseManager.getInstance(context).saveCertificateInfo(a);
                        }
                    }
                } else {
                    a = CertHashUtil.encode(cert);
                    if (!TextUtils.isEmpty(a)) {
                        FsDatabaseManager.getInstance(context).saveCertificateInfo(a);
                    }
                }
            }

            if (!hash.equals(old)) {
                String records = store.getPinHistory();
                JSONArray array = null;
                // Unparseable stored history is replaced by a new array, so earlier entries are
                // dropped.
                try {
                    array = new JSONArray(records);
                } catch (Throwable e) {
                    ErrorLogger.log(e);
                    array = new JSONArray();
                }

                // Each history entry has the form {"0": epoch millis, "1": hash string}.
                JSONObject obj = new JSONObject();
                obj.put("0", System.currentTimeMillis());
                obj.put("1", hash);
                array.put(obj);

                store.setPinnedKeyHash(hash);
                store.setPinHistory(array.toString());
            }

            return hash;
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }

        return "";
    }

    /**
     * On first use, builds a TLS context whose only trust manager is LoggingTrustManager around
     * the default one, then sets the verifier and factory on builder. With a realHost, a
     * connection is accepted only if host parses as a URL whose host equals realHost or the
     * connection hostname. The certificate is then checked against realHost. An empty or malformed
     * host is rejected. If setup throws, the error is logged and builder keeps OkHttp's defaults.
     */
    public final void configureSsl(final OkHttpClient.Builder builder, final String host, final String realHost) {
        try {
            if (sslSocketFactory != null) {
                builder.hostnameVerifier(org.apache.http.conn.ssl.SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
                builder.sslSocketFactory(sslSocketFactory);
                return;
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory tf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            tf.init((KeyStore) null);
            TrustManager[] trustManagers = tf.getTrustManagers();
            if (trustManagers.length < 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }

            sslContext.init(null,
                    new TrustManager[]{new LoggingTrustManager((X509TrustManager) trustManagers[0])},
                    new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();

            if (!TextUtils.isEmpty(realHost)) {
                builder.hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        if (TextUtils.isEmpty(host)) {
                            return false;
                        }
                        try {
                            URL url = new URL(host);
                            String h = url.getHost();
                            if (TextUtils.equals(h, realHost) || TextUtils.equals(h, hostname)) {
                                return org.apache.http.conn.ssl.SSLSocketFactory.STRICT_HOSTNAME_VERIFIER.verify(realHost, session);
                            }
                        } catch (Throwable e) {
                            ErrorLogger.log(e);
                        }

                        return false;
                    }
                });
            } else {
                builder.hostnameVerifier(org.apache.http.conn.ssl.SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            }

            builder.sslSocketFactory(sslSocketFactory);
            return;
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Double-checked lazy build: host and realHost matter only on the call that creates the
     * client, and every later call returns the same instance. The built client is also handed to
     * ApiClient. Returns null if the build failed before assignment.
     */
    public final OkHttpClient getClient(final String host, final String realHost) {
        try {
            if (okHttpClient == null)
                synchronized (SecureHttpClient.class) {
                    if (okHttpClient == null) {
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();

                        configureSsl(builder, host, realHost);

                        builder.connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS);
                        builder.addNetworkInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                if (chain.connection() != null && chain.connection().handshake() != null) {
                                    buildCertificatePins(chain.connection().handshake().peerCertificates());
                                }

                                long t1 = System.currentTimeMillis();
                                Response r = chain.proceed(chain.request());
                                long t2 = System.currentTimeMillis();
                                return r;
                            }
                        });
                        okHttpClient = builder.build();
                        ApiClient.setClient(okHttpClient);
                    }
                }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }

        return okHttpClient;
    }

    /**
     * Recomputes deviceId as a hash of DeviceInfoUtils2.getFsec on every call, so getDeviceId
     * reflects the most recently built request. The User-Agent has the form "x0/<app key>/<version
     * name>/<load version>". Returns null if any step throws.
     */
    public final Request buildRequest(String url, String hostName, byte[] bytes) {
        try {
            MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
            String hash = SecuritySDK.getAppKey(context);
            String appVersionName = PackageInfoProvider.getVersionName(context);
            String sdkVersion = EngineImpl.sLoadVersion;

            deviceId = FileHasher.hash(DeviceInfoUtils2.getFsec(context));
            Request.Builder builder = new Request.Builder().url(url);
            if (bytes != null) {
                // Every body is labelled form-urlencoded UTF-8, whatever bytes it holds.
                builder.post(RequestBody.create(mediaType, bytes));
            }
            if (!TextUtils.isEmpty(hostName)) {
                builder.addHeader("Host", hostName);
            }

            builder.addHeader("User-Agent", "x0/" + hash + "/" + appVersionName + "/" + sdkVersion)
                    .addHeader("Pragma", "no-cache")
                    .addHeader("Accept", "*/*")
                    .addHeader("Accept-Language", Locale.getDefault().getLanguage())
                    .addHeader("x-sdk-ver", PackageInfoProvider.getSdkVersion() + "/" + SecuritySDK.getFshVersion(context))
                    .addHeader("x-plu-ver", FsecConfig.prefix + "/" + sdkVersion)
                    .addHeader("x-app-ver", context.getPackageName() + "/" + PackageInfoProvider.getVersionName(context))
                    .addHeader("x-device-id", deviceId);
            builder.addHeader("x-auth-ver", "5");

            return builder.build();
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }

        return null;
    }
}
