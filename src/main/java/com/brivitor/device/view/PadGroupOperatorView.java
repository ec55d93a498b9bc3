package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of PadGroupOperatorPresenter to its screen.
 */
public interface PadGroupOperatorView extends BaseView {
    void addGroupFail(int statusCode, String message);

    void addGroupSuccess(String groupId, String msg);

    void movePadGroupFail(int statusCode, String message);

    void movePadGroupSuccess(String message);

    void removeGroupFail(int statusCode, String message);

    void removeGroupSuccess(String message);

    void renameGroupFail(int statusCode, String message);

    void renameGroupSuccess(String message);
}
