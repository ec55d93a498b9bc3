/*
 * What RetrievePasswordPresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

public interface RetrievePasswordView extends BaseView {
    void updatePasswordFail(int code, String error);
    void updatePasswordSucessed(String msg);
}
