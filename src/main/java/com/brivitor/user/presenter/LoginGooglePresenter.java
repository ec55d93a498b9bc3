/*
 * Contract of the LoginGoogle screen's presenter: what its view asks for; LoginGooglePresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.LoginGoogleView;
import java.util.Map;

public abstract class LoginGooglePresenter extends BasePresenter<LoginGoogleView> {
    public abstract void loginThird(Context context, Map<String, String> map);
}
