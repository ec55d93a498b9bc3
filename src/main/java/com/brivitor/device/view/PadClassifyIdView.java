package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.PadGroupBean;

/**
 * Callbacks of PadClassifyIdPresenter to its screen.
 */
public interface PadClassifyIdView extends BaseView {
    void getPadGroupFail(int code, String msg);

    void getPadGroupSuccess(PadGroupBean bean);
}
