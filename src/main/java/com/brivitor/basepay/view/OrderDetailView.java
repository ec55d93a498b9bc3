package com.brivitor.basepay.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.basepay.bean.OrderDetailBean;


public interface OrderDetailView extends BaseView {
    void getOrderDetailFail(int code, String msg);
    void getOrderDetailSuccessed(OrderDetailBean.ResultInfoBean data);
}
