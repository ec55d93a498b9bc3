/*
 * What VerCodeUpdatePresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

public interface VerCodeUpdateView extends BaseView {
    void senCodeForUpdatePWSucess(String result);
    void senCodeForUpdatePWFail(int code, String msg);
    void verCodeUpdatePwSucess(String result);
    void verCodeUpdateFail(int code, String msg);
}
