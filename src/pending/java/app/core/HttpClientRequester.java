/*
 * Performs GET and POST requests over HttpURLConnection, adds device, app and SDK version headers,
 * and returns the response body as a string. get and post first record method, url and host
 * through setRequestTarget. requestStream or requestStreamWithBody then opens the connection
 * through openConnection, checks the status and notes whether the body is gzip, and readBody
 * drains the stream and decompresses it if needed. For HTTPS, configureSsl installs a per-host
 * cached socket factory whose trust manager wraps the platform default, and reportCertificates
 * stores hashes of the server's public keys when they change. The current connection, method, url,
 * host and gzip flag live in instance fields, so one instance serves one request at a time.
 */
package app.core;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.net.http.X509TrustManagerExtensions;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;

import com.du.fsec.x0.EngineImpl;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpClientRequester {
    /**
     * Minimum interval between reports of a rejected certificate chain; 86400000 ms is 24 hours.
     */
    public static long cacheExpiryMillis = 86400000L;
    /**
     * Static map from host name to the SSLSocketFactory built for it, shared by all instances and
     * never cleared in this class.
     */
    public static Map sslFactoryCache = new HashMap();
    public Context context;

    public Handler handler;
    public HttpURLConnection connection;
    /**
     * Static Host header override that takes precedence over the per-call host; configureSsl also
     * verifies against it for IP-address URLs.
     */
    public static String hostHeader;
    /**
     * Reused read buffer, so readStreamBytes reads in 1 KB chunks.
     */
    public byte[] buffer = new byte[1024];
    public String method;
    /**
     * Timeouts are in milliseconds, 120 s by default; setConnectTimeoutSeconds changes only the
     * connect timeout.
     */
    public int connectTimeout = 120000;
    public int readTimeout = 120000;
    public String url;
    /**
     * Set from the response Content-Encoding before the stream is returned; readBody checks it to
     * decide whether to decompress.
     */
    public boolean gzipEncoded = false;
    /**
     * When true, openConnection returns null, so requests produce no stream.
     */
    public boolean disabled = false;
    /**
     * Host of the current url, or the explicit host given to configureSsl; the hostname verifiers
     * read it.
     */
    public String host = "";
    public static void setHostHeader(String hostHeader) {
        HttpClientRequester.hostHeader = hostHeader;
    }

    public static String getHostHeader() {
        return HttpClientRequester.hostHeader;
    }

    public static boolean isIpAddress(String target) {
        try {
            return target
                    .matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}");
        } catch (Throwable e) {
            ErrorReporter2.report(e);
        }
        return false;
    }

    public HttpClientRequester(Context context, Handler sharedHandler) {
        try {
            // Keeps the application context rather than the caller's; a null context is caught and
            // logged, which leaves both fields null.
            this.context = context.getApplicationContext();
            handler = sharedHandler;
        } catch (Throwable e) {
            ErrorLogger.logThrowable(e);
        }
    }

    public final InputStream requestStreamWithBody(byte[] data, String host)
            throws NetworkErrorException, IOException, HttpStatusException {

        if (!SecurityAppDetector.isNetworkConnected(context)) {
            throw new NetworkErrorException("requestFromServerStreamByte no network");
        }

        // The header map argument is null, so no extra headers are added; a null connection means
        // the requester is disabled or method and url are unset.
        connection = openConnection(null, host);
        if (connection == null) {
            return null;
        }

        if (data == null) {

            String content = connection.getContentEncoding();
            if ("gzip".equalsIgnoreCase(content)) {

                gzipEncoded = true;
            } else {
                gzipEncoded = false;
            }

            if (connection instanceof HttpsURLConnection) {
                reportCertificates((HttpsURLConnection) connection);
            }

            // No status comparison happens on this path; getInputStream itself throws IOException
            // for error responses.
            return connection.getInputStream();
        }
        // The raw bytes are written without compression, unlike the string body in requestStream.
        BufferedOutputStream out = new BufferedOutputStream(
                connection.getOutputStream());
        out.write(data);
        out.flush();
        out.close();

        // Reading the response code completes the exchange before certificates and headers are
        // inspected.
        int ret = connection.getResponseCode();
        if (connection instanceof HttpsURLConnection) {
            reportCertificates((HttpsURLConnection) connection);
        }

        // A failure while logging the response is caught and logged, and the request continues.
        try {
            LogHelper.logIfEnabled("httpcode:" + ret);
            LogHelper.logIfEnabled("httpcontent:" + connection.getContent());
            LogHelper.logIfEnabled("httpresponse:" + connection.getResponseMessage());
        } catch (Throwable e) {
            ErrorLogger.logThrowable(e);
        }

        String content = connection.getContentEncoding();
        if ("gzip".equalsIgnoreCase(content)) {

            gzipEncoded = true;

        } else {

            gzipEncoded = false;
        }

        // Any status other than 200, including other 2xx codes, throws HttpStatusException
        // carrying the code.
        if (ret != HttpURLConnection.HTTP_OK) {
            throw new HttpStatusException(ret);
        }

        return connection.getInputStream();
    }


    /**
     * Hash of the device identifier, recomputed on each openConnection and sent as x-device-id.
     */
    public String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Delegates to the platform trust manager, but checks server chains against the target host
     * through X509TrustManagerExtensions. On rejection it reports issuer names and public-key
     * hashes, throttled by cacheExpiryMillis, and then rethrows.
     */
    public class PinningTrustManager implements X509TrustManager {
        public X509TrustManager delegate;
        public X509TrustManagerExtensions trustExtensions = null;
        public String host;

        public PinningTrustManager(X509TrustManager delegate, String host) {
            this.delegate = delegate;
            this.host = host;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            delegate.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            try {

                // Built lazily on the first check and reused for later handshakes.
                if (trustExtensions == null) {
                    trustExtensions = new X509TrustManagerExtensions(delegate);
                }

                trustExtensions.checkServerTrusted(chain, authType, host);

                return;
            } catch (Throwable e) {
                ErrorLogger.logThrowable(e);
                // A failure that is not a CertificateException becomes a bare CertificateException
                // and is not reported.
                if (!(e instanceof CertificateException)) {
                    throw new CertificateException();
                }
                // Report the rejected chain at most once per expiry interval
                SettingsStore settingsStore = new SettingsStore(
                        getContext(HttpClientRequester.this));
                // Example: with the last report at time T and a 24 h expiry, a rejection at T+25 h
                // reports and stores the new time, while one at T+2 h only rethrows.
                if (System.currentTimeMillis()
                        - settingsStore.getLastPingTime() > getCacheExpiryMillis()) {
                    // Each certificate adds its issuer DN, a semicolon, the hash of its Base64
                    // public key with line breaks removed, and another semicolon.
                    StringBuffer buffer = new StringBuffer();
                    for (X509Certificate mCert : chain) {
                        buffer.append(mCert.getIssuerDN().toString());
                        buffer.append(";");
                        byte[] keyByte = mCert.getPublicKey().getEncoded();
                        if (keyByte != null) {
                            String publicKey = android.util.Base64.encodeToString(
                                    keyByte, Base64.DEFAULT).replace("\n", "")
                                    .replace("\r", "");
                            buffer.append(FileHasher.hashString(publicKey));
                        }
                        buffer.append(";");
                    }
                    DeviceInfoHelper2.reportIssue(
                            HttpClientRequester.getContext(HttpClientRequester.this),
                            1, buffer.toString(),
                            1);
                    settingsStore.setLastPingTime(System.currentTimeMillis());
                }
                throw (CertificateException) e;
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return delegate.getAcceptedIssuers();
        }
    }

    /**
     * These static accessors let the inner and anonymous classes read instance fields through an
     * explicit instance.
     */
    public static Context getContext(HttpClientRequester requester) {
        return requester.context;
    }

    public static long getCacheExpiryMillis() {
        return cacheExpiryMillis;
    }

    /**
     * Returns the body, null when no connection could be opened, or an empty string on any
     * exception, so callers can tell the three outcomes apart.
     */
    public String get(String url, String host) {
        RequestTracker.start();
        InputStream in = null;
        String returnvalue = null;
        try {
            String action = "GET";
            // Must run before requestStream, which reads method and url from the fields.
            setRequestTarget(action, url);
            in = requestStream(null, host);
            if (in == null) {
                ErrorLogger.reportCode(context, "508", "");
                return null;
            }
            returnvalue = readBody(in);
            return returnvalue;
        } catch (Throwable e) {
            ErrorLogger.logThrowable(e);
            return "";
        } finally {
            // The stream is closed and the connection disconnected and cleared even on failure, so
            // the next request opens a fresh connection.
            try {
                if (in != null) in.close();
                if (connection != null) {
                    connection.disconnect();
                    connection = null;
                }
            } catch (Throwable e) {
                ErrorLogger.logThrowable(e);
            }
            // RequestTracker.start and end are paired around every call through finally.
            RequestTracker.end();
        }
    }

    /**
     * Unlike get, errors propagate to the caller, while the inner finally still closes the stream
     * and connection.
     */
    public String post(String url, String host, byte data[])
            throws NetworkErrorException, IOException, HttpStatusException {
        RequestTracker.start();
        try {
            setRequestTarget("POST", url);
            InputStream in = null;
            String returnvalue = null;

            try {
                in = requestStreamWithBody(data, host);
                if (in == null) {
                    return null;
                }
                returnvalue = readBody(in);
                return returnvalue;
            } finally {

                if (in != null) in.close();
                if (connection != null) {
                    connection.disconnect();
                    connection = null;
                }
            }
        } finally {
            RequestTracker.end();
        }

    }

    public String postBytes(String url, byte data[])
            throws NetworkErrorException, IOException, HttpStatusException {
        // An empty host means no Host header is sent unless the static hostHeader is set.
        return post(url, "", data);
    }


    public String getSimple(String url) {
        return get(url, "");
    }

    public final void setRequestTarget(final String method, final String url) {
        this.method = method;
        this.url = url;
        try {
            // A malformed url is only logged, so host keeps its value from the previous request.
            this.host = new URL(this.url).getHost();
        } catch (MalformedURLException e) {
            ErrorLogger.logThrowable(e);
        }
    }

    public final byte[] readStreamBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        int n;
        // Reads until end of stream in buffer-sized chunks and returns the collected bytes.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        byte[] data = out.toByteArray();
        out.close();

        return data;
    }

    public final String readBody(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }

        byte[] body = readStreamBytes(in);

        if (body == null) {
            ErrorLogger.reportCode(context, "509", "");
            return null;
        }

        // Decompression follows the flag set by the last request; a null result is reported with
        // code 510.
        if (gzipEncoded) {
            body = Compression.decompress(body);
        }

        if (body == null) {
            ErrorLogger.reportCode(context, "510", "");
            return null;
        }
        // The bytes are decoded with the platform default charset.
        return new String(body);
    }

    public final InputStream requestStream(String data, String host)
            throws NetworkErrorException, IOException, HttpStatusException {

        if (!SecurityAppDetector.isNetworkConnected(context)) {
            throw new NetworkErrorException(
                    "requestFromServerStream no network");
        }
        // The status is checked before any body is written; this connection is never given extra
        // headers.
        connection = openConnection(null, host);
        if (connection == null) {
            return null;
        }
        int ret = connection.getResponseCode();

        if (connection instanceof HttpsURLConnection) {
            reportCertificates((HttpsURLConnection) connection);
        }

        if (ret != HttpURLConnection.HTTP_OK) {
            ErrorLogger.reportCode(context, "496", "");
            throw new HttpStatusException(ret);
        }

        // get always passes null here, so its stream is returned from this branch.
        if (data == null) {

            String content = connection.getContentEncoding();
            if ("gzip".equalsIgnoreCase(content)) {

                gzipEncoded = true;
            } else {
                gzipEncoded = false;
            }

            return connection.getInputStream();
        }
        BufferedOutputStream out = new BufferedOutputStream(
                connection.getOutputStream());
        // A string body is compressed with Compression.compress before it is sent.
        out.write(Compression.compress(data.getBytes()));
        out.flush();
        out.close();

        ret = connection.getResponseCode();

        String content = connection.getContentEncoding();
        if ("gzip".equalsIgnoreCase(content)) {

            gzipEncoded = true;
        } else {
            gzipEncoded = false;
        }

        return connection.getInputStream();
    }

    public final HttpURLConnection openConnection(Map paramaters, String host2)
            throws IOException {
        if (disabled) {
            return null;
        }
        if (method == null || url == null || method.equals("")
                || url.equals("")) {
            return null;
        }
        // Any method other than POST or GET is coerced to POST.
        if (!method.equals("POST") && !method.equals("GET")) {
            method = "POST";
        }
        URL serverUrl = null;
        Proxy proxy = null;
        HttpURLConnection connection;

        serverUrl = new URL(url);

        // On Wi-Fi the system proxy is ignored. Elsewhere http.proxyHost and http.proxyPort are
        // read, and a missing or unparsable port stays -1, which forces a direct connection.
        int port = 80;
        String shost = null;

        if (!SecurityAppDetector.isWifiNetwork(context)) {
            shost = System.getProperties().getProperty("http.proxyHost");
            String sport = System.getProperties().getProperty("http.proxyPort");
            port = -1;
            if (!TextUtils.isEmpty(sport)) {
                try {
                    port = Integer.parseInt(sport);
                } catch (Throwable e) {
                }
            }
        }

        // A proxy is used only when both a host and a positive port are present, e.g. a proxy host
        // with port 8080.
        if (shost == null || port <= 0) {
            connection = (HttpURLConnection) serverUrl.openConnection();
        } else {
            InetSocketAddress sa = InetSocketAddress.createUnresolved(shost, port);
            proxy = new Proxy(Proxy.Type.HTTP, sa);
            connection = (HttpURLConnection) serverUrl.openConnection(proxy);
        }
        if ("https".equals(serverUrl.getProtocol())) {
            // The IP check decides whether configureSsl verifies against the static Host header.
            configureSsl((HttpsURLConnection) connection, host2, isIpAddress(serverUrl.getHost()));
        }

        connection.setRequestMethod(method);
        connection.setDoInput(true);
        // Only POST enables output; GET connections never write a body.
        if ("POST".equals(method)) {
            connection.setDoOutput(true);
        }
        deviceId = FileHasher.hashString(DeviceInfoUtils2.getFsec(context));

        connection.setInstanceFollowRedirects(true);
        connection.setConnectTimeout(connectTimeout);
        connection.setReadTimeout(readTimeout);
        connection.setRequestProperty("x-device-id", deviceId);
        String appKey = SecurityAppDetector.getAppKey(context);

        String appVersion = PackageInfoProvider.getVersionName(context);
        String caasVersion = EngineImpl.sLoadVersion;

        // Host header precedence: the static hostHeader first, then the host argument, otherwise
        // the default derived from the URL.
        if (!TextUtils.isEmpty(hostHeader)) {
            connection.setRequestProperty("Host", hostHeader);
        } else if (!TextUtils.isEmpty(host2)) {
            connection.setRequestProperty("Host", host2);
        }

        // The User-Agent joins the app key, version name and engine load version with slashes.
        connection.setRequestProperty("User-Agent", "fsec_x0/" + appKey + "/" + appVersion + "/" + caasVersion);
        connection.setRequestProperty("Pragma", "no-cache");
        connection.setRequestProperty("Accept", "*/*");
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        connection.setRequestProperty("Accept-Language", Locale.getDefault().getLanguage());
        connection.setRequestProperty("x-sdk-ver", PackageInfoProvider.getSdkVersion() + "/" + SecurityAppDetector.getFshVersion(context));
        connection.setRequestProperty("x-plu-ver", FsecConfig.prefix + "/" + caasVersion);
        connection.setRequestProperty("x-app-ver", context.getPackageName() + "/" + PackageInfoProvider.getVersionName(context));
        connection.setRequestProperty("x-auth-ver", "5");

        // Extra headers are applied last, so they override same-named headers set above; keys and
        // values must be Strings or the casts throw ClassCastException.
        if (paramaters != null) {
            Iterator it = paramaters.keySet().iterator();

            while (it.hasNext()) {
                String key = (String) it.next();
                connection.setRequestProperty(key, (String) paramaters.get(key));
            }
        }

        return connection;
    }

    public void setConnectTimeoutSeconds(int timeoutSeconds) {
        // Converts seconds to milliseconds, e.g. 30 gives 30000; very large values overflow int.
        this.connectTimeout = timeoutSeconds * 1000;
    }


    /**
     * Handles three cases. When no static Host header is set or the URL is not an IP, a cached
     * per-host factory is reused or a new pinned one is built. Otherwise a PinnedSocketFactory is
     * used and the hostname is verified against the static Host header. Any exception is logged
     * and leaves the connection's default SSL setup in place.
     */
    public final void configureSsl(HttpsURLConnection connection, final String host,
                              boolean isIPAddress) {
        try {
            if (TextUtils.isEmpty(hostHeader) || !isIPAddress) {
                if (!TextUtils.isEmpty(host)) {
                    // An explicit host replaces the one derived from the url and becomes the cache
                    // key.
                    this.host = host;
                }
                if (!TextUtils.isEmpty(this.host)
                        && sslFactoryCache.get(this.host) != null) {
                    // On the cached path the session is verified against the stored host, not the
                    // name the connection presents.
                    connection.setHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            return org.apache.http.conn.ssl.SSLSocketFactory.STRICT_HOSTNAME_VERIFIER
                                    .verify(getHost(HttpClientRequester.this), session);
                        }
                    });
                    connection
                            .setSSLSocketFactory((SSLSocketFactory) sslFactoryCache
                                    .get(this.host));
                    return;
                }
                SSLContext sslContext = SSLContext.getInstance("TLS");
                TrustManagerFactory trustManagerFactory = TrustManagerFactory
                        .getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore initializes the factory with the platform's default trusted CAs.
                trustManagerFactory.init((KeyStore) null);

                TrustManager[] trustManagers = trustManagerFactory
                        .getTrustManagers();
                // Only the first trust manager is wrapped, so it must be an X509TrustManager.
                if (trustManagers.length < 1
                        || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException(
                            "Unexpected default trust managers:"
                                    + Arrays.toString(trustManagers));
                }
                PinningTrustManager pinningTrustManager = new PinningTrustManager(
                        (X509TrustManager) trustManagers[0], this.host);

                sslContext.init(null, new TrustManager[]{pinningTrustManager},
                        new SecureRandom());

                SSLSocketFactory socketFactory = sslContext.getSocketFactory();
                if (!TextUtils.isEmpty(this.host)) {
                    // The factory is cached before the verifier is set, so later requests to this
                    // host take the cached branch above.
                    sslFactoryCache.put(this.host, socketFactory);
                    HostnameVerifier localHostnameVerifier = new HostnameVerifier() {
                        public boolean verify(String paramAnonymousString,
                                              SSLSession paramAnonymousSSLSession) {
                            // Verification passes only if the current url's host equals the stored
                            // host or the presented hostname, and the session then strictly
                            // matches the stored host; every other case returns false.
                            if (!TextUtils.isEmpty(getUrl(HttpClientRequester.this))) {

                                try {
                                    String localString = new URL(
                                            getUrl(HttpClientRequester.this))
                                            .getHost();
                                    if ((TextUtils.equals(localString,
                                            getHost(HttpClientRequester.this)))
                                            || (TextUtils.equals(localString,
                                            paramAnonymousString))) {
                                        return org.apache.http.conn.ssl.SSLSocketFactory.STRICT_HOSTNAME_VERIFIER
                                                .verify(getHost(HttpClientRequester.this),
                                                        paramAnonymousSSLSession);
                                    }
                                } catch (Throwable e) {
                                    ErrorLogger.logThrowable(e);
                                }
                            }
                            return false;
                        }
                    };
                    connection.setHostnameVerifier(localHostnameVerifier);
                } else {
                    // With no host there is no cache key, and standard strict hostname
                    // verification applies.
                    connection
                            .setHostnameVerifier(org.apache.http.conn.ssl.SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
                }

                connection.setSSLSocketFactory(socketFactory);
                return;
            }
            // Reached when a static Host header is set and the URL is an IP address; the name
            // checked is the Host header, not the IP.
            connection.setSSLSocketFactory(new PinnedSocketFactory(connection));

            connection.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return org.apache.http.conn.ssl.SSLSocketFactory.STRICT_HOSTNAME_VERIFIER
                            .verify(getHostHeader(), session);
                }
            });

        } catch (Throwable e) {
            ErrorLogger.logThrowable(e);
        }
    }

    public static String getUrl(HttpClientRequester httpRequester) {
        return httpRequester.url;
    }

    public static String getHost(HttpClientRequester httpRequester) {
        return httpRequester.host;
    }

    // Records hashed server public keys and the certificate chain when they change
    public final String reportCertificates(HttpsURLConnection connection) {
        // Returns the semicolon-joined key hashes, or an empty string when feature plc24 is off,
        // no key could be read, or anything fails.
        try {
            if (!ErrorLogger.isFeatureEnabled(context,
                    "plc24", true)) {
                return "";
            }
            SettingsStore settingsStore = new SettingsStore(context);
            StringBuilder cBuilder = new StringBuilder();
            String key = "";

            Certificate[] certs = connection.getServerCertificates();
            // A certificate that fails to convert or hash is reported with code 1010 and skipped,
            // without adding its separator.
            for (Certificate mCert : certs) {
                try {
                    cBuilder.append(((X509Certificate) mCert).toString());
                    cBuilder.append(";");
                    byte[] keyByte = ((X509Certificate) mCert).getPublicKey()
                            .getEncoded();
                    if (keyByte != null) {
                        String publicKey = android.util.Base64.encodeToString(
                                keyByte, Base64.DEFAULT).replace("\n", "")
                                .replace("\r", "");
                        // Example with two readable certificates: key becomes hash1;hash2; in
                        // chain order.
                        key += FileHasher.hashString(publicKey);
                    }
                } catch (Throwable e) {
                    ErrorLogger.logThrowable(e);
                    ErrorLogger.reportCode(context,
                            "1010",
                            ThrowableFormatter.format(e));
                    continue;
                }
                key += ";";
            }

            if (TextUtils.isEmpty(key)) {
                return "";
            }

            LogHelper.logIfEnabled("pingurl==" + connection.getURL().toString() + ";pingkey==" + key);

            String prevKey = settingsStore.getPingKey();
            String ceString = cBuilder.toString();
            // The full certificate text is stored wrapped by CertHashUtil, and is rewritten only
            // when it differs from the unwrapped stored value.
            if (!TextUtils.isEmpty(ceString)) {
                String ee = FsDatabaseManager.getInstance(context).getEe();
                if (!TextUtils.isEmpty(ee)) {
                    String cert = CertHashUtil.unwrap(ee);
                    if (!ceString.equals(cert)) {
                        ceString = CertHashUtil.wrap(ceString);
                        if (!TextUtils.isEmpty(ceString)) {
                            FsDatabaseManager.getInstance(context).saveEe(ceString);
                        }
                    }
                } else {
                    ceString = CertHashUtil.wrap(ceString);
                    if (!TextUtils.isEmpty(ceString)) {
                        FsDatabaseManager.getInstance(context).saveEe(ceString);
                    }
                }
            }
            // An unchanged key set returns early, so the history list grows only when the keys
            // change.
            if (key.equals(prevKey)) {
                return key;
            }
            String result = settingsStore.getPingKeyList();
            JSONArray list;
            try {
                list = new JSONArray(result);
            } catch (Throwable e) {
                ErrorLogger.logThrowable(e);
                list = new JSONArray();
            }
            // Each history entry holds the time under 0 and the key string under 1; an unreadable
            // stored list is replaced by a new one, which drops the old entries.
            JSONObject temp = new JSONObject();
            temp.put("0", System.currentTimeMillis());
            temp.put("1", key);
            list.put(temp);
            settingsStore.setPingKey(key);
            settingsStore.setPingKeyList(list.toString());
            return key;
        } catch (Throwable e) {
            ErrorLogger.logThrowable(e);
        }
        return "";
    }
}
