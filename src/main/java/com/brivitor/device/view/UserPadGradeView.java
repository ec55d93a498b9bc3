package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.UserGradePadBean;

import java.util.List;

/**
 * Callbacks of UserPadGradeViewPresenter to its screen.
 */
public interface UserPadGradeView extends BaseView {
    void getWonGradlePadSuccess(List<UserGradePadBean.ResultInfoBean.PadClassifyListBean> padGradeList);

    void getWonGradlePadFail(int errCode, String errMsg);
}
