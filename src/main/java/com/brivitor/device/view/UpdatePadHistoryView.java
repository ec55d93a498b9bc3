package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of UpdatePadHistoryPresenter to its screen.
 */
public interface UpdatePadHistoryView extends BaseView {
    void getUpdateHistoryFail(int code, String msg);
}
