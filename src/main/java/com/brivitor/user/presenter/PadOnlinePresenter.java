/*
 * Contract of the PadOnline screen's presenter: what its view asks for; PadOnlinePresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.PadOnlineView;

public abstract class PadOnlinePresenter extends BasePresenter<PadOnlineView> {
    public abstract void getDeviceList(Context context, int showLoading);
    public abstract void removeDevice(Context context, String deviceId);
    public abstract void setDeviceLock(Context context, int lock);
}
