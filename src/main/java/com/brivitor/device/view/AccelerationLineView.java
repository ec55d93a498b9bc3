package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.device.bean.AccelerationLineBean;

import java.util.List;

/**
 * Callbacks of AccelerationLinePresenter to its screen.
 */
public interface AccelerationLineView extends BaseView {
    void onAccelerationLineFail(int code, String msg);

    void onAccelerationLineSuccess(List<AccelerationLineBean.ResultInfoBean> resultInfo);
}
