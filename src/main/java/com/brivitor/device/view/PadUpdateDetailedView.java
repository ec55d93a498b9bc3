package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of PadUpdateDetailedPresenter to its screen.
 */
public interface PadUpdateDetailedView extends BaseView {
    void getUpdatePadGradeDetailedsFail(int code, String msg);
}
