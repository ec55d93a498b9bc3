package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of AccelerationLinePresenter to its screen.
 */
public interface AccelerationLineView extends BaseView {
    void onAccelerationLineFail(int code, String msg);

    void onAccelerationLineSuccess(List<AccelerationLineBean.ResultInfoBean> resultInfo);
}
