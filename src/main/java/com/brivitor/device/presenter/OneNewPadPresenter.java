package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.OneNewPadView;
import com.brivitor.deviceapi.bean.OneNewPadParam;

/**
 * Contract of OneNewPadPresenterImp: each call reports its outcome through OneNewPadView.
 */
public abstract class OneNewPadPresenter extends BasePresenter<OneNewPadView> {
    public abstract void oneNewPad(Context context, OneNewPadParam param);
}
