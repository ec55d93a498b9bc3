package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.device.bean.AuthorizationCode;

/**
 * Callbacks of GenerateGrantPresenter to its screen.
 */
public interface GenerateGrantView extends BaseView {
    void applyAuthoriAccountFail(int code, String msg);

    void applyAuthoriAccountSuccess(String message);

    void generateGrantByCodeFail(int code, String msg);

    void generateGrantByCodeSuccess(AuthorizationCode authorizationCode);
}
