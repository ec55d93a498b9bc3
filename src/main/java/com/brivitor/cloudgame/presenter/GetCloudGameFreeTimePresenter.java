/*
 * Abstract presenter bound to GetCloudGameFreeTimeView; subclasses implement getCloudGameTime,
 * which takes only a nullable context and a needRefresh flag.
 */
package com.brivitor.cloudgame.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.cloudgame.view.GetCloudGameFreeTimeView;

import org.jetbrains.annotations.Nullable;

public abstract class GetCloudGameFreeTimePresenter extends BasePresenter<GetCloudGameFreeTimeView> {


    public abstract void getCloudGameTime(@Nullable Context context, boolean needRefresh);
}
