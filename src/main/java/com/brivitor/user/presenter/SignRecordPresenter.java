/*
 * Contract of the SignRecord screen's presenter: what its view asks for; SignRecordPresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.SignRecordView;

public abstract class SignRecordPresenter extends BasePresenter<SignRecordView> {
    public abstract void getSignRecord(Context context, int currPage);
}
