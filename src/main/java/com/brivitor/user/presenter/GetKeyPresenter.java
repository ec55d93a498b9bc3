/*
 * Abstract presenter bound to a GetKeyView; subclasses implement getKey, whose context and account
 * arguments are both marked nullable.
 */
package com.brivitor.user.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.GetKeyView;

import org.jetbrains.annotations.Nullable;

public abstract class GetKeyPresenter  extends BasePresenter<GetKeyView> {
    public abstract void getKey(@Nullable Context context, @Nullable String account);
}
