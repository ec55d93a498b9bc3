/*
 * Told by FileUploadHelper when its queue of files is uploaded, with the upload ids joined.
 */
package app.core;

public interface UploadResultCallback {
    void onUploadSuccess(String message);
}
