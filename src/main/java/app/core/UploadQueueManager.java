/*
 * The upload queue of the upload screen. It starts one stored file at a time on UploadFileManager
 * (the chunked uploader) and passes its events on to the screen's UploadCallback; when a file is
 * done, failed or removed, the next waiting file (status 2) starts. A paused file stops the queue.
 */
package app.core;

import android.content.Context;

import com.brivitor.databaseapi.upload.entity.UploadFileEntity;

import java.util.List;

public class UploadQueueManager implements UploadProgressListener {

    private static final UploadQueueManager instance = new UploadQueueManager();

    private UploadCallback callback;
    private volatile boolean uploading;
    private Context context;

    public static UploadQueueManager getInstance() {
        return instance;
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
        UploadFileManager.getInstance().addListener(this);
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    /** Starts the first waiting file, if any. */
    public void startUpload(Context context, UploadCallback callback) {
        setCallback(callback);
        this.context = context.getApplicationContext();
        startNextWaiting();
    }

    public void resumeUpload(Context context, long id, UploadCallback callback) {
        setCallback(callback);
        this.context = context.getApplicationContext();
        UploadFileEntity entity = UploadFileRepository.getInstance().getUploadFileById(this.context, id);
        if (entity != null) {
            begin(entity);
        }
    }

    public void pauseUpload(Context context, UploadFileEntity entity) {
        UploadFileManager.getInstance().pauseUpload(entity);
    }

    public void cancelUpload(Context context, UploadFileEntity entity) {
        UploadFileManager.getInstance().cancelUpload(entity);
    }

    public void release() {
        UploadFileManager.getInstance().removeListener(this);
        callback = null;
    }

    private void begin(UploadFileEntity entity) {
        uploading = true;
        if (callback != null) {
            callback.onUploadStart();
        }
        UploadFileManager.getInstance().startUpload(context, entity);
    }

    private void startNextWaiting() {
        if (context == null) {
            return;
        }
        UploadFileRepository.getInstance().loadUploadFilesByStatus(context, new ListCallback() {
            @Override
            public void onStarted() {
                uploading = false;
            }

            @Override
            public void onLoaded(List data) {
                if (data != null && !data.isEmpty() && !uploading) {
                    begin((UploadFileEntity) data.get(0));
                }
            }
        }, 2);
    }

    @Override
    public void onProgress(UploadFileEntity entity, long speed) {
        if (callback != null) {
            callback.onUploadProgress(entity, entity.getProgress(), entity.getTotalSize(), speed);
        }
    }

    @Override
    public void onCompleted(UploadFileEntity entity) {
        uploading = false;
        if (callback != null) {
            callback.onUploadComplete(entity);
        }
        startNextWaiting();
    }

    @Override
    public void onPaused(UploadFileEntity entity) {
        uploading = false;
        if (callback != null) {
            callback.onUploadStop(entity);
        }
    }

    @Override
    public void onDeleted(UploadFileEntity entity) {
        uploading = false;
        if (callback != null) {
            callback.onUploadStop(entity);
        }
        startNextWaiting();
    }

    @Override
    public void onError(UploadFileEntity entity, int code, String msg) {
        uploading = false;
        if (callback != null) {
            callback.onUploadFail(entity, code, msg);
        }
        startNextWaiting();
    }
}
