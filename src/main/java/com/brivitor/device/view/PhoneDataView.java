package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.MobileBrandBean;
import com.brivitor.deviceapi.bean.MobileModel;

import java.util.List;

/**
 * Callbacks of PhoneDataPresenter to its screen.
 */
public interface PhoneDataView extends BaseView {
    void getMobileBrandsSuccess(String parentBrandCode, List<MobileBrandBean.ResultInfoBean> brands);

    void getMobileModelsSuccess(List<MobileModel.ResultInfoBean> models);

    void getMobileBrandsFail(int errorCode, String errorMsg);

    void getMobileModelsFail(int errorCode, String errorMsg);
}
