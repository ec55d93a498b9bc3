/*
 * Base fragment that inflates its view once and defers loadData until the activity is created and
 * the fragment is visible. loadData runs at most once until setDataLoaded(false) resets it.
 * Whichever of onActivityCreated and setUserVisibleHint(true) comes last triggers the load.
 */
package com.android.basecomp.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.baselibrary.ui.BaseFragment;

import app.core.TimeLogger;
import app.core.AppLogger;

public abstract class BaseLayoutFragment<VB extends ViewBinding> extends BaseFragment {


    protected View mConvertView;

    protected VB viewBinDing;

    /**
     * Start timestamp in milliseconds; zero until onActivityCreated sets it.
     */
    public long remaidTime = 0;


    private boolean isViewCreated;
    private boolean isVisibleToUser;
    private boolean isDataLoaded;

    private String tag = getClass().getSimpleName();
    public boolean isUserVisiale = false;



    /**
     * Returns milliseconds since the stored start time; a stamp of 1000 read at 4500 gives 3500.
     */
    public long getRemaidTime() {
        long currentTime = System.currentTimeMillis();
        return currentTime - remaidTime;

    }

    public void setRemaidTime(long remaidTime) {
        this.remaidTime = remaidTime;
    }

    public VB setViewBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return null;
    }

    public abstract int getLayoutID();

    @Override
    public abstract void initView();

    public VB getVB() {
        return viewBinDing;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TimeLogger timeLogger = TimeLogger.INSTANCE;
        timeLogger.logMethodTime(tag + " onCreateView-前");
        // A null binding means the layout-id path: the view is inflated only on the first call,
        // and the cached mConvertView is returned afterwards.
        if (setViewBinding(inflater, container) == null) {
            if (mConvertView == null) {
                mConvertView = inflater.inflate(getLayoutID(), container, false);
            }
            timeLogger.logMethodTime(tag + " onCreateView-后");
            return mConvertView;
        }
        viewBinDing = setViewBinding(inflater, container);
        timeLogger.logMethodTime(tag + " onCreateView-后");
        return viewBinDing.getRoot();

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        setRemaidTime(System.currentTimeMillis());
        tryLoadData();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        tryLoadData();
        AppLogger.logWithTag("fragment_log", toString() + "     setUserVisibleHint:" + isVisibleToUser);

    }

    public boolean isVisibleToUser() {
        return isVisibleToUser;
    }

    public void tryLoadData() {
        //防止重复加载数据
        if (isViewCreated && isVisibleToUser && !isDataLoaded) {
            AppLogger.logWithTag("fragment_log", "执行tryLoadData");
            loadData();
            isDataLoaded = true;
        }
    }


    public void loadData() {

    }


    public View getContentView() {
        return mConvertView;
    }



    /**
     * Works only on the layout-id path; with a binding, mConvertView stays null.
     */
    public <V extends View> V findViewById(int id) {
        return getContentView().findViewById(id);
    }

    /**
     * Passing false lets the next visibility change or activity creation run loadData again.
     */
    public void setDataLoaded(boolean dataLoaded) {
        isDataLoaded = dataLoaded;
    }
}
