/*
 * Loads one page of pads in a classify group, filtered by state, and passes the whole PadGroupBean
 * to the attached view. Unlike the other presenters here it uses CommonRequestResult, and all
 * paging arguments travel as strings.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.CommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.device.presenter.PadClassifyIdPresenter;
import com.brivitor.deviceapi.bean.PadGroupBean;

public class PadClassifyIdPresenterImp extends PadClassifyIdPresenter {
    @Override
    public void getPadsByClassifyId(Context context, String classifyId, String pageNum, String pageSize, String state) {
        // classifyId, pageNum, pageSize and state are forwarded unchanged; loading is not shown.
        DataManager.INSTANCE.getPadsByClassifyId(classifyId,pageNum,pageSize,state)
                .subscribe(new CommonRequestResult<PadGroupBean>(context, PadGroupBean.class, false) {
                    @Override
                    public void onSuccess(PadGroupBean bean) {
                        // The bean is passed on as received, so it is up to the view to check its
                        // contents.
                        if (getView() != null){
                            getView().getPadGroupSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null){
                            getView().getPadGroupFail(code,msg);
                        }
                    }

                    // Transport failures reach getPadGroupFail, the same callback as server
                    // errors.
                    @Override
                    public void requestFail(int errorCode, String msg) {
                        if (getView() != null){
                            getView().getPadGroupFail(errorCode,msg);
                        }
                    }
                });
    }
}
