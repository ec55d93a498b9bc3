/*
 * Events of the upload queue that UploadQueueManager runs: start, progress, and how each file ends.
 */
package app.core;

import com.brivitor.databaseapi.upload.entity.UploadFileEntity;

public interface UploadCallback {

    void onUploadStart();

    void onUploadProgress(UploadFileEntity uploadFileEntity, long uploadedSize, long totalSize, long speed);

    void onUploadComplete(UploadFileEntity uploadFileEntity);

    void onUploadFail(UploadFileEntity uploadFileEntity, int errorCode, String errorMsg);

    void onUploadStop(UploadFileEntity uploadFileEntity);
}
