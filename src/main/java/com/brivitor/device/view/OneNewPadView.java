package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of OneNewPadPresenter to its screen.
 */
public interface OneNewPadView extends BaseView {
    void oneNewPadFail(int code, String msg);

    void oneNewPadSuccess(String arg0);
}
