/*
 * What SendCodeForgetPresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

public interface SendCodeForgetView extends BaseView {
    void senCodeForUpdatePWFail(int code, String error);
    void senCodeForUpdatePWSucess(String msg);
}
