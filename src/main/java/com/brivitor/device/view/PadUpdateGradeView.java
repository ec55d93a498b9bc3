package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of PadUpdateGradePresenter to its screen.
 */
public interface PadUpdateGradeView extends BaseView {
    default void onEnd() {
    }

    void padUpdateGradeFail(int errorCode, String errorMsg);

    void padUpdateGradeSuccess(String taskId);
}
