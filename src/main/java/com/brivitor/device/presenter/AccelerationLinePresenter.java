package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.AccelerationLineView;

/**
 * Contract of AccelerationLinePresenterImp: each call reports its outcome through AccelerationLineView.
 */
public abstract class AccelerationLinePresenter extends BasePresenter<AccelerationLineView> {
    public abstract void getAccelerationLine(Context context,String type, String padId);
}
