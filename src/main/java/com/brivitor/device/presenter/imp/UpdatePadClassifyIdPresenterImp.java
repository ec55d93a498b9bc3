/*
 * Loads the pad groups for a classify id and module, then passes the group list through an
 * UpdatePadGradeMatchHelper before showing it. The matched list replaces the bean's own group
 * list, and only then does the view get getPadGroupSuccess. Both failure paths go to
 * getPadGroupFail.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.CommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.device.presenter.UpdatePadClassifyIdPresenter;
import com.brivitor.deviceapi.bean.PadGroupBean;

import java.util.List;

import app.core.UpdatePadGradeMatchHelper;

public class UpdatePadClassifyIdPresenterImp extends UpdatePadClassifyIdPresenter {
    /**
     * One helper per presenter, reused by every getPadsByClassifyId call on this instance.
     */
    private UpdatePadGradeMatchHelper updatePadGradeMatchHelper = new UpdatePadGradeMatchHelper();

    @Override
    public void getPadsByClassifyId(final Context context, String classifyId, String module) {
        DataManager.INSTANCE.getPadsByClassifyId(classifyId, module)
                .subscribe(new CommonRequestResult<PadGroupBean>(context, PadGroupBean.class, false) {
                    @Override
                    public void onSuccess(final PadGroupBean bean) {
                        // The bean is final so the listener can write the matched list back into
                        // it. If the helper never calls onMatch, the view receives no success
                        // callback.
                        updatePadGradeMatchHelper.queryAndMatch(context, bean.getGroupList(), new UpdatePadGradeMatchHelper.OnMatchListener() {
                            @Override
                            public void onMatch(List matchPadInfoList) {
                                // The raw List from the listener is stored as is, replacing the
                                // group list that came with the response.
                                bean.setGroupList(matchPadInfoList);
                                if (null != getView()) {
                                    getView().getPadGroupSuccess(bean);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        if (null != getView()) {
                            getView().getPadGroupFail(errCode, errMsg);
                        }
                    }

                    @Override
                    public void requestFail(int errCode, String errMsg) {
                        if (null != getView()) {
                            getView().getPadGroupFail(errCode, errMsg);
                        }
                    }
                });
    }
}
