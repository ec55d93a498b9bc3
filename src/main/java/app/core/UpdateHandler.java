/*
 * Takes an app update that the server offers (AppUpdateManager's check) and carries it out;
 * AppUpdateInstaller downloads and installs the package.
 */
package app.core;

import android.content.Context;

import com.brivitor.compupdate.bean.AppUpdateBean;

public interface UpdateHandler {
    void handleUpdate(Context context, AppUpdateBean appUpdateBean, UpdateCallback callback);
}
