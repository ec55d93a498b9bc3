/*
 * View of the customer-service sign-in: receives the authorization code, or the failure to create it.
 */
package com.elbero.customerserviceapi.view;

import com.android.basecomp.mvp.BaseView;

public interface CustomerAuthCodeView extends BaseView {

    void createAuthCode(String authCode);

    void createAuthCodeFail(int code, String message);
}
