/*
 * Fetches the current splash-screen campaign, downloads its images, caches the result in the local
 * ads database and reads that cache back. AdsManager is a lazily created singleton. loadAdsService
 * lets SplashAdsPresenterImp request the campaign and reacts through an anonymous SplashAdsView. A
 * campaign with an activity code becomes an AdsEntity on the RFThreadPool, which is handed to the
 * listener and then inserted; a null campaign, or one without an activity code, clears the stored
 * ads. getStartPagePicture is the read side, querying stored ads by user id, idc and language.
 */
package com.brivitor.ads.manager;

import android.content.Context;
import android.graphics.Bitmap;

import app.core.IdcManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.RFThreadPool;
import com.android.baselibrary.utils.StringUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.brivitor.ads.bean.SplashAdsBean;
import com.brivitor.ads.listener.OnAdsListener;
import com.brivitor.ads.presenter.imp.SplashAdsPresenterImp;
import com.brivitor.ads.view.SplashAdsView;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.AppDatabaseManager;
import com.brivitor.databaseapi.ads.entity.AdsEntity;
import com.brivitor.databaseapi.ads.listener.OnAdsParenterListener;
import com.brivitor.databaseapi.ads.listener.OnInsertAdsListener;

import java.io.ByteArrayOutputStream;

public class AdsManager {
    public static final String TAG = "AdsManager";
    /**
     * Shared instance, created on the first getInstance call.
     */
    private static AdsManager instance;

    private AdsManager() {
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock keeps two racing callers from both constructing one.
     */
    public static AdsManager getInstance() {
        if (instance == null) {
            synchronized (AdsManager.class) {
                if (instance == null) {
                    instance = new AdsManager();
                }
            }
        }

        return instance;
    }

    public void loadAdsService(final Context context, final OnAdsListener listener) {
        // The presenter reports back through the view methods below; getSplashAds starts the
        // request.
        new SplashAdsPresenterImp(new SplashAdsView() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onSplashAdsSuccess(final SplashAdsBean ads) {
                // A null campaign counts as empty and also clears stored ads, whereas onSplashEmpt
                // only notifies the listener.
                if (ads == null) {
                    if (listener != null) {
                        listener.onAdsEmpt();
                    }
                    //清楚原来的数据
                    AppDatabaseManager.getInstance().clearAds();
                } else if (!StringUtil.isEmpty(ads.getActivityCode())) {
                    // FutureTarget.get blocks until Glide finishes the download, so the entity is
                    // built on the pool instead of the calling thread.
                    RFThreadPool.runInPool(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                LoggerDebug.i(TAG, "活动图片：" + ads.getActivityCode() + "  " + ads.getStartPageImgUrl());
                                String imageUrl = ads.getStartPageImgUrl();
                                String redirectUrl = ads.getRedirectUrl();
                                String popImgUrl = ads.getPopImgUrl();
                                String enterIconUrl = ads.getEnterIconUrl();
                                AdsEntity adsEntity = new AdsEntity();
                                adsEntity.setActivityCode(ads.getActivityCode());
                                // User id, idc and language are taken from the current caches at
                                // save time.
                                adsEntity.setUserId(UserCacheManager.getInstance().getUserId());
                                adsEntity.setIdc(IdcManager.getInstance().getIdc());
                                adsEntity.setLanguage(DeviceUtils.getLanguageType());
                                adsEntity.setLinkType(ads.getLinkType());
                                // Each image is fetched only when its URL is non-empty; a missing
                                // URL leaves both the URL and the image bytes unset on the entity.
                                if (!StringUtil.isEmpty(imageUrl)) {
                                    adsEntity.setStartPageImgUrl(imageUrl);
                                    // Up to three downloads run one after another in this same
                                    // pool task: start page, then pop-up, then entry icon.
                                    FutureTarget<Bitmap> target = Glide.with(context)
                                            .asBitmap()
                                            .load(imageUrl)
                                            .submit();
                                    Bitmap bitmap = target.get();
                                    byte[] bytes = bitmapToBytes(bitmap);
                                    // The bytes are copied before clear releases the target, which
                                    // hands the bitmap's resources back to Glide.
                                    Glide.with(context).clear(target);
                                    // A null from bitmapToBytes keeps the URL but stores no image,
                                    // and the run continues.
                                    if (bytes != null) {
                                        adsEntity.setStartPageImg(bytes);
                                    }
                                    LoggerDebug.i(TAG, "解析成功：" + ads.getActivityCode() + "  " + ads.getStartPageImgUrl());
                                }

                                if (!StringUtil.isEmpty(popImgUrl)) {
                                    adsEntity.setPopImgUrl(popImgUrl);
                                    FutureTarget<Bitmap> target = Glide.with(context)
                                            .asBitmap()
                                            .load(popImgUrl)
                                            .submit();
                                    Bitmap bitmap = target.get();
                                    byte[] bytes = bitmapToBytes(bitmap);
                                    Glide.with(context).clear(target);
                                    if (bytes != null) {
                                        adsEntity.setPopImg(bytes);
                                    }
                                }
                                if (!StringUtil.isEmpty(enterIconUrl)) {
                                    adsEntity.setEnterIconUrl(enterIconUrl);
                                    FutureTarget<Bitmap> target = Glide.with(context)
                                            .asBitmap()
                                            .load(enterIconUrl)
                                            .submit();
                                    Bitmap bitmap = target.get();
                                    byte[] bytes = bitmapToBytes(bitmap);
                                    Glide.with(context).clear(target);
                                    if (bytes != null) {
                                        adsEntity.setEnterIconImg(bytes);
                                    }
                                }
                                if (!StringUtil.isEmpty(redirectUrl)) {
                                    adsEntity.setRedirectUrl(redirectUrl);
                                }

                                if (listener != null) {
                                    // The listener receives the entity before the insert starts,
                                    // so it does not wait for storage.
                                    listener.onloadAds(adsEntity);
                                }

                                LoggerDebug.i(TAG, "全部解析成功：" + ads.getActivityCode() + "  " + ads.getStartPageImgUrl());

                                // Both insert callbacks are empty, so a failed insert is not
                                // reported to the listener.
                                AppDatabaseManager.getInstance().insertAds(adsEntity, new OnInsertAdsListener() {
                                    @Override
                                    public void onInseartAdsSuccess(AdsEntity adsEntity) {

                                    }

                                    @Override
                                    public void onInseartAdsFail(int errorCode, String errorMsg) {

                                    }
                                });

                            } catch (Exception e) {
                                // Any failed download ends the whole run. The listener gets
                                // onloadAdsFail, nothing is inserted and earlier stored ads stay.
                                LoggerDebug.i(TAG, "转换错误：" + e);
                                if (listener != null) {
                                    listener.onloadAdsFail();
                                }
                            }
                        }
                    });
                } else {
                    // A campaign without an activity code is reported as a failure rather than as
                    // empty, and stored ads are cleared as well.
                    if (listener != null) {
                        listener.onloadAdsFail();
                    }
                    //清楚原来的数据
                    AppDatabaseManager.getInstance().clearAds();
                    LoggerDebug.i(TAG, "活动无效：" + ads);
                }
            }

            @Override
            public void onSplashAdsFail(int resultCode, String returnMsg) {
                // This callback, like the error and request-failure callbacks, only notifies the
                // listener and leaves stored ads untouched.
                if (listener != null) {
                    listener.onloadAdsFail();
                }
            }

            @Override
            public void onSplashEmpt() {
                if (listener != null) {
                    listener.onAdsEmpt();
                }
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onloadAdsFail();
                }
            }

            @Override
            public void onRequestFail(int code, String msg) {
                if (listener != null) {
                    listener.onloadAdsFail();
                }
            }
        }).getSplashAds(context);
    }


    /**
     * PNG is lossless, so Android ignores the quality value 100. Any Throwable, including one from
     * a null bitmap, yields null instead of propagating.
     */
    public byte[] bitmapToBytes(Bitmap bitmap) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            return byteArrayOutputStream.toByteArray();
        } catch (Throwable e) {
            LoggerDebug.e("error:" + e);
            return null;
        }
    }

    /**
     * Only reads the database; results reach the caller through the listener, and nothing here
     * triggers a network fetch.
     */
    public void getStartPagePicture(String userId, String idc, String language, OnAdsParenterListener listener) {
        AppDatabaseManager.getInstance().getAds(userId, idc, language, listener);
    }
}
