package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.device.bean.UserPadInfoDtoListBean;

/**
 * Callbacks of PadExpirePresenter to its screen.
 */
public interface PadExpireView extends BaseView {
    void getPadTimeNotEnoughPopSuccess(UserPadInfoDtoListBean padInfoBean);

    void postExpirePadFail(int errorCode, String errorMessage);

    void postExpirePadSuccess();
}
