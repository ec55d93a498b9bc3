package com.brivitor.mall.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.PadGradeView;

public abstract class PadGradePresenter extends BasePresenter<PadGradeView> {
    public abstract void getNewPadGrade(Context context,String resCode);
    public abstract void getPadGrade(Context context,String resCode);
    public abstract void getPadGradeByCoupon(Context context, String resCode);
}
