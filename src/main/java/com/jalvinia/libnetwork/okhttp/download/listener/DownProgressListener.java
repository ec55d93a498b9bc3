/*
 * Callbacks of one download; each one does nothing unless a caller overrides it.
 */
package com.jalvinia.libnetwork.okhttp.download.listener;

import com.jalvinia.libnetwork.okhttp.download.DownloadInfo;

public abstract class DownProgressListener {
    public void onStart(DownloadInfo downloadInfo) {
    }

    public void onProgress(DownloadInfo downloadInfo) {
    }

    public void onFinish(DownloadInfo downloadInfo) {
    }
}
