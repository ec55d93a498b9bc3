package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.view.PadResetView;

/**
 * Contract of PadResetPresenterImpl: each call reports its outcome through PadResetView.
 */
public abstract class PadResetPresenter extends BasePresenter<PadResetView> {
    public abstract void reset(Context context,PadEntity pad, String resetMode);
}
