/*
 * What EmailSatefyPresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

public interface EmailSatefyView extends BaseView {
    void sendEmailCodeSuccess();
    void sendEmailCodeFail(int code, String error);
}
