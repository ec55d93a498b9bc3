/*
 * Downloads an app package into the app's download folder through NetworkManager and reports the
 * progress; install hands the downloaded package to the system installer through the app's
 * FileProvider (authority: the package name).
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.okhttp.download.DownloadInfo;
import com.jalvinia.libnetwork.okhttp.download.listener.DownProgressListener;

import java.io.File;

public class ApkDownloader {

    private final Context context;
    private String url;
    private DownloadCallback listener;

    private ApkDownloader(Context context) {
        this.context = context;
    }

    public static ApkDownloader with(Context context) {
        return new ApkDownloader(context);
    }

    public ApkDownloader url(String url) {
        this.url = url;
        return this;
    }

    public ApkDownloader listener(DownloadCallback listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        File file = new File(context.getExternalFilesDir("download"), "update.apk");
        DownloadInfo info = new DownloadInfo.Builder()
                .fileUrl(url)
                .fileLocalPath(file.getAbsolutePath())
                .build();
        NetworkManager.getInstance().download()
                .info(info)
                .progressListener(new DownProgressListener() {
                    @Override
                    public void onStart(DownloadInfo downloadInfo) {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void onProgress(DownloadInfo downloadInfo) {
                        if (listener != null && downloadInfo.getTotalLength() > 0) {
                            listener.onProgress(downloadInfo.getTotalLength(), downloadInfo.getAlreadyLength());
                        }
                    }
                })
                .execute()
                .subscribe(done -> {
                    if (listener != null) {
                        listener.onComplete(done.getFileLocalPath());
                    }
                }, error -> {
                    if (listener != null) {
                        listener.onError(new Exception(error));
                    }
                });
    }

    public static void install(Activity activity, String path, InstallListener listener) {
        try {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName(), new File(path));
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            listener.onSuccess();
        } catch (Exception e) {
            listener.onFailure(e);
        }
    }

    public interface InstallListener {
        void onSuccess();

        void onFailure(Exception e);
    }
}
