package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.mall.bean.ReceiveChargeBean;
import com.brivitor.mall.bean.UserDrawDataBean;


public interface UserChargeDrawView extends BaseView {
    void getChargeDrawSuccess(UserDrawDataBean.ResultInfoBean resultInfoBean);
    void getChargeDrawFail(int status, String message);
    void recevieSuccess(ReceiveChargeBean.ResultInfoBean result);
    void recevieFail(int status, String message);
}
