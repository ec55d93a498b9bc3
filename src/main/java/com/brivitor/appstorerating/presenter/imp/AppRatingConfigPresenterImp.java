/*
 * Asks the server whether the app-rating prompt should be shown and passes the answer to the view
 * as a boolean. The presenter attaches its stored view on demand, requests the config stored under
 * "evaluate", and reads only the first entry of the returned remind-log list. The view gets true
 * only when that entry's showStu is "0". An empty list, an error callback or a request failure all
 * give false.
 */
package com.brivitor.appstorerating.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.appstorerating.bean.RatingConfigBean;
import com.brivitor.appstorerating.presenter.AppRatingConfigPresenter;
import com.brivitor.appstorerating.view.AppRatingConfigView;

import java.util.List;

public class AppRatingConfigPresenterImp extends AppRatingConfigPresenter {

    /**
     * View handed in at construction; it is attached as the proxy view only when no view is
     * attached yet.
     */
    private AppRatingConfigView mAppRatingConfigView;

    public AppRatingConfigPresenterImp(AppRatingConfigView appRatingConfigView) {
        this.mAppRatingConfigView = appRatingConfigView;
    }

    @Override
    public void getAppRatingConfig(final Context context) {
        // Attaching here ensures getView() in the callbacks below has a target even if no view was
        // attached earlier.
        if (getView() == null) {
            setProxyView(mAppRatingConfigView);
        }
        DataManager.INSTANCE.getAppRatingConfig("evaluate")
                .subscribeWith(new BaseCommonRequestResult<RatingConfigBean>(context, RatingConfigBean.class, false) {
                    @Override
                    public void onSuccess(RatingConfigBean ratingConfigBean) {
                        // If the bean, its resultInfo or the list is null, the view receives no
                        // call at all, not even false.
                        if (AppRatingConfigPresenterImp.this.getView() != null && ratingConfigBean != null &&
                                ratingConfigBean.getResultInfo() != null &&
                                ratingConfigBean.getResultInfo().getRemindLogVoList() != null) {
                            List<RatingConfigBean.ResultInfoBean.RemindLogVoListBean> list = ratingConfigBean.getResultInfo().getRemindLogVoList();
                            if(list.size()>0){
                                RatingConfigBean.ResultInfoBean.RemindLogVoListBean remindLogVoListBean = list.get(0);
                                // Only the first entry counts. For example, showStu "0" gives
                                // true, while "1" or null gives false, because "0".equals(null) is
                                // false.
                                AppRatingConfigPresenterImp.this.getView().showAppRatingConfig("0".equals(remindLogVoListBean.getShowStu()));
                            }else{
                                AppRatingConfigPresenterImp.this.getView().showAppRatingConfig(false);
                            }
                        }
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        // Both failure callbacks map to false, so the prompt stays hidden whenever
                        // the config cannot be read.
                        if (AppRatingConfigPresenterImp.this.getView() != null) {
                            AppRatingConfigPresenterImp.this.getView().showAppRatingConfig(false);
                        }
                    }

                    @Override
                    public void requestFail(int errCode, String errMsg) {
                        if (AppRatingConfigPresenterImp.this.getView() != null) {
                            AppRatingConfigPresenterImp.this.getView().showAppRatingConfig(false);
                        }
                    }
                });
    }

}
