package com.brivitor.mall.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.presenter.IdcPingPresenter;
import com.brivitor.mall.view.IdcPingView;

import java.net.URL;

public class IdcPingPresenterImp extends IdcPingPresenter {

    private IdcPingView idcPingView;

    public IdcPingPresenterImp(IdcPingView idcPingPresenter) {

        this.idcPingView = idcPingPresenter;
    }

    @Override
    public void ping(Context context, String url) {

        if(getView() == null){
            setProxyView(idcPingView);
        }

        // Empty defaults keep all three variables assigned even when parsing throws.
        String domain = "";
        String path = "";
        String protocol = "";
        try {
            URL uri = new URL(url);
            domain = uri.getHost();
            path = uri.getPath();
            protocol = uri.getProtocol();
        } catch (Throwable e) {
            LoggerDebug.i("获取域名失败:" + e);
        }

        // Captured as final so each callback can compute its own elapsed time. For example, a
        // reply handled 230 ms after this point is reported as 230.
        final long startTime = System.currentTimeMillis();
        DataManager.INSTANCE.ping(protocol + "://" + domain, path).subscribe(new HttpMsgRequestResult(context,false) {
            @Override
            public void onError(int what, String msg) {
                if (getView() != null) {
                    // Failures report elapsed time too, so the view receives a duration on either
                    // path.
                    getView().pingFail(System.currentTimeMillis() - startTime);
                }
            }

            @Override
            public void onSuccess(HttpMsgBean httpMsgBean) {
                if (getView() != null) {
                    getView().pingSuccess(System.currentTimeMillis() - startTime);
                }

            }

            @Override
            public void requestFail(int what, String msg) {
                if (getView() != null) {
                    getView().pingFail(System.currentTimeMillis() - startTime);
                }
            }
        });
    }
}
