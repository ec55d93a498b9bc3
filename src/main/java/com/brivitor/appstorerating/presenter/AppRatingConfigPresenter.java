/*
 * Presenter that asks the server for the app-rating config.
 */
package com.brivitor.appstorerating.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.appstorerating.view.AppRatingConfigView;

public abstract class AppRatingConfigPresenter extends BasePresenter<AppRatingConfigView> {

    public abstract void getAppRatingConfig(Context context);
}
