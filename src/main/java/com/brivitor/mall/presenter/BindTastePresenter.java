/*
 * Abstract presenter for binding a taste pad; subclasses run the request and report to a
 * BindTasteView.
 */
package com.brivitor.mall.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.BindTasteView;

public abstract class BindTastePresenter extends BasePresenter<BindTasteView> {
    public abstract void bind(Context context);
}
