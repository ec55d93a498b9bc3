package com.brivitor.device.helper;

import app.core.IdcManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.utils.RFThreadPool;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadWithScreenEntity;
import com.brivitor.device.listener.OnPadHandleListener;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.deviceapi.listener.OnPadWithScreenListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PreviewPadHandleHelper {

    /**
     * Holds only one listener, and registering again replaces it. It is read when each callback
     * fires, so a listener set after loading has started still gets the result.
     */
    private OnPadHandleListener listener;
    private static final String TAG = "PreviewPadHandleHelper";

    /**
     * 添加监听
     */
    public PreviewPadHandleHelper registOnPadHanldeListener(OnPadHandleListener listener) {
        this.listener = listener;
        return this;
    }

    public OnPadHandleListener getListener() {
        return listener;
    }


    /**
     * 本地数据加载
     */
    public PreviewPadHandleHelper onloadPadEntityLocalDatabase() {
        LoggerDebug.i(TAG, "开始加载本地数据库");


        // The user id and IDC are read once, when the load starts.
        PadDataManager.getInstance().getPadWithScreensLimit(UserCacheManager.getInstance().getUserId(),
                IdcManager.getInstance().getIdc(), new OnPadWithScreenListener() {
                    @Override
                    public void onPadWithScreenSuccess(List<PadWithScreenEntity> list) {
                        handlePads(list);
                        // This log runs as soon as handlePads returns, which can be before the
                        // merge finishes, since the merge runs in the pool.
                        LoggerDebug.i(TAG, "本地缓存的设备分组数据：" + list.size());
                    }

                    @Override
                    public void onPadWithScreenFail(int code, String msg) {
                        if (getListener() != null) {
                            getListener().onPadhanldeCompile(new ArrayList<>());
                        }
                    }
                });
        return this;
    }


    /**
     * 拼装数据
     */
    public void handlePads(final List<PadWithScreenEntity> padEntities) {
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                // padScreenDataMerge fills this fresh list from the input, and the listener
                // receives this list rather than padEntities.
                final List<PadWithScreenEntity> padEntityList = new ArrayList<>();
                LoggerDebug.i(TAG, "操作线程1：" + Thread.currentThread().getName() + " " + padEntities.size());
                PadDataCompareHelper.padScreenDataMerge(padEntities, padEntityList);
                // Emits a single item only to switch to the main thread, so the listener is called
                // on the UI thread; the string itself is ignored.
                Observable.just("pad_merge")
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                if (getListener() != null) {
                                    getListener().onPadhanldeCompile(padEntityList);
                                }
                            }
                        });
            }
        });

    }
}
