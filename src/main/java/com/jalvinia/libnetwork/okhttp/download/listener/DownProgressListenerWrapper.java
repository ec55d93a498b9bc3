/*
 * Binds the byte counts that the download client reads to the DownloadInfo and forwards them to
 * its listener: onStart on the first bytes, onProgress as they come, onFinish at the end.
 */
package com.jalvinia.libnetwork.okhttp.download.listener;

import com.jalvinia.libnetwork.okhttp.download.DownloadInfo;

public class DownProgressListenerWrapper {
    private final DownloadInfo downloadInfo;
    private final long startLength;
    private boolean started;

    public DownProgressListenerWrapper(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        this.startLength = downloadInfo.getAlreadyLength();
    }

    public void update(long bytesRead, long contentLength, boolean done) {
        DownProgressListener listener = downloadInfo.getProgressListener();
        if (listener == null) return;
        if (!started) {
            started = true;
            if (contentLength > 0) downloadInfo.setTotalLength(startLength + contentLength);
            listener.onStart(downloadInfo);
        }
        downloadInfo.setAlreadyLength(startLength + bytesRead);
        if (done) {
            listener.onFinish(downloadInfo);
        } else {
            listener.onProgress(downloadInfo);
        }
    }
}
