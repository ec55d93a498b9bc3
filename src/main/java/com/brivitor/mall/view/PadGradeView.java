package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.mall.bean.PadClassifyBean;


public interface PadGradeView extends BaseView {
    void onClassifySuccess(PadClassifyBean padClassifyBean);
    void onClassifyFail(int res, String msg);
}
