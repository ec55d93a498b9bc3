package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.mall.bean.CountryCodeBean;


public interface CountryLocationInfoView extends BaseView {
    void getCountrys(CountryCodeBean.ResultInfoBean result);
    void getCountrysFail(int errCode, String errMsg);
}
