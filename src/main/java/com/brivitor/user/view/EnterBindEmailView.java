/*
 * What EnterBindEmailPresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

public interface EnterBindEmailView extends BaseView {
    void sendCodeFail(int code, String msg);
    void sendCodeSuccess(String msg);
}
