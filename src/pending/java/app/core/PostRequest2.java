/*
 * Sends one HTTPS POST per read call and keeps what the server sent back for the getters. read
 * builds a connection from uri, the per-instance SslFactoryProvider and the headers map, streams
 * the given bytes as the body, then stores the correlation-id header and the response body.
 * getBody and getUrl only return those stored fields. setUri, and setHeader if needed, must be
 * called before read, because read uses whatever values are current at that moment.
 */
package app.core;

import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class PostRequest2 implements DataRequest {

    /**
     * Null until the first read; becomes an empty array after any non-200 reply.
     */
    public byte[] responseBody;
    public Uri uri;
    public String correlationId = null;

    /**
     * Built once per instance when the field initializes and reused by every read; because it is
     * passed to setSSLSocketFactory, it must be an SSLSocketFactory.
     */
    public final SslFactoryProvider sslSocketFactory = createSslFactory();
    public Map headers = new HashMap();

    private SslFactoryProvider createSslFactory() {
        return SslFactoryProvider.createFactory();
    }

    @Override
    public int read(byte[] bytes) {
        HttpsURLConnection httpUrlConnection = null;
        OutputStream outputStream = null;
        BufferedInputStream bufferInputStream = null;
        int responseCode;
        try {
            URL url = new URL(uri.toString());
            // The cast means a non-https uri throws ClassCastException, and the catch below turns
            // that into the failed status; a null uri ends the same way.
            httpUrlConnection = (HttpsURLConnection) url.openConnection();
            httpUrlConnection.setReadTimeout(NetworkConfig.HTTP_READ_TIMEOUT.getValue());
            httpUrlConnection.setConnectTimeout(NetworkConfig.HTTP_CONNECT_TIMEOUT.getValue());
            httpUrlConnection.setRequestMethod(HttpMethod.POST.toString());
            httpUrlConnection.setSSLSocketFactory(sslSocketFactory);
            httpUrlConnection.setDoOutput(true);
            // Fixed-length mode sends a Content-Length of bytes.length without buffering the body,
            // so exactly that many bytes must be written below.
            httpUrlConnection.setFixedLengthStreamingMode(bytes.length);
            // Keys and values both go through toString, so a null value throws and the request
            // ends with the failed status.
            for (Object o : headers.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                httpUrlConnection.setRequestProperty(entry.getKey().toString(),
                        entry.getValue().toString());
            }
            outputStream = httpUrlConnection.getOutputStream();
            outputStream.write(bytes);
            outputStream.flush();
            responseCode = httpUrlConnection.getResponseCode();
            correlationId = httpUrlConnection
                    .getHeaderField("correlation-id");
            // Any other code, other 2xx codes included, is returned with an empty body and the
            // stream is never read.
            if (responseCode != 200) {
                responseBody = new byte[0];
                return responseCode;
            }

            bufferInputStream = new BufferedInputStream(httpUrlConnection.getInputStream());
            // The body is copied into memory in chunks of at most READ_BYTE bytes until read
            // returns -1.
            byte[] byteBuffer = new byte[NetworkConfig.READ_BYTE.getValue()];
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int len;
            while ((len = bufferInputStream.read(byteBuffer)) != -1) {
                os.write(byteBuffer, 0, len);
            }
            responseBody = os.toByteArray();
            return responseCode;
        } catch (Exception e) {
            NetworkLogger.log(getClass(), 3, e);
            // Any exception, timeouts included, returns this NetworkStatus value in place of an
            // HTTP code.
            return NetworkStatus.HTTP_STATUS_FAILED.getValue();
        } finally {
            IoUtils.closeQuietly(getClass(), bufferInputStream);
            IoUtils.closeQuietly(getClass(), outputStream);
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
    }

    @Override
    public String getUrl() {
        // Returns the correlation-id header captured by the last read, or null if no read has run
        // or the header was absent.
        return correlationId;
    }

    @Override
    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public byte[] getBody() {
        return responseBody;
    }

    @Override
    public void setHeader(Map headers) {
        this.headers = headers;
    }
}
