package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of P2pInfoPresenter to its screen.
 */
public interface P2pInfoView extends BaseView {
    void getP2pInfo(Object arg0);
}
