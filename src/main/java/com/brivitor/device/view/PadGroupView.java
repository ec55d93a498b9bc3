package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.PadGroupBean;

/**
 * Callbacks of PadGroupPresenter to its screen.
 */
public interface PadGroupView extends BaseView {
    void getPadGroupFail(int code, String msg);

    void getPadGroupSuccess(PadGroupBean padGroupBean);
}
