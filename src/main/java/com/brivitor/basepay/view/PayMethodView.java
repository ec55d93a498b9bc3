package com.brivitor.basepay.view;

import com.android.basecomp.mvp.BaseView;
import java.util.List;


public interface PayMethodView extends BaseView {
    void paymethodSuccess(List data);
    void paymethodFail(int code, String message);
}
