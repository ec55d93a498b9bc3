package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;
import java.util.List;


public interface OrdersView extends BaseView {
    void getOrdersSuccess(List data);
    void getOrdersFail(int code, String msg);
    void getOrdersError(int code, String msg);
}
