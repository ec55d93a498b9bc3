package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PadDataRandomView;

/**
 * Contract of PadDataRandomPresenterImp: each call reports its outcome through PadDataRandomView.
 */
public abstract class PadDataRandomPresenter extends BasePresenter<PadDataRandomView> {
    public abstract void random(Context context, String padId,String countryId,String cityId);

    public abstract void randomAll(Context context, String list);
}
