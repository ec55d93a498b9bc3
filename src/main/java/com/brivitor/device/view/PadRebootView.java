package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of PadRebootPresenter to its screen.
 */
public interface PadRebootView extends BaseView {
    void rebootFail(int result, String msg);

    void rebootSuccess(int result, String msg);
}
