/*
 * Posts a file block by block as multipart forms (the parameters and one part holding the block)
 * on the upload client, one block after another while the callback answers NEXT. Emits the upload
 * info after each block; runs on the io scheduler and reports progress and emissions on the Android
 * main thread.
 */
package com.jalvinia.libnetwork.request;

import android.os.Looper;

import com.jalvinia.libnetwork.okhttp.OkClientProvider;
import com.jalvinia.libnetwork.okhttp.upload.block.BlockUploadCallback;
import com.jalvinia.libnetwork.okhttp.upload.block.BlockUploadInfo;

import java.io.RandomAccessFile;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostFileBlockRequest {

    public static class Builder {
        private String url;
        private BlockUploadInfo info;
        private final Map<String, String> params = new LinkedHashMap<>();
        private BlockUploadCallback callback;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder uploadInfo(BlockUploadInfo info) {
            this.info = info;
            return this;
        }

        public Builder param(String key, String value) {
            if (key != null && value != null) {
                params.put(key, value);
            }
            return this;
        }

        public Builder callback(BlockUploadCallback callback) {
            this.callback = callback;
            return this;
        }

        public Observable<BlockUploadInfo> execute() {
            return Observable.<BlockUploadInfo>create(emitter -> {
                long start = info.getStartPosition();
                while (!emitter.isDisposed()) {
                    byte[] block = read(start);
                    MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        body.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                    body.addFormDataPart(info.getInputName(), info.getFile().getFile().getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), block));
                    String reply;
                    try (Response response = OkClientProvider.uploadClient()
                            .newCall(new Request.Builder().url(url).post(body.build()).build()).execute()) {
                        reply = response.body() != null ? response.body().string() : "";
                    }
                    info.setCurrentBlockSize(block.length);
                    info.getFile().setAlreadyLength(start + block.length);
                    // Progress goes to screens: it is reported on the main thread, before the reply is handled
                    // (at once when this already runs there, as waiting on it would never end).
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        callback.onProgress(info);
                    } else {
                        Completable.fromAction(() -> callback.onProgress(info))
                                .subscribeOn(AndroidSchedulers.mainThread()).blockingAwait();
                    }
                    int action = callback.onHandleNextBlock(reply, params, info);
                    callback.onUploadBlockStatus(info, action);
                    emitter.onNext(info);
                    if (action != BlockUploadCallback.NEXT) {
                        break;
                    }
                    start = Long.parseLong(params.get("start"));
                }
                emitter.onComplete();
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        private byte[] read(long start) throws Exception {
            try (RandomAccessFile file = new RandomAccessFile(info.getFile().getFile(), "r")) {
                long left = Math.max(0, file.length() - start);
                byte[] block = new byte[(int) Math.min(info.getBlockSize(), left)];
                file.seek(start);
                file.readFully(block);
                return block;
            }
        }
    }
}
