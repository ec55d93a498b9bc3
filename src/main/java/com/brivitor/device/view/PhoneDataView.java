package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of PhoneDataPresenter to its screen.
 */
public interface PhoneDataView extends BaseView {
    void getMobileBrandsFail(int errorCode, String errorMsg);

    void getMobileModelsFail(int errorCode, String errorMsg);
}
