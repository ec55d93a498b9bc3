package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.BasePadProperty;

/**
 * Callbacks of UpdatePadPropertyPresenter to its screen.
 */
public interface UpdateGradePropertyView extends BaseView {
    void getNewUpdatePropertySuccess(BasePadProperty property);

    void getUpdatePropertyFail(int code, String msg);
}
