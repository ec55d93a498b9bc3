/*
 * What BindEmailPresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

public interface BindEmailView extends BaseView {
    void bindEmailCreatePWSucessed(String msg);
    void bindEmailCreatePWFail(int code, String msg);
}
