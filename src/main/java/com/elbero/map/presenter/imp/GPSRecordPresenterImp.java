/*
 * Asks the backend for one page of the user's GPS change records and hands the rows to the record
 * screen.
 */
package com.elbero.map.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpListRequestBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpListRequestResult;
import com.android.basecomp.mvp.BasePresenter;
import com.elbero.map.bean.GPSRecordBean;
import com.elbero.map.view.GPSRecordView;

import java.util.List;

public class GPSRecordPresenterImp extends BasePresenter<GPSRecordView> {

    public void getRecord(Context context, int page, int pageSize) {
        DataManager.INSTANCE.getGPSLog(String.valueOf(page), String.valueOf(pageSize)).subscribe(new HttpListRequestResult<GPSRecordBean>(context, GPSRecordBean[].class, false) {
            @Override
            public void onSuccess(HttpListRequestBean response) {
                if (getView() != null) {
                    getView().onGetRecordsDataSuccess((List) response.getResultInfo());
                }
            }

            @Override
            public void requestFail(int resultCode, String resultMsg) {
                if (getView() != null) {
                    getView().onGetRecordsDataFail(resultCode, resultMsg);
                }
            }

            @Override
            public void onError(int resultCode, String errorMsg) {
                if (getView() != null) {
                    getView().onGetRecordsDataFail(resultCode, errorMsg);
                }
            }
        });
    }
}
