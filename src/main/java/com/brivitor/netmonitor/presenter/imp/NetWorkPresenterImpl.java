/*
 * Fetches the ping configuration through DataManager and passes the parsed PingIdcBean to the
 * NetWorkView given at construction. Success goes to onPingIdcInfoListSuccess. Both onError and
 * requestFail report to onPingIdcInfoListFail with the same code and message, so the view sees a
 * single failure path.
 */
package com.brivitor.netmonitor.presenter.imp;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.netmonitor.bean.PingIdcBean;
import com.brivitor.netmonitor.presenter.NetWorkPresenter;
import com.brivitor.netmonitor.view.NetWorkView;

public class NetWorkPresenterImpl extends NetWorkPresenter {
    private NetWorkView netWorkView;

    public NetWorkPresenterImpl(NetWorkView view) {
        netWorkView = view;
    }

    @Override
    public void getPingConfigInfo() {
        DataManager.INSTANCE.getPingConfigInfo()
                .subscribe(new BaseCommonRequestResult<PingIdcBean>(null, PingIdcBean.class, false) {
                    @Override
                    public void onSuccess(PingIdcBean pingIdcBean) {
                        // The view is only set in the constructor, so this check means a presenter
                        // built with a null view drops the result instead of throwing.
                        if (netWorkView != null) {
                            netWorkView.onPingIdcInfoListSuccess(pingIdcBean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (netWorkView != null) {
                            netWorkView.onPingIdcInfoListFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (netWorkView != null) {
                            netWorkView.onPingIdcInfoListFail(code, msg);
                        }
                    }
                });
    }
}
