/*
 * A multipart POST of RxHttpUtils: the parameters as parts and the added files, with the upload's
 * progress reported to the UCallback.
 */
package com.android.basecomp.httpRx.request;

import com.android.basecomp.httpRx.callback.UCallback;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class UploadRequest extends BaseHttpRequest<UploadRequest> {
    private final UCallback uCallback;
    private final Map<String, File> files = new LinkedHashMap<>();

    public UploadRequest(String suffixUrl) {
        this(suffixUrl, null);
    }

    public UploadRequest(String suffixUrl, UCallback uCallback) {
        super(suffixUrl);
        this.uCallback = uCallback;
    }

    public UploadRequest addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
        }
        long total = 0;
        for (Map.Entry<String, File> entry : files.entrySet()) {
            File file = entry.getValue();
            total += file.length();
            body.addFormDataPart(entry.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        if (uCallback != null) {
            uCallback.onProgress(0, total, 0f);
        }
        final MultipartBody multipart = body.build();
        return builder.url(url()).post(uCallback == null ? multipart : new RequestBody() {
            @Override
            public MediaType contentType() {
                return multipart.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return multipart.contentLength();
            }

            // Reports the bytes of the whole body as they are written, out of its length.
            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long length = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    private long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        uCallback.onProgress(written, length, length > 0 ? written * 100f / length : 100f);
                    }
                });
                multipart.writeTo(counting);
                counting.flush();
            }
        }).build();
    }
}
