/*
 * What VerBindEmailCodePresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

public interface VerBindEmailCodeView extends BaseView {
    void verBindEmailCodeFail(int code, String msg);
    void verBindEmailCodeSucessed(String msg);
}
