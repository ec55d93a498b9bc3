package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PadGroupView;

/**
 * Contract of PadGroupPresenterImp: each call reports its outcome through PadGroupView.
 */
public abstract class PadGroupPresenter extends BasePresenter<PadGroupView> {
    public abstract void getGroups(Context context, int opeType,boolean isShow);
}
