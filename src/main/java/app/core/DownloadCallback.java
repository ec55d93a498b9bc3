/*
 * Progress of one ApkDownloader download.
 */
package app.core;

public interface DownloadCallback {
    void onStart();

    void onProgress(long total, long current);

    void onComplete(String path);

    void onError(Exception e);

    void onCancel();
}
