/*
 * Sends the logout request through DataManager and reports the outcome to the attached
 * UserLogoutView. HTTP errors and request failures both go to logoutFail with their code and
 * message, and success goes to logoutSuccess. Every callback first checks that the view is still
 * attached, so a response arriving after the view detaches is dropped.
 */
package com.brivitor.global.presenter;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;

public class UserLogoutPresenterImpl extends UserLogoutPresenter {

    @Override
    public void logout() {
        DataManager.INSTANCE.logout().subscribe(new HttpMsgRequestResult(null, true) {
            @Override
            public void onError(int requestCode, String error) {
                if (UserLogoutPresenterImpl.this.getView() != null) {
                    UserLogoutPresenterImpl.this.getView().logoutFail(requestCode, error);
                }
            }

            @Override
            public void onSuccess(HttpMsgBean msg) {
                if (UserLogoutPresenterImpl.this.getView() != null) {
                    // The server's HttpMsgBean is not passed on; the view always receives null.
                    UserLogoutPresenterImpl.this.getView().logoutSuccess(null);
                }

            }

            @Override
            public void requestFail(int executetype, String msg) {
                if (UserLogoutPresenterImpl.this.getView() != null) {
                    UserLogoutPresenterImpl.this.getView().logoutFail(executetype, msg);
                }
            }
        });
    }
}
