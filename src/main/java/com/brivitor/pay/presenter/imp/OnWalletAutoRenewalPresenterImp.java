/*
 * Loads one page of the wallet's auto-renewal records (DataManager.walletAutoRenewalRecord, the
 * stage given as "purse" by the list screen) and hands the list or the failure to the view.
 */
package com.brivitor.pay.presenter.imp;

import com.android.basecomp.bean.HttpListRequestBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpListRequestResult;
import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.pay.bean.AutoRenewalRecordInfo;
import com.brivitor.pay.view.OnWalletAutoRenewalView;

import java.util.List;

public class OnWalletAutoRenewalPresenterImp extends BasePresenter<OnWalletAutoRenewalView> {

    public void onWalletAutoRenewalRecord(String stage, int page, int pageSize) {
        DataManager.INSTANCE.walletAutoRenewalRecord(page, pageSize, stage)
                .subscribe(new HttpListRequestResult<AutoRenewalRecordInfo>(AutoRenewalRecordInfo[].class, false) {
                    @Override
                    public void onSuccess(HttpListRequestBean response) {
                        if (getView() != null) {
                            getView().onWalletAutoRenewalRecordSuccess((List<AutoRenewalRecordInfo>) response.getResultInfo());
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        if (getView() != null) {
                            getView().onWalletAutoRenewalRecordFail(code, msg);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onWalletAutoRenewalRecordFail(code, msg);
                        }
                    }
                });
    }
}
