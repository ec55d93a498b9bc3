/*
 * Contract of the UserInfo screen's presenter: what its view asks for; UserInfoPresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.UserInfoView;
import java.io.File;

public abstract class UserInfoPresenter extends BasePresenter<UserInfoView> {
    public abstract void getUserInfo();
    public abstract void uploadUserPic(Context context, File file);
}
