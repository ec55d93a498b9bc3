/*
 * Contract of the SetNickName screen's presenter: what its view asks for; SetNickNamePresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.SetNickNameView;

public abstract class SetNickNamePresenter extends BasePresenter<SetNickNameView> {
    public abstract void setNickName(Context context, String nickName);
}
