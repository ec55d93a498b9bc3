/*
 * View of the app-rating config request: told whether the rating prompt should be shown.
 */
package com.brivitor.appstorerating.view;

import com.android.basecomp.mvp.BaseView;

public interface AppRatingConfigView extends BaseView {

    void showAppRatingConfig(boolean isShow);
}
