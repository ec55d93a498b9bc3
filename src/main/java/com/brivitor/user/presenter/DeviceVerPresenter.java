/*
 * Contract of the DeviceVer screen's presenter: what its view asks for; DeviceVerPresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.DeviceVerView;

public abstract class DeviceVerPresenter extends BasePresenter<DeviceVerView> {
    public abstract void getUserInfo(Context context, String account, String pwd);
    public abstract void loginThird(Context context, String firebase_user_id, String access_token);
}
