/*
 * Declares the presenter contract for fetching pad configuration and reporting it to a
 * PadConfigView.
 */
package com.brivitor.deviceapi.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.deviceapi.view.PadConfigView;

public abstract class PadConfigPresenter extends BasePresenter<PadConfigView> {
    public abstract void getPadConfig(Context context);

}
