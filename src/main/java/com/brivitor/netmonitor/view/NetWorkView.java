/*
 * View of the network check: receives the IDC list to ping, or the failure to load it.
 */
package com.brivitor.netmonitor.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.netmonitor.bean.PingIdcBean;

public interface NetWorkView extends BaseView {

    void onPingIdcInfoListSuccess(PingIdcBean pingIdcBean);

    void onPingIdcInfoListFail(int code, String msg);

    void onPingIdcInfoListError(int code, String msg);
}
