package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.bean.PadUpdateGradeParam;
import com.brivitor.device.view.PadUpdateGradeView;

/**
 * Contract of PadUpdateGradePresenterImp: each call reports its outcome through PadUpdateGradeView.
 */
public abstract class PadUpdateGradePresenter extends BasePresenter<PadUpdateGradeView> {
    public abstract void update(Context context, PadUpdateGradeParam param);
}
