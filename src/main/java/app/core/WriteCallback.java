/*
 * Told how a write to the upload file store (UploadFileRepository) ended: onWritten once it is
 * stored, onWriteFailed when it failed.
 */
package app.core;

public interface WriteCallback {
    void onWriteFailed();
    void onWritten();
}
