package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.BindDeviceByAuthioriCodeView;

/**
 * Contract of BindDeviceByAuthioriCodePresenterImpl: each call reports its outcome through BindDeviceByAuthioriCodeView.
 */
public abstract class BindDeviceByAuthioriCodePresenter extends BasePresenter<BindDeviceByAuthioriCodeView> {
    public abstract void bindDevice(Context context, String authorizationCode);
}
