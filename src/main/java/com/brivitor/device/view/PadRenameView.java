package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of PadRenamePresenter to its screen.
 */
public interface PadRenameView extends BaseView {
    void renameFail(int code, String message);

    void renameSuccess(int code, String message);
}
