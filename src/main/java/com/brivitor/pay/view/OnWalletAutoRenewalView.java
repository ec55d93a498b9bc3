/*
 * What the wallet's auto-renewal list (WalletAutoRenewalActivity) hears from its presenter: one
 * page of records, or the failure of a page.
 */
package com.brivitor.pay.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.pay.bean.AutoRenewalRecordInfo;

import java.util.List;

public interface OnWalletAutoRenewalView extends BaseView {
    void onWalletAutoRenewalRecordSuccess(List<AutoRenewalRecordInfo> data);

    void onWalletAutoRenewalRecordFail(int errorCode, String errorMsg);
}
