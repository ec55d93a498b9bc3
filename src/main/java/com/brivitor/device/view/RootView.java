package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of RootPresenter to its screen.
 */
public interface RootView extends BaseView {
    void onRootFail(int code, String message);

    void onRootOffSuccess();

    void onRootOnSuccess();
}
