/*
 * Tells the app that a user has logged in: notifyLogin sends the login broadcast, which
 * com.brivitor.userapi.receiver.LoginBroadCastReceiver (registered in the manifest) receives to
 * reload the configuration that depends on the account.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import com.android.basecomp.application.AppStartHelper;

public class LoginObserver {

    private static final LoginObserver INSTANCE = new LoginObserver();

    public static LoginObserver getInstance() {
        return INSTANCE;
    }

    public void notifyLogin() {
        Context context = AppStartHelper.INSTANCE.getApplication();
        context.sendBroadcast(new Intent().setClassName(context, "com.brivitor.userapi.receiver.LoginBroadCastReceiver"));
    }
}
