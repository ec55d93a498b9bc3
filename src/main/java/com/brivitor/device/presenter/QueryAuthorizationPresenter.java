package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.QueryAuthorizationView;

/**
 * Contract of QueryAuthorizationPresenterImpl: each call reports its outcome through QueryAuthorizationView.
 */
public abstract class QueryAuthorizationPresenter extends BasePresenter<QueryAuthorizationView> {
    public abstract void getGrant(Context context, int padType);

    public abstract void getGrantInfo(Context context, String padCode, String friendCode, String opFlag);

    public abstract void getGrants(Context context,int padType);
}
