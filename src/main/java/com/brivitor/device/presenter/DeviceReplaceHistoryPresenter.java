package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.DeviceReplaceHistoryView;

/**
 * Contract of DeviceReplaceHistoryPresenterImpl: each call reports its outcome through DeviceReplaceHistoryView.
 */
public abstract class DeviceReplaceHistoryPresenter extends BasePresenter<DeviceReplaceHistoryView> {
    public abstract void getDeviceReplaceHistory(Context context, int type, String amount);
}
