/*
 * Contract of the UserCenter screen's presenter: what its view asks for; UserCenterPresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.UserCenterView;
import java.io.File;

public abstract class UserCenterPresenter extends BasePresenter<UserCenterView> {
    public abstract void getUserInfo();
    public abstract void uploadUserPic(Context context, File file);
}
