package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.LineSwitchConfigBean;

import java.util.List;

/**
 * Callbacks of LineSwitchPresenter to its screen.
 */
public interface LineSwitchView extends BaseView {
    void onError(int code, String msg);

    void onLineSwitchConfig(List<LineSwitchConfigBean.ResultInfoBean> resultInfo);

    void onRequestFail(int code, String msg);
}
