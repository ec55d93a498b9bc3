/*
 * Holds the description and running state of one download: source URL, target path, optional user
 * id and MD5, the total and already-written byte counts, a progress listener with its wrapper, and
 * the Rx Disposable of the running request. The nested Builder checks that the URL and path are
 * present and copies its values onto a new instance through the public setters. The mappers in
 * this package read the target path and resume offset from one shared instance and write byte
 * counts back into it.
 */
package com.jalvinia.libnetwork.okhttp.download;

import android.text.TextUtils;

import com.jalvinia.libnetwork.okhttp.download.listener.DownProgressListener;
import com.jalvinia.libnetwork.okhttp.download.listener.DownProgressListenerWrapper;

import io.reactivex.disposables.Disposable;

public class DownloadInfo {
    /**
     * Starts as the empty string, like md5, so equals and hashCode have a non-null value when it
     * is never set.
     */
    private String userId = "";
    private String fileUrl;
    private String fileLocalPath;
    private String md5 = "";
    private long totalLength;
    /**
     * Byte offset in the target file; DownloadMapper seeks to it before writing, and
     * NormalDownloadMapper sets it to the number of bytes copied.
     */
    private long alreadyLength;
    private DownProgressListener progressListener;
    /**
     * Built from this instance in setProgressListener, so it stays null until a listener is set.
     */
    private DownProgressListenerWrapper progressListenerWrapper;
    private Disposable disposable;
    private boolean isBackgroundProgress = false;
    public DownloadInfo() {

    }

    public boolean isBackgroundProgress() {
        return isBackgroundProgress;
    }


    public static class Builder {
        private String userId;
        private String fileUrl;
        private String fileLocalPath;
        private String md5;
        private DownProgressListener progressListener;

        private boolean isBackgroundProgress = false;


        public Builder backgroundProgress(boolean isBackgroundProgress){
            this.isBackgroundProgress = isBackgroundProgress;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder fileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
            return this;
        }

        public Builder fileLocalPath(String fileLocalPath) {
            this.fileLocalPath = fileLocalPath;
            return this;
        }

        public Builder md5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder progressListener(DownProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public DownloadInfo build() {
            // Throws when either the URL or the local path is null or empty; the nested ternary
            // amounts to a plain OR of the two TextUtils.isEmpty checks.
            if (TextUtils.isEmpty(fileUrl) ? true : TextUtils.isEmpty(fileLocalPath) ? true : false) {
                throw new IllegalArgumentException("fileUrl or fileLocalPath must not be null");
            }

            DownloadInfo downloadInfo = new DownloadInfo();
            downloadInfo.setFileUrl(fileUrl);
            downloadInfo.setFileLocalPath(fileLocalPath);

            // A null md5 is skipped so the instance keeps its empty-string default.
            if (null != md5) {
                downloadInfo.setMd5(md5);
            }
            // A null userId is skipped so the instance keeps its empty-string default.
            if (null != userId) {
                downloadInfo.setUserId(userId);
            }
            // Skipping a null listener also means no wrapper is created.
            if (null != progressListener) {
                downloadInfo.setProgressListener(progressListener);
            }
            downloadInfo.setBackgroundProgress(isBackgroundProgress);
            return downloadInfo;
        }
    }


    private void setProgressListenerWrapper(DownProgressListenerWrapper progressListenerWrapper) {
        this.progressListenerWrapper = progressListenerWrapper;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DownloadInfo) {
            DownloadInfo info = (DownloadInfo) obj;
            // Identity rests on these four strings only; lengths, listeners and the disposable
            // play no part.
            return info.getUserId().equals(this.getUserId())
                    && info.getFileUrl().equals(this.getFileUrl())
                    && info.getFileLocalPath().equals(this.getFileLocalPath())
                    && info.getMd5().equals(this.getMd5());
        }
        return false;
    }

    @Override
    public int hashCode() {

        // Each hash is divided by 4 before adding, so every term lies between -2^29 and about 2^29
        // and the sum of four stays within int; it uses the same four fields as equals, so equal
        // instances hash alike.
        return userId.hashCode() / 4
                + fileUrl.hashCode() / 4
                + fileLocalPath.hashCode() / 4
                + md5.hashCode() / 4;
    }

    public void setAlreadyLength(long alreadyLength) {
        this.alreadyLength = alreadyLength;
    }

    public void setBackgroundProgress(boolean backgroundProgress) {
        isBackgroundProgress = backgroundProgress;
    }

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    public void setFileLocalPath(String fileLocalPath) {
        this.fileLocalPath = fileLocalPath;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setProgressListener(DownProgressListener progressListener) {
        this.progressListener = progressListener;
        // A new wrapper is built on each call from this instance, so replacing the listener also
        // replaces the wrapper.
        setProgressListenerWrapper(new DownProgressListenerWrapper(this));
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getAlreadyLength() {
        return alreadyLength;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getMd5() {
        return md5;
    }

    public DownProgressListener getProgressListener() {
        return progressListener;
    }

    public DownProgressListenerWrapper getProgressListenerWrapper() {
        return progressListenerWrapper;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public String getUserId() {
        return userId;
    }
}
