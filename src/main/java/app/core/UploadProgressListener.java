/*
 * What UploadFileManager reports for the file it uploads.
 */
package app.core;

import com.brivitor.databaseapi.upload.entity.UploadFileEntity;

public interface UploadProgressListener {

    void onProgress(UploadFileEntity entity, long speed);

    void onCompleted(UploadFileEntity entity);

    void onPaused(UploadFileEntity entity);

    void onDeleted(UploadFileEntity entity);

    void onError(UploadFileEntity entity, int code, String msg);
}
