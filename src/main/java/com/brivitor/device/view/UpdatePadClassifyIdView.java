package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.PadGroupBean;

/**
 * Callbacks of UpdatePadClassifyIdPresenter to its screen.
 */
public interface UpdatePadClassifyIdView extends BaseView {
    void getPadGroupFail(int code, String msg);

    void getPadGroupSuccess(PadGroupBean result);
}
