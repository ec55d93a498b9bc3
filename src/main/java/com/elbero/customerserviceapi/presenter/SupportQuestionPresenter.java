/*
 * Presenter of the customer centre's question list.
 */
package com.elbero.customerserviceapi.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.elbero.customerserviceapi.view.SupportView;

public abstract class SupportQuestionPresenter extends BasePresenter<SupportView> {

    public abstract void getQuestion(Context context);
}
