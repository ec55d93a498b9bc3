/*
 * What AccountCancellationPresenterImp hands back to its screen.
 */
package com.brivitor.user.view;

import com.android.basecomp.mvp.BaseView;

public interface AccountCancellationView extends BaseView {
    void onCancellationError(int errorCode, String errorMsg);
    void onCancellationSuccess(String msg);
    void onCancellationFail(int errorCode, String errorMsg);
}
