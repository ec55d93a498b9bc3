/*
 * Receives either the uploaded file's entity or an error code with a message.
 */
package app.core;

import com.brivitor.databaseapi.upload.entity.UploadFileEntity;

public interface UploadListener {
   void onFileUploaded(UploadFileEntity entity);

   void onUploadError(int code, String message);
}
