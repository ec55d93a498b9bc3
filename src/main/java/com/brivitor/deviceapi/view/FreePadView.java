package com.brivitor.deviceapi.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Answer of the free (trial) pad check: whether the user may apply for a trial pad, with the
 * server's message, or the count of trial pads the user already has.
 */
public interface FreePadView extends BaseView {
    void onCheckPadProbation(boolean isProbation, String msg);

    void onCheckPadProbation(int currentProbationPadCount);

    void onCheckPadProbationFail(int code, String msg);
}
