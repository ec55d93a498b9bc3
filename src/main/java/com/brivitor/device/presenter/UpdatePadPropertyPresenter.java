package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.UpdateGradePropertyView;

/**
 * Contract of UpdatePadPropertyPresenterImp: each call reports its outcome through UpdateGradePropertyView.
 */
public abstract class UpdatePadPropertyPresenter extends BasePresenter<UpdateGradePropertyView> {
    public abstract void getNewUpdateProperty(Context context, String classifyValue, String pageSource, String padIdList);

    public abstract void getNewUpdateProperty(Context context, String classifyValue, String pageSource, String padIdList, String padCodeList);
}
