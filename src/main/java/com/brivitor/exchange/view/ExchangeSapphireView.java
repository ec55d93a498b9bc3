package com.brivitor.exchange.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.exchange.bean.ExchangeSapphireBean;


public interface ExchangeSapphireView extends BaseView {
    void getExchangePacksSuccess(ExchangeSapphireBean sapphireBean);
    void getExchangePacksFail(int code, String msg);
    void exchangeSuccess(int code, String msg);
    void exchangeFail(int code, String msg);
}
