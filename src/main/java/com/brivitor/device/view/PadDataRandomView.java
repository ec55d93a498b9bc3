package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of PadDataRandomPresenter to its screen.
 */
public interface PadDataRandomView extends BaseView {
    void onRadomFail(int code, String msg);

    void onRandom(Object arg0);
}
