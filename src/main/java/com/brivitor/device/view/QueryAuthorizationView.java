package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.device.bean.AuthoriListBean;
import com.brivitor.device.bean.GrantInfo;

/**
 * Callbacks of QueryAuthorizationPresenter to its screen.
 */
public interface QueryAuthorizationView extends BaseView {
    void getAuthorizationFail(int code, String msg);

    void getAuthorizationSuccess(AuthoriListBean bean);

    void getGrantInfoFail(int code, String msg);

    void getGrantInfoSuccess(GrantInfo grantInfo);
}
