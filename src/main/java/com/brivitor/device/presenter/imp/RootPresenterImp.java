/*
 * Turns root on or off for one or more pads by calling DataManager.INSTANCE.updateVirtualRoot and
 * reporting the outcome to a RootView. The list overloads join the pad codes into one
 * comma-separated string, while the String overloads send the given code as is. Each call first
 * hands the constructor's view to setProxyView whenever getView() returns null, and then
 * subscribes an HttpMsgRequestResult. Success goes to onRootOffSuccess or onRootOnSuccess, and
 * both failure paths go to onRootFail.
 */
package com.brivitor.device.presenter.imp;

import android.content.Context;

import com.android.basecomp.bean.HttpMsgBean;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpMsgRequestResult;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.presenter.RootPresenter;
import com.brivitor.device.view.RootView;

import java.util.List;

import app.core.StringUtils;

public class RootPresenterImp extends RootPresenter {
    /**
     * View passed in at construction, kept so it can be handed to setProxyView again whenever
     * getView() returns null.
     */
    private RootView mView;

    public RootPresenterImp(RootView view) {
        this.mView = view;
    }

    @Override
    public void onRootOff(final Context context, List<String> mList) {
        // Builds the comma-joined code list: for [A, B, C] the loop gives A, then A,B, then A,B,C.
        // An empty list leaves an empty string, which is still sent.
        String padCode = "";
        for (int i = 0; i < mList.size(); i++) {
            // The separator is chosen by whether padCode is still empty, so an empty first element
            // means the next element gets no leading comma.
            padCode = padCode + (StringUtils.isEmpty(padCode) ? mList.get(i) : "," + mList.get(i));
        }
        if (getView() == null) setProxyView(mView);
        // The off path sends 0 as the first argument and 1 as the third, and the on paths send the
        // same two values swapped.
        DataManager.INSTANCE.updateVirtualRoot(String.valueOf(0), padCode, String.valueOf(1))
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    // onError and requestFail both map to onRootFail, so the view can tell the two
                    // failure kinds apart only by the code and message.
                    @Override
                    public void onError(int errCode, String errMsg) {
                        if (getView() != null) getView().onRootFail(errCode, errMsg);
                    }

                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        // getView() is read when the response arrives rather than captured, so a
                        // view that is gone by then gets no callback.
                        if (getView() != null) getView().onRootOffSuccess();
                    }

                    @Override
                    public void requestFail(int errCode, String errMsg) {
                        if (getView() != null) getView().onRootFail(errCode, errMsg);
                    }
                });
    }

    @Override
    public void onRootOn(final Context context, List<String> mList) {
        // Here the view is re-attached before the codes are joined. The order makes no difference,
        // because nothing in between uses the view.
        if (getView() == null) setProxyView(mView);
        String padCode = "";
        for (int i = 0; i < mList.size(); i++) {
            padCode = padCode + (StringUtils.isEmpty(padCode) ? mList.get(i) : "," + mList.get(i));
        }
        DataManager.INSTANCE.updateVirtualRoot(String.valueOf(1), padCode, String.valueOf(0))
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        if (getView() != null) getView().onRootFail(errCode, errMsg);
                    }

                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        if (getView() != null) getView().onRootOnSuccess();
                    }

                    @Override
                    public void requestFail(int errCode, String errMsg) {
                        if (getView() != null) getView().onRootFail(errCode, errMsg);
                    }
                });
    }

    /**
     * Single-code variant: padCode goes to the request unchanged. Its callbacks add debug log
     * lines tagged RootPresenterImp, with suffixes 1 and 1-1 marking this path.
     */
    @Override
    public void onRootOff(final Context context, String padCode) {
        if (getView() == null) setProxyView(mView);
        DataManager.INSTANCE.updateVirtualRoot(String.valueOf(0), padCode, String.valueOf(1))
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        LoggerDebug.i("RootPresenterImp", "更新失败1");
                        if (getView() != null) getView().onRootFail(errCode, errMsg);
                    }

                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        LoggerDebug.i("RootPresenterImp", "更新成功1");
                        if (getView() != null) getView().onRootOffSuccess();
                    }

                    @Override
                    public void requestFail(int errCode, String errMsg) {
                        LoggerDebug.i("RootPresenterImp", "更新失败1-1");
                        if (getView() != null) getView().onRootFail(errCode, errMsg);
                    }
                });
    }

    /**
     * Single-code on variant. Its log suffixes 2 and 2-1 keep its entries apart from the off
     * path's in the debug log.
     */
    @Override
    public void onRootOn(final Context context, String padCode) {
        if (getView() == null) setProxyView(mView);
        DataManager.INSTANCE.updateVirtualRoot(String.valueOf(1), padCode, String.valueOf(0))
                .subscribeWith(new HttpMsgRequestResult(context, true) {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        LoggerDebug.i("RootPresenterImp", "更新失败2");
                        if (getView() != null) getView().onRootFail(errCode, errMsg);
                    }

                    @Override
                    public void onSuccess(HttpMsgBean bean) {
                        LoggerDebug.i("RootPresenterImp", "更新成功2");
                        if (getView() != null) getView().onRootOnSuccess();
                    }

                    @Override
                    public void requestFail(int errCode, String errMsg) {
                        LoggerDebug.i("RootPresenterImp", "更新失败2-1");
                        if (getView() != null) getView().onRootFail(errCode, errMsg);
                    }
                });
    }

}
