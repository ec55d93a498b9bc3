/*
 * What SetNickNamePresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

public interface SetNickNameView extends BaseView {
    void setNickNameFail(int retCode, String message);
    void setNickNameSucessed(String message);
}
