package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of InstallTaskPresenter to its screen.
 */
public interface InstallTaskView extends BaseView {
    void onCheckInstall(boolean cancel);
}
