/*
 * Singleton that routes Storage Access Framework requests and results to SafFileSelector.
 * openDocument starts the system picker, the host Activity must then pass its onActivityResult
 * data here, and selected files come back through onClallBack. Only the SAF_OPEN action is
 * handled; any other action is ignored silently.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.brivitor.aop.annotation.MainThreadRun;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.filestorage.bean.FileBean;

import java.util.List;

public class SafResultDispatcher {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public volatile static SafResultDispatcher instance;

    public static SafResultDispatcher getInstance() {
        if (instance == null) {
            synchronized (SafResultDispatcher.class) {
                if (instance == null) {
                    instance = new SafResultDispatcher();
                }
            }
        }
        return instance;
    }


    /**
     * 传入Activity的onActivityResult，实现接管返回拷贝文件流逻辑
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     */
    public void onActivityResult(Activity activity, SafAction actionType, Intent data, int requestCode, int resultCode, FileResultCallback resultListCallback) {
        LoggerDebug.i("saf_log", requestCode + "  " + resultCode);
        // Cancelled or failed results are dropped here, and in that case the callback is never
        // invoked.
        if (actionType == SafAction.SAF_OPEN && resultCode == Activity.RESULT_OK) {
            SafFileSelector.getInstance().onActivityResult(activity, data, requestCode, resultCode, resultListCallback);
        }
    }


    /**
     * 传入Activity，打开系统文件选择
     */
    public void openDocument(Activity activity,
                             SafAction actionType,
                             FileType type,
                             boolean multiple,
                             ListListener listener) {
        // The picker is launched only for SAF_OPEN, so no result follows for other action types.
        if (actionType == SafAction.SAF_OPEN) {
            SafFileSelector.getInstance().pickFile(activity, type, multiple, listener);
        }
    }

    @MainThreadRun
    public void onClallBack(List<FileBean> beans, ListListener listener) {
        if (listener != null) {
            listener.onListReady(beans);

        }
    }

}
