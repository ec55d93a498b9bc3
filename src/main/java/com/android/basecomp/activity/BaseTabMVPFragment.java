/*
 * The proxy exists only after onActivityCreated, which is why onDestroy checks for null. The
 * once-only flag keeps later resumes from reloading.
 */
package com.android.basecomp.activity;

import android.os.Bundle;
import androidx.viewbinding.ViewBinding;

import com.android.basecomp.mvp.BaseView;
import com.android.basecomp.mvp.IMvpProxy;
import com.android.basecomp.mvp.MvpProxyImpl;

import app.core.AppLogger;

/**
 * 在 onActivityCreated 中绑定 Presenter，首次 onResume 时加载数据
 */
public abstract class BaseTabMVPFragment<VB extends ViewBinding> extends BaseLayoutFragment<VB> implements BaseView {
    private IMvpProxy    mMvpProxy;
    /**
     * Per-instance flag. It is set before loadDataMVP runs, so a load that throws is never retried
     * on a later resume.
     */
    private boolean isDataLoadedMVP;
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mMvpProxy != null) {
            mMvpProxy.unbindPresenter();
        }
        mMvpProxy = new MvpProxyImpl<>(this);
        mMvpProxy.bindAndCreatePresenter();
        AppLogger.log("fragment_log", "执行bindAndCreatePresenter");
    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the fragment is destroyed before onActivityCreated ever ran.
        if (mMvpProxy != null) {
            mMvpProxy.unbindPresenter();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (!isDataLoadedMVP) {
            isDataLoadedMVP = true;
            loadDataMVP();
        }
    }
    
    public abstract void loadDataMVP();
    
    
}
