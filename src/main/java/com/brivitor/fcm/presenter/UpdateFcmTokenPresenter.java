/*
 * Sends this device's FCM token to the backend for a user; UpdateFcmTokenPresenterImp does the
 * request and tells the UpdateFcmTokenView how it went.
 */
package com.brivitor.fcm.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.fcm.view.UpdateFcmTokenView;

public abstract class UpdateFcmTokenPresenter extends BasePresenter<UpdateFcmTokenView> {

    public abstract void updateFcmToken(Context context, String fcmToken, String userId, boolean layer_able);

}
