package com.android.basecomp.view;

import com.android.basecomp.bean.LangConfigBean;
import com.android.basecomp.mvp.BaseView;

import java.util.List;

public interface OnLangConfigView extends BaseView {
    void onLangGet(List<LangConfigBean.ResultInfoBean.SysConfigLangVoListBean> beans);

    void onLangGetFail(int code, String message);
}
