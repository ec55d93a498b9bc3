package com.brivitor.device.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.UpdateRuleView;

/**
 * Contract of UpdateRulePresenterImp: each call reports its outcome through UpdateRuleView.
 */
public abstract class UpdateRulePresenter extends BasePresenter<UpdateRuleView> {
    public abstract void getUpdaRule(Context context);
}
