/*
 * Requests the community list for a language through DataManager and forwards the outcome to a
 * CommunityView. The view passed to the constructor is installed as the proxy view only when no
 * view is attached yet. Every callback reads getView() again, so a view detached before the
 * response arrives gets no call.
 */
package com.brivitor.info.presenter.imp;

import android.content.Context;

import com.android.basecomp.http.BaseCommonRequestResult;
import com.android.basecomp.http.DataManager;
import com.brivitor.info.bean.CommuntiyInfoBean;
import com.brivitor.info.presenter.CommunityPresenter;
import com.brivitor.info.view.CommunityView;

/**
 * 社区列表
 */
public class CommunityPresenterImp extends CommunityPresenter {
    private CommunityView communityView;

    /**
     * Leaves communityView null, so getCommunityList would pass null to setProxyView when no view
     * is attached.
     */
    public CommunityPresenterImp() {

    }

    public CommunityPresenterImp(CommunityView communityView) {
        this.communityView = communityView;
    }

    @Override
    public void getCommunityList(Context context, String language,boolean isShowLoading) {
        if (getView() == null) {
            setProxyView(communityView);
        }
        DataManager.INSTANCE.getCommunityList(language).subscribe(new BaseCommonRequestResult<CommuntiyInfoBean>(context, CommuntiyInfoBean.class,isShowLoading) {
            @Override
            public void onSuccess(CommuntiyInfoBean data) {
                if (getView() != null) {
                    // A success whose resultInfo is null reaches neither view method, so the view
                    // gets no callback at all.
                    if (data.getResultInfo() != null) {
                        getView().onGetCommunityListSuccess(data.getResultInfo());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (getView() != null) {
                    getView().onGetCommunityListFailed(code, msg);
                }
            }

            // Reports the same failure callback as onError, with the same code and message.
            @Override
            public void requestFail(int code, String msg) {
                if (getView() != null) {
                    getView().onGetCommunityListFailed(code, msg);
                }
            }
        });
    }
}
