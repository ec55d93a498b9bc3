package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of PadDataPresenter to its screen.
 */
public interface PadDataView extends BaseView {
}
