/*
 * What PadOnlinePresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;
import java.util.List;

public interface PadOnlineView extends BaseView {
    void getDeviceListSucessed(List deviceList);
    void getDeviceListFail(int code, String msg);
    void removeDeviceSucessed(String msg, String deviceId);
    void removeDeviceFail(int code, String msg);
    void lockDeviceOff();
    void lockDeviceOn();
    void setDeviceLockFail(int code, String msg);
}
