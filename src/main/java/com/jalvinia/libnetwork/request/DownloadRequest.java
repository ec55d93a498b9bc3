/*
 * Downloads DownloadInfo's file URL into its local path (continuing from its already written
 * length) and emits the DownloadInfo when the file is written.
 */
package com.jalvinia.libnetwork.request;

import com.jalvinia.libnetwork.okhttp.download.DownloadInfo;
import com.jalvinia.libnetwork.okhttp.download.DownloadMapper;
import com.jalvinia.libnetwork.okhttp.download.listener.DownProgressListener;
import com.jalvinia.libnetwork.retrofit.service.ServiceProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DownloadRequest {

    public static class Builder {
        private DownloadInfo downloadInfo;

        public Builder info(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
            return this;
        }

        public Builder progressListener(DownProgressListener listener) {
            downloadInfo.setProgressListener(listener);
            return this;
        }

        public Observable<DownloadInfo> execute() {
            return ServiceProvider.instance().getDownloadService(downloadInfo)
                    .download(downloadInfo.getFileUrl())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(new DownloadMapper(downloadInfo))
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
