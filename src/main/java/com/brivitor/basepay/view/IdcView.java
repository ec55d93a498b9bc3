package com.brivitor.basepay.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.basepay.bean.IdcBean;
import java.util.List;


public interface IdcView extends BaseView {
    void getIdcSuccess(List<IdcBean.ResultInfoBean> idcBeans);
    void getIdcFail(int code, String msgPrompt);
}
