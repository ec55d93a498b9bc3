package com.brivitor.basepay.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.basepay.view.SubCancelView;

public abstract class SubCancelPresenter extends BasePresenter<SubCancelView> {
    public abstract void cancelSub(Context context, String subId, String reason);
}
