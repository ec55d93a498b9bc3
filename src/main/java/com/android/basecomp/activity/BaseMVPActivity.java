/*
 * Activity base that binds a presenter through an MVP proxy after the layout activity's onCreate,
 * then calls loadDataforMvp and stamps the start time. The presenter is unbound in onDestroy.
 */
package com.android.basecomp.activity;

import android.os.Bundle;
import androidx.viewbinding.ViewBinding;

import com.android.basecomp.mvp.BaseView;
import com.android.basecomp.mvp.IMvpProxy;
import com.android.basecomp.mvp.MvpProxyImpl;

import app.core.DeviceInfo;
import app.core.AppLogger;

public abstract class BaseMVPActivity<VB extends ViewBinding> extends BaseLayoutActivity<VB> implements BaseView {
    public long remaidTime = 0;
    private IMvpProxy mMvpProxy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The proxy is created after super.onCreate, so initView, initObserver and initData run
        // before a presenter exists.
        mMvpProxy = new MvpProxyImpl<>(this);
        //绑定并创建presenter
        mMvpProxy.bindAndCreatePresenter();
        loadDataforMvp();
        setRemaidTime(System.currentTimeMillis());
        AppLogger.logWithTag("lanuage_log", DeviceInfo.getLocale(this).getLanguage() + "_" + DeviceInfo.getLocale(this).getCountry());


    }

    public abstract void loadDataforMvp();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mMvpProxy is null if onCreate stopped before creating it.
        if (mMvpProxy != null) {
            mMvpProxy.unbindPresenter();
        }
    }

    /**
     * Returns elapsed milliseconds since the onCreate stamp, while getStartTime returns the stamp
     * itself.
     */
    public long getRemaidTime() {
        long currentTime = System.currentTimeMillis();
        return currentTime - remaidTime;

    }

    public long getStartTime() {
        return remaidTime;

    }

    public void setRemaidTime(long remaidTime) {
        this.remaidTime = remaidTime;
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void initObserver() {

    }

}
