/*
 * Provides one lazily created ShareHandler that logs each share request and forwards it, with its
 * listener, to ShareExecutor's shared instance.
 */
package app.core;

import android.app.Activity;

import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.shareapi.bean.BaseShareRequest;

public class LocalShareManager implements ShareHandler {
    public static LocalShareManager instance;

    public static LocalShareManager getInstance() {
        // The outer check avoids taking the class lock once the instance exists; the inner check
        // stops a second thread that waited on the lock from creating another.
        if (instance == null) {
            synchronized (LocalShareManager.class) {
                if (instance == null) {
                    instance = new LocalShareManager();
                }
            }
        }
        return instance;
    }

    @BuriedTrace(action = "refer_friend_click", category = "activity", label = "app", scrren = "Share")
    @Override
    public void onShare(Activity context, BaseShareRequest shareRequest, ShareChannel shareType, ShareCallback shareListener) {
        LoggerDebug.i("LocalShareManager", "分享数据：" + shareRequest);
        ShareExecutor.getInstance().share(context, shareRequest, shareListener);
    }

}
