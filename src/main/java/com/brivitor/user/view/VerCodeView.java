/*
 * What VerCodePresentersImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

public interface VerCodeView extends BaseView {
    void sendRegisterCodeFail(int errorCode, String msg);
    void sendRegisterCodeSucess(String msg);
    void veCodeFail(int errorCode, String msg);
    void verCodeSucessed();
}
