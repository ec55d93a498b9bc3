package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

import java.util.List;

/**
 * Callbacks of PadDataPresenter to its screen: the pads loaded, or why they could not be.
 */
public interface PadDataView extends BaseView {
    void onPadDataSuccess(List padList);

    void onPadDataFail(int errorCode, String errorMsg);
}
