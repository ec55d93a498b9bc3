package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of PadPlayPresenter to its screen.
 */
public interface PadPlayView extends BaseView {
}
