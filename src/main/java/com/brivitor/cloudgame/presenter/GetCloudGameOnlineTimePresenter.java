/*
 * Abstract presenter bound to GetCloudGameOnlineTimeView; subclasses implement getOnlineTime,
 * which takes a nullable context and an isNeedRefresh flag.
 */
package com.brivitor.cloudgame.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.cloudgame.view.GetCloudGameOnlineTimeView;

import org.jetbrains.annotations.Nullable;

public abstract class GetCloudGameOnlineTimePresenter extends BasePresenter<GetCloudGameOnlineTimeView> {

    public abstract void getOnlineTime(@Nullable Context context, boolean isNeedRefresh);
}
