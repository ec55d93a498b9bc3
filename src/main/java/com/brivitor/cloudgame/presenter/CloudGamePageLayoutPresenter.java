/*
 * Abstract presenter bound to CloudGamePageLayoutView; subclasses implement getPageLayout from a
 * nullable context and jsonTag, plus a needRefresh flag.
 */
package com.brivitor.cloudgame.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.cloudgame.view.CloudGamePageLayoutView;

import org.jetbrains.annotations.Nullable;

public abstract class CloudGamePageLayoutPresenter extends BasePresenter<CloudGamePageLayoutView> {

    public abstract void getPageLayout(@Nullable Context context, @Nullable String jsonTag, boolean needRefresh);

}
