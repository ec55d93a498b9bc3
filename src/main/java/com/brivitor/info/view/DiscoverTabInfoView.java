/*
 * Callback contract through which a discover-tab request delivers its list of discovery entries,
 * or an error code and message.
 */
package com.brivitor.info.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.info.bean.DiscoverTabInfoBean;

import java.util.List;

public interface DiscoverTabInfoView extends BaseView {
    void getDiscoverTabInfoSuccess(List<DiscoverTabInfoBean.ResultInfoBean.DiscoveryListBean> list);
    void getDiscoverTabInfoFail(int code, String msg);
}
