/*
 * Callback contract through which a discover-info request reports either the banner list and the
 * type list on success, or an error code and message.
 */
package com.brivitor.info.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.info.bean.DiscoverInfoBean;

import java.util.List;

public interface DiscoverInfoView extends BaseView {
    void discoverInfoSuccess(List<DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean> bannerList, List<DiscoverInfoBean.ResultInfoBean.DiscoveryTypeListBean> discoveryTypeListBeans);
    void discoverInfoFail(int code, String msg);
}
