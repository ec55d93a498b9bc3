/*
 * Contract of the PreInstallSoft screen's presenter: what its view asks for; PreInstallSoftPresenterimp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.PreInstallSoftView;

public abstract class PreInstallSoftPresenter extends BasePresenter<PreInstallSoftView> {
    public abstract void getPreInstallSoft(Context context, int sort, int type);
}
