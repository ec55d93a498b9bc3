/*
 * What UpdateUserPreInstallInfoPresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

public interface UpdateUserPreInstallInfoView extends BaseView {
    void updateUserPreInstallInfoFailed(int errorType, String msg);
    void updateUserPreInstallInfoSuccess();
}
