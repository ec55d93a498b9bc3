package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of PadResetPresenter to its screen.
 */
public interface PadResetView extends BaseView {
    void resetFail(int code, String msg);

    void resetSuccess(int code, String msg);
}
