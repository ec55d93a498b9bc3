package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

import java.util.List;

/**
 * Callbacks of PadUpdateDetailedPresenter to its screen.
 */
public interface PadUpdateDetailedView extends BaseView {
    void getUpdatePadGradeDetaileds(List renewalLogListBeans);

    void getUpdatePadGradeDetailedsFail(int code, String msg);
}
