package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.mall.bean.PadFreeConfigBean;

public interface PadFreeView extends BaseView {
    void getPadFreeViewSuccess(PadFreeConfigBean bean);
    void getPadFreeViewFail(int code, String msg);
}
