/*
 * View callbacks for the page-layout request: success delivers a possibly null
 * CloudGameHomeBean.ResultInfoBean, and failure delivers a code and message.
 */
package com.brivitor.cloudgame.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.cloudgame.bean.CloudGameHomeBean;

import org.jetbrains.annotations.Nullable;

public interface CloudGamePageLayoutView extends BaseView {

    void onGetPageLayoutSuccess(@Nullable CloudGameHomeBean.ResultInfoBean resultInfo);

    void onGetPageLayoutFail(int what, @Nullable String msg);
}
