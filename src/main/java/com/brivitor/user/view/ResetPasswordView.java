/*
 * What ResetPasswordPresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

public interface ResetPasswordView extends BaseView {
    void senCodeForResetPWFail(int errorCode, String msg);
    void senCodeForResetPWSucess(String msg);
}
