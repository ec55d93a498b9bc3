package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.device.bean.P2pInfoBean;

import java.util.List;

/**
 * Callbacks of P2pInfoPresenter to its screen.
 */
public interface P2pInfoView extends BaseView {
    void getP2pInfo(List<P2pInfoBean.ResultInfoBean.ListBean> result);
}
