package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.GrantCancelView;

/**
 * Contract of GrantCancelPresenterImpl: each call reports its outcome through GrantCancelView.
 */
public abstract class GrantCancelPresenter extends BasePresenter<GrantCancelView> {
    public abstract void grantCancel(Context context,String grantId);
}
