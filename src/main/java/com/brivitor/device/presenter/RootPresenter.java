package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.RootView;
import java.util.List;

/**
 * Contract of RootPresenterImp: each call reports its outcome through RootView.
 */
public abstract class RootPresenter extends BasePresenter<RootView> {
    public abstract void onRootOff(Context context, List<String> mList);

    public abstract void onRootOn(Context context, List<String> mList);

    public abstract void onRootOff(Context context, String padCode);

    public abstract void onRootOn(Context context, String padCode);
}
