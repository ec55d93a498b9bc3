/*
 * Hears whether the backend took the FCM token.
 */
package com.brivitor.fcm.view;

import com.android.basecomp.mvp.BaseView;

public interface UpdateFcmTokenView extends BaseView {

    void updateFcmTokenSuccess();

    void updateFcmTokenFail(int code, String msg);

}
