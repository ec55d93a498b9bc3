/*
 * Carries the request, the final URI after redirects, the response headers and the byte count of a
 * failed HTTP read alongside the underlying cause, all as public final fields set once in the
 * constructor.
 */
package app.core;

import androidx.media3.datasource.DataSpec;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 描述 HTTP 数据源失败原因的异常。
 */
public final class HttpDataSourceException extends IOException {

    /**
     * @param dataSpec                 请求失败对应的 {@link DataSpec}。
     * @param path                     重定向后的 URI。
     * @param responseHeaders          响应头信息。
     * @param bytesLoaded              到失败时已读取的字节数。
     * @param cause                    导致该异常的原因。
     */
    public HttpDataSourceException(final DataSpec dataSpec, final Uri path, final Map<String,
        List<String>> responseHeaders, final long bytesLoaded, final Throwable cause) {
        // Only the cause is passed to IOException, so getMessage is derived from the cause rather
        // than from these fields.
        super(cause);
        this.dataSpec = dataSpec;
        this.uriAfterRedirects = path;
        this.responseHeaders = responseHeaders;
        this.bytesLoaded = bytesLoaded;
    }

    public final DataSpec dataSpec;

    public final Uri uriAfterRedirects;

    public final Map<String, List<String>> responseHeaders;

    public final long bytesLoaded;
}
