/*
 * Asks the server whether this app version is current (MainActivity and the login screens on
 * start, the settings screen when the user asks). A reply with resultCode 0 means it is current;
 * any other code offers a new version, which AppUpdateRequestResult hands on with the whole reply
 * text, and the version's package goes to AppUpdateInstaller to download and install. Asked by
 * the user, the check shows its waiting dialog and the server's message when there is nothing new.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.basecomp.http.AppUpdateRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.compupdate.bean.AppUpdateBean;

public class AppUpdateManager {

    private static final AppUpdateManager INSTANCE = new AppUpdateManager();

    private final UpdateHandler updateHandler = new AppUpdateInstaller();

    public static AppUpdateManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param byUser the user asked for the check: a waiting dialog shows, and the result is told
     * @param force every caller passes false; it changes nothing here
     */
    public void checkUpdate(Activity activity, boolean byUser, boolean force) {
        DataManager.INSTANCE.checkUpdate().subscribe(new AppUpdateRequestResult(activity, byUser) {
            @Override
            public void onSuccess(String response) {
                if (byUser) {
                    AppUpdateBean bean = JSON.parseObject(response, AppUpdateBean.class);
                    if (bean != null && !TextUtils.isEmpty(bean.getResultMsg())) {
                        Toast.makeText(activity, bean.getResultMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void requestFail(int resultCode, String resultMsg) {
                AppUpdateBean bean;
                try {
                    bean = JSON.parseObject(resultMsg, AppUpdateBean.class);
                } catch (Exception e) {
                    AppLogger.log("AppUpdate", "update reply not readable: " + resultCode);
                    return;
                }
                if (bean == null || bean.getResultInfo() == null || TextUtils.isEmpty(bean.getResultInfo().getUrl())) {
                    if (byUser && bean != null && !TextUtils.isEmpty(bean.getResultMsg())) {
                        Toast.makeText(activity, bean.getResultMsg(), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                AppLogger.log("AppUpdate", "new version " + bean.getResultInfo().getVersionName());
                if (!activity.isFinishing()) {
                    updateHandler.handleUpdate(activity, bean, null);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (byUser) {
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
