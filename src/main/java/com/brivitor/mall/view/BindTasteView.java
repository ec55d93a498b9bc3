/*
 * Callbacks through which a taste-bind presenter reports the parsed result or a failure code and
 * message.
 */
package com.brivitor.mall.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.mall.bean.TastePadResultBean;

public interface BindTasteView extends BaseView {
    void bindResult(TastePadResultBean.ResultInfoBean resultInfoBean, String resultMsg);

    void bindFail(int errorCode, String msg);
}
