package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of UserPadGradeViewPresenter to its screen.
 */
public interface UserPadGradeView extends BaseView {
    void getWonGradlePadFail(int errCode, String errMsg);
}
