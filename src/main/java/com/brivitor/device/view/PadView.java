package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of PadPresenter to its screen.
 */
public interface PadView extends BaseView {
}
