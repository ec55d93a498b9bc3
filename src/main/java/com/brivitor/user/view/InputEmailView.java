/*
 * What InputEmailPresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

public interface InputEmailView extends BaseView {
    void sendRegisterCodeSucess(String msg);
    void sendRegisterCodeFail(int code, String msg);
}
