/*
 * Abstract presenter bound to ReceiveCloudGameFreeTimeView; subclasses implement
 * receiveCloudGameFreeTime, which takes a nullable context and an isNeedRefresh flag.
 */
package com.brivitor.cloudgame.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.cloudgame.view.ReceiveCloudGameFreeTimeView;

import org.jetbrains.annotations.Nullable;

public abstract class ReceiveCloudGameFreeTimePresenter extends BasePresenter<ReceiveCloudGameFreeTimeView> {

    public abstract void receiveCloudGameFreeTime(@Nullable Context context, boolean isNeedRefresh);
}
