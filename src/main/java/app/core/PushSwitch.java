/*
 * Turns push notifications on or off through the MTPush private API. turnOn, turnOff and
 * openNotificationSettings ignore a null context. setPushEnabled first sends the flag to the
 * server through DataManager, then logs every outcome. Only a successful response changes the
 * local push state, and it uses the application context from AppStartHelper.
 */
package app.core;

import android.content.Context;

import com.android.basecomp.application.AppStartHelper;
import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.engagelab.privates.push.api.MTPushPrivatesApi;

public final class PushSwitch {
    public static final PushSwitch instance = new PushSwitch();

    public static final void turnOn(Context context) {
        if (context != null) {
            MTPushPrivatesApi.turnOnPush(context);
        }
    }

    public static final void turnOff(Context context) {
        if (context != null) {
            MTPushPrivatesApi.turnOffPush(context);
        }
    }

    public static final void setPushEnabled(final int flag) {
        DataManager.INSTANCE.setPushStatus(flag).subscribeWith(new HttpMsgRequestResult(false) {
            @Override
            public void onError(int i, String str) {
                // A server error is only logged. Local push state is left as it was.
                AppLogger.log("setPushStatus", "onError flag=" + flag + ", code=" + i + ", msg=" + str);
            }

            @Override
            public void onSuccess(HttpMsgBean httpMsgBean) {
                AppLogger.log("setPushStatus", "onSuccess flag=" + flag + ", resultBean=" + httpMsgBean);
                // Only a flag of exactly 1 turns push on. Any other value, such as 0 or 2, turns
                // it off.
                if (flag == 1) {
                    PushSwitch.turnOn(AppStartHelper.INSTANCE.getApplication());
                } else {
                    PushSwitch.turnOff(AppStartHelper.INSTANCE.getApplication());
                }
            }

            @Override
            public void requestFail(int i, String str) {
                // A failed request is only logged, with no local change, matching onError.
                AppLogger.log("setPushStatus", "requestFail flag=" + flag + ", code=" + i + ", msg=" + str);
            }
        });
    }

    public static final void openNotificationSettings(Context context) {
        if (context != null) {
            MTPushPrivatesApi.goToAppNotificationSettings(context);
        }
    }
}
