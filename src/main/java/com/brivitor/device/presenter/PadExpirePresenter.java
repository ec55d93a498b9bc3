package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PadExpireView;

/**
 * Contract of PadExpirePresenterImpl: each call reports its outcome through PadExpireView.
 */
public abstract class PadExpirePresenter extends BasePresenter<PadExpireView> {
    public abstract void getPadTimeNotEnoughPop();

    public abstract void postExpire(Context context, String padId);
}
