/*
 * Copies the content behind a Uri into the app's external "tem_upload/upload/" directory on a new
 * thread. copyUriToFile checks its inputs, derives a file name, confirms the target stays inside
 * the upload directory and copies through copyStream. Every result, success or failure, is
 * delivered through notifyCopyResult on the Android main thread.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.brivitor.aop.util.LoggerDebug;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileCopyHelper {

    /**
     * Static bridge to the instance copy method, so it can be called from the anonymous Runnable.
     */
    public static boolean copyStream(FileCopyHelper fileCopyHelper, InputStream inputStream, String outputPath) {
        return fileCopyHelper.copyStreamToFile(inputStream, outputPath);
    }

    public final boolean copyStreamToFile(InputStream inputStream, String originalPath) {
        // Returns whether FileUtils reported a successful write of the whole stream.
        return FileUtils.writeToFile(inputStream, originalPath, true);
    }

    public void copyUriToFile(final Activity activity, final Uri uri, final CopyResultCallback callback) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                InputStream inputStream = null;
                try {
                    // A null uri, a null stream, a finishing or destroyed activity, an unsafe name
                    // or any exception each report an empty path with false.
                    if (uri == null) {
                        notifyCopyResult("", false, callback);
                        return;
                    }
                    inputStream = activity.getContentResolver().openInputStream(uri);
                    if (inputStream == null) {
                        notifyCopyResult("", false, callback);
                    } else if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        notifyCopyResult("", false, callback);
                    } else {
                        Context appContext = activity.getApplicationContext();
                        // The target name comes from UriSource.describe for this uri.
                        UriSource source = UriSource.fromUri(activity, uri);
                        String fileName = source.describe();
                        File uploadDir = appContext.getExternalFilesDir("tem_upload/upload/");
                        FileUtils.ensureDirectory(uploadDir);
                        // Rejects names that resolve outside the upload directory. For example, a
                        // name of "../x" canonicalises to a sibling of upload and fails, while
                        // "report.pdf" passes.
                        if (!isInsideDirectory(uploadDir, new File(uploadDir, fileName))) {
                            notifyCopyResult("", false, callback);
                            return;
                        }
                        // The path is built again from the raw name; it matches the checked file
                        // because the name stayed inside the directory.
                        String filePath = uploadDir.getAbsolutePath() + "/" + fileName;
                        LoggerDebug.i("UriFileStreamHelper", "filePath:" + filePath);
                        AppLogger.log("copy_log", "start:" + Thread.currentThread().getName());
                        // 拷贝流到本地
                        boolean isSuccess = FileCopyHelper.copyStream(FileCopyHelper.this, inputStream, filePath);
                        AppLogger.log("copy_log", "end:" + Thread.currentThread().getName());
                        // Result delivery is asynchronous, and the finally block may close the
                        // stream before the callback runs.
                        notifyCopyResult(filePath, isSuccess, callback);
                    }
                } catch (Throwable e) {
                    notifyCopyResult("", false, callback);
                } finally {
                    // The stream is closed here on every path, including early returns, and close
                    // errors are only printed.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Compares canonical paths so that ".." segments and symbolic links are resolved before the
     * check. Appending the separator stops a sibling such as ".../upload2/a" from matching
     * ".../upload", and the directory itself is never counted as inside. An IOException from
     * canonicalisation propagates to the caller's catch, which reports a failure.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.startsWith(base + File.separator);
    }

    public void notifyCopyResult(final String filePath, final boolean result, final CopyResultCallback callback) {
        // A one-item Observable moves the callback onto the main thread; a null callback is
        // skipped there.
        Observable.just("copy_file_stream")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        if (callback != null)
                            callback.onCopyResult(filePath, result);
                    }
                });
    }
}
