/*
 * Contract of the AccountCancellation screen's presenter: what its view asks for; AccountCancellationPresenterImp does the work.
 */
package com.brivitor.user.presenter;

import android.content.Context;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.user.view.AccountCancellationView;

public abstract class AccountCancellationPresenter extends BasePresenter<AccountCancellationView> {
    public abstract void cancellation(Context context, boolean isShoLoad);
}
