package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import java.util.List;

/**
 * Callbacks of DeviceReplaceHistoryPresenter to its screen.
 */
public interface DeviceReplaceHistoryView extends BaseView {
    void getDeviceReplaceHistoryFail(int errCode, String errMsg);

    void getDeviceReplaceHistorySuccess(List replaceHistoryList);
}
