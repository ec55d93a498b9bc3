package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;
import com.alibaba.fastjson.JSONObject;


public interface ApplyExperView extends BaseView {
    void bindExpPadSuccess(JSONObject jsonObject);
    void bindExpPadFail(int errorCode, String error);
    void bindExpPadError(int errorCode, String error);
}
