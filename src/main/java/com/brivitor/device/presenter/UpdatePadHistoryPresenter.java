package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.UpdatePadHistoryView;

/**
 * Contract of UpdatePadHistoryPresenterImp: each call reports its outcome through UpdatePadHistoryView.
 */
public abstract class UpdatePadHistoryPresenter extends BasePresenter<UpdatePadHistoryView> {
    public abstract void getHistory(Context context, int pageIndex, int pageSize);
}
