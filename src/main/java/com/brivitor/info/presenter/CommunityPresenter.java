/*
 * Presenter of the community entry: loads the community list for a language.
 */
package com.brivitor.info.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.info.view.CommunityView;

public abstract class CommunityPresenter extends BasePresenter<CommunityView> {

    public abstract void getCommunityList(Context context, String language, boolean isShowLoading);
}
