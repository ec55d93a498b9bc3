package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.databaseapi.pad.entity.PadEntity;

/**
 * Callbacks of a pad replacement to the view that started it.
 */
public interface ReplaceDeviceView extends BaseView {
    void replaceDeviceFail(int retCode, String retMsg);

    void replaceDeviceSuccess(int retCode, String retMsg, PadEntity padEntity);
}
