package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of PreMaintainPresenter to its screen.
 */
public interface PreMaintainView extends BaseView {
    void onReadMaintainCompile();
}
