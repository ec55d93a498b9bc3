/*
 * Presenter of the pads that a scheduled restart can be given: one page of them, for the pad
 * choice (getPadList) and for the task list's add button (queryPadList).
 */
package app.core;

import brivitor.netlibrary.base.BasePresenter;

public interface PadRestartPresenter extends BasePresenter {
    void getPadList(int page);

    void queryPadList(int page);
}
