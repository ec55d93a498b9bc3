/*
 * Contract of the VerCodeUpdate screen's presenter: what its view asks for; VerCodeUpdatePresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.VerCodeUpdateView;

public abstract class VerCodeUpdatePresenter extends BasePresenter<VerCodeUpdateView> {
    public abstract void senCodeRetryUpdatePW(Context context, String address);
    public abstract void verUpdatePWEmailCode(Context context, String address, String code);
}
