/*
 * Progress of an app update that an UpdateHandler carries out, from the download's start to the
 * downloaded package's path.
 */
package app.core;

public interface UpdateCallback {
    void onStart();

    void onProgress(long total, long current);

    void onComplete(String path);

    void onError(Exception e);

    void onCancel();
}
