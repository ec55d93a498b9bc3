/*
 * Contract of the RetrievePassword screen's presenter: what its view asks for; RetrievePasswordPresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.RetrievePasswordView;

public abstract class RetrievePasswordPresenter extends BasePresenter<RetrievePasswordView> {
    public abstract void updatePassword(Context context, String account, String emailCode, String newPassword);
}
