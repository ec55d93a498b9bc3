/*
 * Fetches one page of pad upgrade tasks and hands the task list to an UpdatePadHistoryView. On
 * failure it passes the error code and message to getUpdateHistoryFail.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.device.presenter.UpdatePadHistoryPresenter;
import com.brivitor.device.view.UpdatePadHistoryView;
import com.brivitor.deviceapi.bean.UpdatePadHistoryBean;

public class UpdatePadHistoryPresenterImp extends UpdatePadHistoryPresenter {
    @Override
    public void getHistory(final Context context, int pageIndex, int pageSize) {
        // Arguments go in the order pageSize, then pageIndex, the reverse of this method's
        // parameters. Swapping them here would request a different page.
        DataManager.INSTANCE.upgradeTask(pageSize, pageIndex)
                .subscribeWith(new BaseCommonRequestResult<UpdatePadHistoryBean>(context, UpdatePadHistoryBean.class, false) {
                    @Override
                    public void onSuccess(UpdatePadHistoryBean bean) {
                        // A null bean produces no callback at all. The success path casts
                        // getView() to UpdatePadHistoryView to reach getUpdateHistory, while the
                        // failure paths call getView() directly.
                        if (null != getView() && null != bean) {
                            getView().getUpdateHistory(bean.getResultInfo().getRenewalTaskList());
                        }
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        if (null != getView()) {
                            getView().getUpdateHistoryFail(errCode, errMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errCode, String errMsg) {
                        if (null != getView()) {
                            getView().getUpdateHistoryFail(errCode, errMsg);
                        }
                    }
                });
    }
}
