package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of GrantCancelPresenter to its screen.
 */
public interface GrantCancelView extends BaseView {
    void grantCancelFail(int code, String msg);

    void grantCancelSuccess(int code, String msg);
}
