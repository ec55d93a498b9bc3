/*
 * Fragment base that keeps its own lazy-load flags beside the parent's. It calls loadDataMVP once,
 * after the presenter is bound and the fragment is visible.
 */
package com.android.basecomp.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.basecomp.mvp.BaseView;
import com.android.basecomp.mvp.IMvpProxy;
import com.android.basecomp.mvp.MvpProxyImpl;

import app.core.AppLogger;

public abstract class BaseMVPFragment<VB extends ViewBinding> extends BaseLayoutFragment<VB> implements BaseView {
    private IMvpProxy mMvpProxy;

    private boolean isViewCreatedMVP;
    private boolean isVisibleToUserMVP;
    private boolean isDataLoadedMVP;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // super runs first and may already call loadData, which therefore runs before the
        // presenter below is bound.
        super.onActivityCreated(savedInstanceState);
        if (mMvpProxy != null) {
            mMvpProxy.unbindPresenter();
        }
        mMvpProxy = new MvpProxyImpl<>(this);
        //绑定并创建presenter
        mMvpProxy.bindAndCreatePresenter();

        AppLogger.logWithTag("fragment_log", "执行bindAndCreatePresenter");
        isViewCreatedMVP = true;
        tryLoadDataMVP();


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The parent call also runs tryLoadData, so one visibility change can trigger both
        // loadData and loadDataMVP.
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUserMVP = isVisibleToUser;
        tryLoadDataMVP();
        AppLogger.logWithTag("fragment_log", toString() + "     setUserVisibleHint:" + isVisibleToUser);

    }

    public void tryLoadDataMVP() {
        //防止重复加载数据
        if (isViewCreatedMVP && isVisibleToUserMVP && !isDataLoadedMVP) {
            AppLogger.logWithTag("fragment_log", "执行tryLoadDataMVP " + this.toString());
            // Unlike the parent, the flag is set before loadDataMVP, so a call that throws is not
            // retried automatically.
            isDataLoadedMVP = true;
            loadDataMVP();

        } else {
            AppLogger.logWithTag("fragment_log", "isViewCreatedMVP:" + isViewCreatedMVP + "   isVisibleToUserMVP:" + isVisibleToUserMVP + "  " +
                    "isDataLoadedMVP:" + isDataLoadedMVP);
        }
    }

    public abstract void loadDataMVP();


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onActivityCreated never ran.
        if (mMvpProxy != null) {
            mMvpProxy.unbindPresenter();
        }
    }

    public boolean isViewCreatedMVP() {
        return isViewCreatedMVP;
    }

    public boolean isDataLoadedMVP() {
        return isDataLoadedMVP;
    }

    /**
     * Passing false lets the next visibility change run loadDataMVP again.
     */
    public void setDataLoadedMVP(boolean dataLoadedMVP) {
        isDataLoadedMVP = dataLoadedMVP;
    }
}
