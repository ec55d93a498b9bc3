/*
 * Sends a cloud phone's new position (padCodes, locationType, lat, lng, location) and tells the map
 * screen whether the backend took it.
 */
package com.elbero.map.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.android.basecomp.mvp.BasePresenter;
import com.elbero.map.view.UpdateGPSView;

public class UpdateGPSPresenterImp extends BasePresenter<UpdateGPSView> {

    public void updateGPS(Context context, String padCode, String locationType, String lat, String lng, String location) {
        DataManager.INSTANCE.updateGPS(padCode, locationType, lat, lng, location).subscribe(new HttpMsgRequestResult(context, true) {
            @Override
            public void onSuccess(HttpMsgBean response) {
                if (getView() != null) {
                    getView().updateGPSSuccess(response.getResultMsg());
                }
            }

            @Override
            public void requestFail(int resultCode, String resultMsg) {
                if (getView() != null) {
                    getView().updateGPSFail(resultCode, resultMsg);
                }
            }

            @Override
            public void onError(int resultCode, String errorMsg) {
                if (getView() != null) {
                    getView().updateGPSFail(resultCode, errorMsg);
                }
            }
        });
    }
}
