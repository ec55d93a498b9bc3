/*
 * Contract of the SignRecordDetail screen's presenter: what its view asks for; SignRecordDetailPresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.SignRecordDetailView;

public abstract class SignRecordDetailPresenter extends BasePresenter<SignRecordDetailView> {
    public abstract void getSignRecordDetail(Context context, String signDate);
}
