/*
 * Loads one page of subscription history and tells the view which of three outcomes occurred: a
 * non-empty list, no entries, or a failure. Failures are logged before they are reported.
 */
package com.brivitor.basepay.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.SubHistoryBean;
import com.brivitor.basepay.presenter.SubHistoryPresenter;
import com.brivitor.basepay.view.SubHistoryView;

public class SubHistoryPresenterImp extends SubHistoryPresenter {
    @Override
    public void geSubHistory(Context context, int num, int page) {
        // num and page are passed on unchanged. The handler's flag is false.
        DataManager.INSTANCE.geSubHistory(num, page)
                .subscribe(new BaseCommonRequestResult<SubHistoryBean>(context, SubHistoryBean.class, false) {
                    @Override
                    public void onSuccess(SubHistoryBean subHistoryBean) {
                        if (getView() != null) {
                            // The list goes to getSubHistory only when the result info is present
                            // and its objects list is non-null with at least one entry. For
                            // example, an empty list or a null result info both lead to
                            // getSubHistoryNone. The view must be a SubHistoryView for the cast to
                            // succeed.
                            if (subHistoryBean.getResultInfo() != null && subHistoryBean.getResultInfo().getObjects() != null && subHistoryBean.getResultInfo().getObjects().size() > 0) {
                                ((SubHistoryView) getView()).getSubHistory(subHistoryBean.getResultInfo().getObjects());
                            } else {
                                getView().getSubHistoryNone();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Both failure paths log the message and then call getSubHistoryFail, so
                        // the view cannot tell an error reply from a failed request.
                        LoggerDebug.i("生成的预支付订单：" + msg);
                        if (getView() != null) {
                            getView().getSubHistoryFail(code, msg);
                        }
                    }

                    @Override
                    public void requestFail(int code, String msg) {
                        LoggerDebug.i("生成的预支付订单：" + msg);
                        if (getView() != null) {
                            getView().getSubHistoryFail(code, msg);
                        }
                    }
                });
    }
}
