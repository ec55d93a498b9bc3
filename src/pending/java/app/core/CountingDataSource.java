/*
 * Wraps another ef0 and forwards every call to it. It counts the bytes returned by read and
 * remembers the URI and headers from the last open. k records the requested URI and empty headers
 * before opening, so a failed open leaves those in place; a successful open replaces them with
 * upstream's values. The byte count keeps growing across opens until resetBytesTransferred.
 */
package app.core;

import android.net.Uri;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

import app.core.ef0;
import app.core.f91;
import app.core.i90;
import app.core.tm3;
import app.core.wg;

public final class CountingDataSource implements ef0 {
    public final ef0 upstream;

    /**
     * Sum of positive read results since construction or the last reset.
     */
    public long bytesTransferred;

    public Uri uri;

    public Map responseHeaders;

    public CountingDataSource(ef0 dataSource) {
        this.upstream = (ef0) wg.e(dataSource);
        this.uri = Uri.EMPTY;
        this.responseHeaders = Collections.emptyMap();
    }

    public long getBytesTransferred() {
        return this.bytesTransferred;
    }

    public Uri getOpenedUri() {
        return this.uri;
    }

    public Map getLastHeaders() {
        return this.responseHeaders;
    }

    public void resetBytesTransferred() {
        this.bytesTransferred = 0;
    }

    @Override
    public void g(PlaybackContext listener) {
        wg.e(listener);
        this.upstream.g(listener);
    }

    @Override
    public long k(DataSpec2 dataSpec) throws UnsupportedEncodingException, BaseException, tm3 {
        this.uri = dataSpec.uri;
        this.responseHeaders = Collections.emptyMap();
        long openResult = this.upstream.k(dataSpec);
        // getUri and d delegate to upstream, so these are the upstream's values after it opened.
        this.uri = (Uri) wg.e(getUri());
        this.responseHeaders = d();
        return openResult;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws EOFException, InterruptedIOException, ExtractorError.DecodeException, f91.b, i90.a, ApiException2, AbortableException.SeekException, ContainerException.ContainerFailure {
        int read = this.upstream.read(buffer, offset, length);
        // -1 marks the end of input and is not added. Example: reads of 100 and then -1 leave the
        // count at 100.
        if (read != -1) {
            this.bytesTransferred += (long) read;
        }
        return read;
    }

    @Override
    public Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public Map d() {
        return this.upstream.d();
    }

    @Override
    public void close() throws ExtractorError.DecodeException, f91.b, i90.a, ApiException2, ContainerException.ContainerFailure {
        this.upstream.close();
    }
}
