/*
 * Receives pad configuration results: the classify icon list on success, or a code and message on
 * failure.
 */
package com.brivitor.deviceapi.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.PadConfigBean;

import java.util.List;

public interface PadConfigView extends BaseView {
    void onPadIcons(List<PadConfigBean.ResultInfoBean.PadClassifyIconDtoListBean> padClassifyIconDtoList);

    void onPadIconsFail(int code, String msg);
}
