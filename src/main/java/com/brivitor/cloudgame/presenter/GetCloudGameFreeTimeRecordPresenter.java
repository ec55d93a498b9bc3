/*
 * Abstract presenter bound to GetCloudGameFreeTimeRecordView; subclasses implement getTimeLogList,
 * which is paged by currentPage and pageSize and has no refresh flag.
 */
package com.brivitor.cloudgame.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.cloudgame.view.GetCloudGameFreeTimeRecordView;

import org.jetbrains.annotations.Nullable;

public abstract class GetCloudGameFreeTimeRecordPresenter extends BasePresenter<GetCloudGameFreeTimeRecordView> {


    public abstract void getTimeLogList(@Nullable Context context, int currentPage, int pageSize);

}
