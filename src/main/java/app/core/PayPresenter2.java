/*
 * Presenter contract for payment: start first, then submitPay with the user, order, amount, flag,
 * region and language details.
 */
package app.core;

import android.content.Context;

import brivitor.netlibrary.base.BasePresenter;

public interface PayPresenter2 extends BasePresenter {
    void start();

    void submitPay(Context context, String userId,
                   String orderNo, String payNum, int payFlag,
                   String countryIso, String partnerCerNo, String language, String origin);
}
