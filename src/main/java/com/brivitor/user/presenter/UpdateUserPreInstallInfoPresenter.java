/*
 * Contract of the UpdateUserPreInstallInfo screen's presenter: what its view asks for; UpdateUserPreInstallInfoPresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.UpdateUserPreInstallInfoView;

public abstract class UpdateUserPreInstallInfoPresenter extends BasePresenter<UpdateUserPreInstallInfoView> {
    public abstract void updateUserPreInstallInfo(Context context, String softIDs, boolean isShowLoading);
}
