/*
 * Contract of the EmailSatefy screen's presenter: what its view asks for; EmailSatefyPresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.EmailSatefyView;

public abstract class EmailSatefyPresenter extends BasePresenter<EmailSatefyView> {
    public abstract void senEmailCode(Context context, String userEmail);
}
