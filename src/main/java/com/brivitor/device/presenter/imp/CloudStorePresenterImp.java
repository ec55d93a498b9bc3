/*
 * Loads one page of cloud store game items for a platform and passes the list to the attached
 * view, or the error code and message on failure. Loading is not shown, and each callback checks
 * getView() at delivery time.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.device.bean.InstallFileBean;
import com.brivitor.device.presenter.CloudStorePresenter;

import java.util.ArrayList;

public class CloudStorePresenterImp extends CloudStorePresenter {
    @Override
    public void getCloudStore(final Context context, String platform, int pageNum, int pageSize) {
        DataManager.INSTANCE.getCloudStore(platform,pageNum,pageSize).subscribe(new BaseCommonRequestResult<InstallFileBean>(context,InstallFileBean.class,false) {
            @Override
            public void onSuccess(InstallFileBean bean) {
                // Any missing link in the chain (bean, result info or game list) falls through to
                // the empty-list branch; for example a reply whose result info is null still calls
                // onCloudStoreSuccess, with a new empty ArrayList, so an attached view always gets
                // a non-null list on success.
                if (bean != null && getView()!= null && bean.getResultInfo() != null && bean.getResultInfo().getGameItems() != null){
                    getView().onCloudStoreSuccess(bean.getResultInfo().getGameItems());
                }else if (getView() != null) {
                    getView().onCloudStoreSuccess(new ArrayList<>());
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView()!= null){
                    getView().onCloudStoreFail(code,msg);
                }
            }

            @Override
            public void requestFail(int errorCode, String msg) {
                if (getView()!= null){
                    getView().onCloudStoreFail(errorCode,msg);
                }
            }
        });
    }
}
