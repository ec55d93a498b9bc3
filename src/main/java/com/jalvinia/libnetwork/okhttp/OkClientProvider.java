/*
 * Supplies the OkHttpClients of the library: the default one (the app's own client from
 * NetworkManager.Config, or a plain one), a download client that reports progress, and an upload
 * client with longer timeouts.
 */
package com.jalvinia.libnetwork.okhttp;

import com.jalvinia.libnetwork.okhttp.download.listener.DownProgressListenerWrapper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class OkClientProvider {
    private static volatile OkHttpClient defaultClient;

    public static void setDefaultClient(OkHttpClient client) {
        defaultClient = client;
    }

    public static OkHttpClient defaultClient() {
        if (defaultClient == null) {
            synchronized (OkClientProvider.class) {
                if (defaultClient == null) {
                    defaultClient = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return defaultClient;
    }

    public static OkHttpClient uploadClient() {
        return defaultClient().newBuilder()
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpClient downloadClient(final DownProgressListenerWrapper listener) {
        OkHttpClient.Builder builder = defaultClient().newBuilder().readTimeout(60, TimeUnit.SECONDS);
        if (listener != null) {
            builder.addNetworkInterceptor(chain -> {
                Response response = chain.proceed(chain.request());
                return response.newBuilder().body(new ProgressBody(response.body(), listener)).build();
            });
        }
        return builder.build();
    }

    private static class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final DownProgressListenerWrapper listener;
        private BufferedSource source;

        ProgressBody(ResponseBody body, DownProgressListenerWrapper listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n = super.read(sink, byteCount);
                        read += n != -1 ? n : 0;
                        listener.update(read, body.contentLength(), n == -1);
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
