/*
 * Sends the device's FCM token and the user id to the server, then reports success or failure to
 * an UpdateFcmTokenView. A view may be given to the constructor. It is installed as the proxy view
 * only when no view is attached at the moment updateFcmToken is called.
 */
package com.brivitor.fcm.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.fcm.presenter.UpdateFcmTokenPresenter;
import com.brivitor.fcm.view.UpdateFcmTokenView;

public class UpdateFcmTokenPresenterImp extends UpdateFcmTokenPresenter {

    /**
     * Set only by the one-argument constructor; the no-argument constructor leaves it null.
     */
    private UpdateFcmTokenView updateFcmTokenView;

    public UpdateFcmTokenPresenterImp() {
    }

    public UpdateFcmTokenPresenterImp(UpdateFcmTokenView updateFcmTokenView) {
        this.updateFcmTokenView = updateFcmTokenView;
    }

    @Override
    public void updateFcmToken(Context context, String fcmToken, String userId, boolean layer_able) {
        // The constructor's view is used only when getView() is null, so a view that was attached
        // earlier keeps priority.
        if (getView() == null) {
            setProxyView(updateFcmTokenView);
        }

        // layer_able goes straight into the subscriber's constructor, so here the caller chooses
        // the flag that the exchange presenters fix at true or false.
        DataManager.INSTANCE.updateFcmToken(fcmToken, userId)
                .subscribeWith(new HttpMsgRequestResult(context, layer_able) {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().updateFcmTokenFail(errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(HttpMsgBean httpMsgBean) {
                        if (getView() != null) {
                            getView().updateFcmTokenSuccess();
                        }
                    }

                    @Override
                    public void requestFail(int errorCode, String errorMsg) {
                        if (getView() != null) {
                            getView().updateFcmTokenFail(errorCode, errorMsg);
                        }
                    }
                });
    }
}
