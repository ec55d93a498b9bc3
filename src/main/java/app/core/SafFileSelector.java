/*
 * Launches the system document picker and turns the chosen document into a local file description
 * for a listener. pickFile stores the listener and starts an ACTION_OPEN_DOCUMENT intent with
 * request code 17. The host activity must forward its result to onActivityResult, which shows a
 * non-cancelable loading dialog, copies the picked URI to a file through FileCopyHelper, builds
 * one FileBean for the stored listener and reports the copy outcome. The singleton shares the
 * callback, helper and dialog between calls, so a second pickFile replaces the earlier listener.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.filestorage.R;
import com.brivitor.filestorage.bean.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SafFileSelector {
    /**
     * volatile together with the double-checked locking in getInstance lets other threads see only
     * a fully constructed instance.
     */
    public volatile static SafFileSelector instance;
    public ListListener callback;
    public FileCopyHelper fileHelper;
    public CommonDialog loadingDialog;
    public String tag = "SAFManager";

    public static SafFileSelector getInstance() {
        if (instance == null) {
            synchronized (SafFileSelector.class) {
                if (instance == null) {
                    instance = new SafFileSelector();
                }
            }
        }
        return instance;
    }

    /**
     * 拉起系统的文件选择器
     *
     * @param activity     当前activity
     * @param fileType     要选择的文件类型
     * @param allowMultiple 是否可以选择多个
     * @param callback 文件选择回调
     */
    public List pickFile(Activity activity, FileType fileType, boolean allowMultiple, ListListener callback) {
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // 是否可以选择多个文件
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        // 筛选文件格式
        if (FileType.APK_TYPE == fileType) {
            intent.setType("application/vnd.android.package-archive");
        } else if (FileType.ALL_TYPE == fileType) {
            intent.setType("*/*");
        } else {
            // Any type other than APK, including null, falls back to all MIME types.
            intent.setType("*/*");
        }
        // 17 is the request code that onActivityResult checks. The method always returns null, so
        // results arrive only through the listener.
        activity.startActivityForResult(intent, 17);

        return null;
    }

    /**
     * Any other request code or result code is ignored. Only data.getData() is read, so the
     * listener always receives a list with exactly one bean.
     */
    public void onActivityResult(Activity activity, Intent data, int requestCode, int resultCode, FileResultCallback onResultListener) {
        if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            showLoading(activity);
            Uri uri = data.getData();
            if (fileHelper == null) {
                fileHelper = new FileCopyHelper();
            }
            fileHelper.copyUriToFile(activity, uri, new CopyResultCallback() {
                @Override
                public void onCopyResult(String filePath, boolean ret) {
                    // The loading dialog is closed on every copy result, success or not, before
                    // either listener runs.
                    dismissLoading();
                    LoggerDebug.i(tag, "filePath:" + filePath);
                    if (callback != null) {
                        // The bean's name, modification time and size are read from the copied
                        // file when the callback fires, and the picked URI is kept next to the
                        // local path.
                        File file = new File(filePath);
                        FileBean fileBean = new FileBean();
                        fileBean.setFileName(file.getName());
                        fileBean.setCreateTime(file.lastModified());
                        fileBean.setFileSize(file.length());
                        fileBean.setPath(filePath);
                        fileBean.setUri(uri);
                        List<FileBean> beans = new ArrayList<>();
                        beans.add(fileBean);
                        callback.onListReady(beans);
                    }
                    if (onResultListener != null) {
                        onResultListener.onResult(ret);
                    }
                }
            });
        }
    }

    public void showLoading(Context context){
        if (context == null) {
            return;
        }
        // Any earlier dialog is dismissed first, so the field refers to at most one dialog.
        dismissLoading();
        loadingDialog = new CommonDialog.CommonDialogBuilder(context, com.android.basecomp.R.style.dialog_waiting)
                .setLayout(R.layout.basecomp_dialog_process_circle)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .create();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
                // The field is cleared only after dismiss succeeds. If dismiss throws, the error
                // is logged and the old dialog stays referenced.
                loadingDialog = null;
            } catch (Throwable e) {
                AppLogger.error(e.toString());
            }
        }
    }
}
