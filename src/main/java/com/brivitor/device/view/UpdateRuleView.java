package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks of UpdateRulePresenter to its screen.
 */
public interface UpdateRuleView extends BaseView {
    void onRuleFail(int errCode, String errMsg);

    void onRuleSuccess(String data);
}
