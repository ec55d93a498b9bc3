/*
 * Wraps the ads table behind callback methods. Each method opens a data source over the app
 * database, runs the operation on the RxJava io scheduler and delivers the outcome on the Android
 * main thread. Results go to a general listener that is only notified when it also implements the
 * insert or search interface matching the operation. A listener of any other type gets no callback
 * at all. Clearing the table reports nothing to callers.
 */
package com.brivitor.databaseapi.ads.helper;

import android.content.Context;

import com.android.basecomp.application.BaseApplication;
import brivitor.netlibrary.utils.LoggUtils;
import com.brivitor.databaseapi.ads.entity.AdsEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsDatabaseListener;
import com.brivitor.databaseapi.ads.listener.OnAdsParenterListener;
import com.brivitor.databaseapi.ads.listener.OnInsertAdsListener;
import com.brivitor.databaseapi.dao.AppDatabase;
import com.brivitor.databaseapi.dao.AppDatabaseSource;
import com.brivitor.databaseapi.dao.AppDatabaseSourceImp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class AdsDatabaseHelper {

    /**
     * 获取Dao实例
     *
     * @return
     */
    public AppDatabaseSource getDao(Context context) {
        // A new source wrapper is built on every call around the database instance and its DAO;
        // the helper keeps no fields.
        AppDatabase instance = AppDatabase.getInstance(context);
        return new AppDatabaseSourceImp(instance.dao());
    }

    public void insertAds(final AdsEntity adsEntity, final OnAdsParenterListener listener) {
        getDao(BaseApplication.getInstance()).insertAds(adsEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Only an insert listener is told; null, or a listener of any other type,
                        // gets nothing.
                        if (listener != null && listener instanceof OnInsertAdsListener) {
                            ((OnInsertAdsListener) listener).onInseartAdsSuccess(adsEntity);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every failure reports code 1001 with the throwable's message.
                        if (listener != null && listener instanceof OnInsertAdsListener) {
                            ((OnInsertAdsListener) listener).onInseartAdsFail(1001, throwable.getMessage());
                        }
                    }
                });
    }


    public void clearAdss() {
        // Both outcomes are ignored, so a failed delete leaves the old rows in place without
        // telling the caller.
        getDao(BaseApplication.getInstance()).deleteAds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    public void getAds(String adsCode, String idc, String lang, final OnAdsParenterListener listener) {
        // The lookup key is the ad code plus idc and language.
        getDao(BaseApplication.getInstance()).searchAds(adsCode, idc, lang)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdsEntity>() {
                    @Override
                    public void accept(AdsEntity adsEntity) throws Exception {
                        if (listener != null && listener instanceof OnAdsDatabaseListener) {
                            // A null entity is reported as empty rather than as a failure, which
                            // keeps the not-found case apart from errors.
                            if (adsEntity != null) ((OnAdsDatabaseListener) listener).onSearchAds(adsEntity);
                            else ((OnAdsDatabaseListener) listener).onSearchEmpt();
                        }
                        LoggUtils.i("获取的缓存广告：" + adsEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error is logged before the listener is told, and onSearchAdsFail
                        // carries no detail.
                        LoggUtils.i("获取的缓存广告错误：" + throwable);
                        if (listener != null && listener instanceof OnAdsDatabaseListener) {
                            ((OnAdsDatabaseListener) listener).onSearchAdsFail();
                        }
                    }
                });
    }

}
