/*
 * Reports the FCM token of the signed-in user to the server and keeps it as "fcm_token" once the
 * server has it, so that the same token is not reported again.
 */
package com.brivitor.fcm.helper;

import android.content.Context;

import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.brivitor.fcm.presenter.imp.UpdateFcmTokenPresenterImp;
import com.brivitor.fcm.view.UpdateFcmTokenView;

public class TokenHelper {

    public static void updatePushRegisterToken(Context context, final String token, String barUrl, final UpdateFcmTokenView view) {
        new UpdateFcmTokenPresenterImp(new UpdateFcmTokenView() {
            @Override
            public void updateFcmTokenSuccess() {
                SPCacheManager.getInstance().putString("fcm_token", token);
                if (view != null) {
                    view.updateFcmTokenSuccess();
                }
            }

            @Override
            public void updateFcmTokenFail(int code, String msg) {
                if (view != null) {
                    view.updateFcmTokenFail(code, msg);
                }
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onRequestFail(int code, String msg) {
            }
        }).updateFcmToken(context, token, UserCacheManager.getInstance().getUserId(), false);
    }
}
