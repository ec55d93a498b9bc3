/*
 * Downloads an update package named in an update response and installs it once the download
 * finishes. handleUpdate reads the result info and builds a download listener bound to the
 * context, the result code and the caller's callback. It then starts the download with that
 * listener. Each download event is logged and forwarded to the optional callback, and completion
 * also triggers installation. A successful install with result code 3 finishes all tracked
 * activities.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.compupdate.R;
import com.brivitor.compupdate.bean.AppUpdateBean;

public class AppUpdateInstaller implements UpdateHandler {

    /**
     * Replaced on every handleUpdate call; downloadApk passes whichever listener is current, so
     * createDownloadListener must run first or the download starts with a null listener.
     */
    public DownloadCallback downloadListener;

    @Override
    public void handleUpdate(Context context, AppUpdateBean appUpdateBean, UpdateCallback callback) {
        // A missing bean or result info ends the update silently, without notifying the callback.
        if (appUpdateBean == null) return;

        AppUpdateBean.InfoBean resultInfo = appUpdateBean.getResultInfo();
        if (resultInfo==null) return;

        int source = appUpdateBean.getResultCode();
        String url = resultInfo.getUrl();

        createDownloadListener(context, source, callback);
        downloadApk(context,url);

    }

    public final void downloadApk(Context context, String url) {
        ApkDownloader.with(context)
                .url(url)
                .listener(downloadListener)
                .start();
    }

    public final void createDownloadListener(Context context, int source, UpdateCallback callback) {
        downloadListener = new DownloadCallback() {
            @Override
            public void onError(Exception e) {
                LoggerDebug.d("AppUpdate", "下載出錯" );
                if (callback != null)
                    callback.onError(e);
            }

            @Override
            public void onCancel() {
                LoggerDebug.d("AppUpdate", "下載取消");
                if (callback != null)
                    callback.onCancel();
            }

            @Override
            public void onProgress(long total, long current) {
                // The percentage uses long integer division, e.g. total 2000 and current 500 gives
                // 25; a total of zero throws ArithmeticException.
                LoggerDebug.d("AppUpdate", "下載百分比:   " + (100 * current / total)+"%");
                if (callback != null)
                    callback.onProgress(total,current);
            }

            @Override
            public void onComplete(String path) {
                AppLogger.info("AppUpdate","下載完成");
                if (callback != null)
                    callback.onComplete(path);
                // Installation runs after the callback is told of completion, using the source
                // captured when the listener was built.
                installApk(context,path,source);
            }

            @Override
            public void onStart() {
                AppLogger.info("AppUpdate","下載開始");
                if (callback != null)
                    callback.onStart();
            }
        };
    }

    public void installApk(Context context, String path, int source) {
        // The context is cast to Activity, so handleUpdate needs an Activity context; any other
        // Context throws ClassCastException when a download completes.
        ApkDownloader.install((Activity) context, path, new ApkDownloader.InstallListener() {
            @Override
            public void onSuccess() {
                LoggerDebug.d("AppUpdate", "正在安装");

                if (3 == source) {
                    AppLogger.debug("ActivityStackManager", "OfficalsiteAppUpdate 退出的Activity");
                    ActivityStackManager.getInstance().finishAll();
                }
            }

            @Override
            public void onFailure(Exception e) {
                LoggerDebug.d("AppUpdate", "安装失敗");

                Toast.makeText(context,
                        context.getResources().getString(R.string.install_fail),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }
}
