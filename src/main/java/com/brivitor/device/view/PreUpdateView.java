package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.PreUpdateResultBean;

/**
 * Callbacks of PreUpdatePresenter to its screen.
 */
public interface PreUpdateView extends BaseView {
    void onPreUpdateResult(PreUpdateResultBean result);

    void onPreUpdateResultFail(int errorCode, String errorMsg);
}
