package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PadUpdateDetailedView;

/**
 * Contract of PadUpdateDetailedPresenterImp: each call reports its outcome through PadUpdateDetailedView.
 */
public abstract class PadUpdateDetailedPresenter extends BasePresenter<PadUpdateDetailedView> {
    public abstract void getUpdateDetailed(Context context, String padCode);
}
