/*
 * Declares the presenter contract for logging out a UserLogoutView.
 */
package com.brivitor.global.presenter;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.global.view.UserLogoutView;

public abstract class UserLogoutPresenter extends BasePresenter<UserLogoutView> {
    public abstract void logout();
}
