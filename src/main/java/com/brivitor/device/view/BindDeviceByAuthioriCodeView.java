package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of BindDeviceByAuthioriCodePresenter to its screen.
 */
public interface BindDeviceByAuthioriCodeView extends BaseView {
    void bindSuccessByFail(int code, String msg);

    void bindSuccessByGrant();
}
