/*
 * Declares how a presenter asks for one page of pre-sale pads, chosen by pageNum and pageSize, for
 * a PreSalePadsView; the Context may be null.
 */
package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PreSalePadsView;

import org.jetbrains.annotations.Nullable;

public abstract class PreSalePadsPresenter extends BasePresenter<PreSalePadsView> {
    public abstract void getPreSalePads(@Nullable Context context, int pageNum, int pageSize);
}
