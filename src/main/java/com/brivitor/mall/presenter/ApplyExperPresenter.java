package com.brivitor.mall.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.mall.view.ApplyExperView;

public abstract class ApplyExperPresenter extends BasePresenter<ApplyExperView> {
    public abstract void bindTastePad(Context context, String key, String userId, String bizCode);
    public abstract void thirdApplyPad(Context context, String key, String userId, String bizCode);
}
