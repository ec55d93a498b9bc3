/*
 * Contract of the MultDevice screen's presenter: what its view asks for; MultDevicePresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.MultDeviceView;

public abstract class MultDevicePresenter extends BasePresenter<MultDeviceView> {
    public abstract void setMultiDevice(Context context, int isAllow);
}
