/*
 * Callbacks a screen implements to receive pad-property results: loading (with one overload per
 * bean type), checking, a count check and new-update results, plus the matching failure callbacks.
 */
package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.UpdateNewPadPropertyBean;
import com.brivitor.mall.bean.NewPadProperty;
import com.brivitor.mall.bean.PadPropertyBean;

public interface PadPropertyView extends BaseView {
    /**
     * Default no-op, so an implementer overrides it only if it handles the region-limit case.
     */
    default void getPadPropertyRegionLimit(String msg){};

    void getPadPropertySuccess(PadPropertyBean bean);

    void getPadPropertySuccess(NewPadProperty information);

    void getPadPropertyFail(int code, String msg);

    void checkPadPropertySuccess(int code, String msg);

    void checkPadPropertyCountSuccess(int code, long msg);

    void checkPadPropertyError(int code, String msg);

    void getNewUpdatePropertySuccess(UpdateNewPadPropertyBean information);

    void checkPadPropertyRequestFail(int code, String msg);
}
