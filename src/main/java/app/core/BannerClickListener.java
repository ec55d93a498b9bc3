/*
 * Told which discovery banner was tapped; DiscoverBannerHelper hands each tap on to it.
 */
package app.core;

import com.brivitor.info.bean.DiscoverInfoBean;

public interface BannerClickListener {
    void onBannerClick(DiscoverInfoBean.ResultInfoBean.DiscoveryBannerListBean item);
}
