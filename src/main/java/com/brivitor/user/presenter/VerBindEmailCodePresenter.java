/*
 * Contract of the VerBindEmailCode screen's presenter: what its view asks for; VerBindEmailCodePresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.VerBindEmailCodeView;

public abstract class VerBindEmailCodePresenter extends BasePresenter<VerBindEmailCodeView> {
    public abstract void verBindEmailCode(Context context, String account, String mailCode);
}
