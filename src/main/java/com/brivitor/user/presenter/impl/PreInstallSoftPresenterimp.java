/*
 * Fetches pre-install software recommendations for a given sort and type and passes the result to
 * the presenter's view. The DataManager request is subscribed with a BaseCommonRequestResult typed
 * to PreInsallChooseBean. On success, the game and soft item lists from the result info go to the
 * view. Both failure callbacks call the same fail method, so the view handles one failure path.
 */
package com.brivitor.user.presenter.impl;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.user.presenter.PreInstallSoftPresenter;
import com.brivitor.userapi.bean.PreInsallChooseBean;

public class PreInstallSoftPresenterimp extends PreInstallSoftPresenter {

    public PreInstallSoftPresenterimp() {
    }

    @Override
    public void getPreInstallSoft(final Context context, int sort, final int type) {
        DataManager.INSTANCE.getPreInstallSofts(sort, type).subscribeWith(new BaseCommonRequestResult<PreInsallChooseBean>(context, PreInsallChooseBean.class, true) {
            @Override
            public void onSuccess(PreInsallChooseBean bean) {
                // All three guards must pass. If the view is detached, the bean is null or the
                // bean has no result info, the view gets no callback at all, not even a failure.
                if (getView() != null && bean != null && bean.getResultInfo() != null) {
                    getView().getRecommendSoftListSuccess(bean.getResultInfo().getGameItems(), bean.getResultInfo().getSoftItems());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().getPreInstallSoftListFail(code, msg);
                }
            }

            @Override
            public void requestFail(int code, String msg) {
                if (getView() != null) {
                    getView().getPreInstallSoftListFail(code, msg);
                }
            }
        });
    }
}
