/*
 * Produces device screenshot bitmaps and hands them to PadScreenListener.decodScrrenResult. screen
 * first decodes the entity's cached bytes when it has bytes but no bitmap. It then asks for a
 * fresh screenshot URL: it decodes from the URL on success and falls back to the cached bytes on
 * an error. Decoding runs on RFThreadPool or on RxJava's io scheduler, so the listener is called
 * off the calling thread. The PadScreenTimerManager pause flag stops decoding. The class also
 * loads stored screenshots from PadDataManager, turns bitmaps into PNG bytes and posts a batch
 * request.
 */
package com.brivitor.deviceapi.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.basecomp.bean.HttpStringBean;
import com.android.basecomp.config.UrlConstant;
import com.android.basecomp.http.DataManager;
import com.android.basecomp.http.HttpStringRequestResult;
import com.android.basecomp.util.LocalImageHelper;
import com.android.baselibrary.timer.PadScreenTimerManager;
import brivitor.netlibrary.utils.LoggUtils;
import com.android.baselibrary.utils.RFThreadPool;
import com.android.baselibrary.utils.StringUtil;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.request.PostStringRequest;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadScreenEntity;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.deviceapi.http.ScreenRequestResult;
import com.brivitor.deviceapi.listener.OnPadScreenListener;
import com.brivitor.deviceapi.manager.PadStatusManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 设备截图
 */

public class DeviceScreenHelper {
    private static final String TAG = "DeviceScreenHelper";

    public void screen(final PadEntity padEntity,  final String padCode,boolean isScreen,final  PadScreenListener padScreenListener) {
        if (padEntity == null)
            return;
        //暂停 获取 并这个 pad也过去了  阻止
        if (PadScreenTimerManager.getInstance().isPausd() && PadStatusManager.isPadExpired(padEntity.getExpireFlag())) {
            LoggUtils.i(TAG, "停止获取截图：" + padCode + "     " + this);
            return;
        }
        LoggUtils.i(TAG, "截图设备：" + padCode + "     " + this);
        // The cached bytes are decoded straight away while the network request is still running.
        // One call can therefore notify the listener twice: first with cached bytes, then with the
        // fresh result.
        if (padEntity.getScreenByte() != null && padEntity.getBitmap() == null) {
            LoggerDebug.i(TAG, "开始截图：" + padEntity.getPadName());
            handleScreen(padEntity.getPadCode(), padEntity.getScreenByte(), padScreenListener);
        }
         // The request and the callbacks below use the padCode argument, while the cached decode
         // above uses padEntity.getPadCode().
         DataManager.INSTANCE.padScreen(padCode,isScreen)
                 .subscribe(new ScreenRequestResult() {
                     @Override
                     public void onSuccess(String url) {
                         try {
                             // An empty URL ends the call without any callback.
                             if (StringUtil.isEmpty(url)){
                                 return;
                             }
                             DeviceScreenHelper.handleScreen(padCode,url, padScreenListener);
                         } catch (Exception e) {
                             LoggerDebug.e(TAG, "错误：" + e);
                         }
                     }

                     @Override
                     protected void onError(int code, String error) {
                         // Falls back to the entity's cached bytes. If there are none, the
                         // decoder's try block catches the failure and the listener is not called.
                         DeviceScreenHelper.handleScreen(padCode,padEntity.getScreenByte(), padScreenListener);
                     }

                     @Override
                     public void requestFail(int code, String error) {
                         DeviceScreenHelper.handleScreen(padCode,padEntity.getScreenByte(), padScreenListener);
                     }
                 });
    }

    /**
     * Decodes a screenshot from a URL on RFThreadPool.
     */
    public static void handleScreen(final String padCode, final String url, final PadScreenListener padScreenListener) {


        /**
         * 将需要执行的任务加入到线程池中
         */
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                try {
                    // The pause flag is checked again when the task runs, since it may change
                    // between queueing and running.
                    if (PadScreenTimerManager.getInstance().isPausd()) {
                        LoggUtils.i(TAG, "停止获取截图1：" + padCode + " " + url);
                        return;
                    }
                    Bitmap bitmap = decodePadScreenBitmapByUrl(url);
                    if (padScreenListener != null)
                        padScreenListener.decodScrrenResult(padCode, bitmap);
                } catch (Exception e) {
                    LoggerDebug.e(TAG, "错误：" + e);
                }
            }
        });
    }

    /**
     * 本地获取截图
     *
     * @param padCode
     * @param padScreenListener
     */
    public void handleScreen(final String padCode, final PadScreenListener padScreenListener) {
        // The lookup reports through onScreen. A null entity gives no callback, and the list
        // callback onScreens is ignored here.
        PadDataManager.getInstance().getPadScreen(padCode, new OnPadScreenListener() {

            @Override
            public void onScreen(PadScreenEntity list) {
                if (list != null) {
                    onScreenHandle(list, padScreenListener);
                }
            }

            @Override
            public void onScreens(List<PadScreenEntity> padScreenEntity) {

            }
        });
    }

    /**
     * 通过字节形式获取截图
     *
     * @param padCode
     * @param byteScreen
     * @param padScreenListener
     */
    public static void handleScreen(final String padCode, final byte[] byteScreen, final PadScreenListener padScreenListener) {
        // The pause is checked on the calling thread before scheduling, unlike the URL overload,
        // which checks inside the task.
        if (PadScreenTimerManager.getInstance().isPausd()) {
            LoggerDebug.i("停止byte截图");
            return;
        }
        LoggerDebug.i("byte截图开始");
        // observeOn(Schedulers.io()) moves accept onto an io thread. The emitted string only
        // triggers it and is never read.
        Observable.just("screen_byte")
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        try {
                            LoggUtils.i(TAG, "byte截图成功开始本地bytes获取截图：" + padCode + "  " + byteScreen.length);
                            // BitmapFactory.decodeByteArray returns null for bytes that are not a
                            // decodable image, and the listener then gets a null bitmap.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(byteScreen, 0, byteScreen.length);
                            LoggUtils.i(TAG, "byte截图成功：" + padCode + "  " + bitmap);
                            if (padScreenListener != null) {
                                padScreenListener.decodScrrenResult(padCode, bitmap);
                            }
                        } catch (Exception e) {
                            LoggerDebug.i(TAG, "byte截图失败：" + e.toString());
                        }
                    }
                });

    }

    /**
     * 通过url地址获取截图
     *
     * @param url
     * @return
     */
    public static Bitmap decodePadScreenBitmapByUrl(String url) {
        return LocalImageHelper.readScreenshotFromUrl(url);
    }

    /**
     * 处理设备截图
     *
     * @param padScreenEntity
     */
    public void onScreenHandle(final PadScreenEntity padScreenEntity, final PadScreenListener padScreenListener) {
        // Same io-thread pattern as the byte overload of handleScreen, but without a pause check.
        Observable.just("screen_byte")
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        try {
                            // A null byte array throws here, and the catch below logs it without
                            // calling the listener.
                            LoggUtils.i(TAG, "byte截图成功开始本地bytes获取截图：" + padScreenEntity.getPadCode() + "  " + padScreenEntity.getScreenByte().length);
                            Bitmap bitmap = BitmapFactory.decodeByteArray(padScreenEntity.getScreenByte(), 0, padScreenEntity.getScreenByte().length);
                            if (padScreenListener != null) {
                                padScreenListener.decodScrrenResult(padScreenEntity.getPadCode(), bitmap);
                            }
                        } catch (Exception e) {
                            LoggerDebug.i(TAG, "byte截图失败：" + e.toString());
                        }
                    }
                });

    }

    /**
     * bitmap转bytes数组方便保存本地
     *
     * @param padCode
     * @param bitmap
     * @return
     */
    public static byte[] bitmapToBytes(String padCode, Bitmap bitmap) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value of 100. A null bitmap throws,
            // and the catch turns that into a null return.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            return stream.toByteArray();
        } catch (Throwable throwable) {
            LoggerDebug.e(TAG, "错误：" + throwable);
        }
        return null;
    }

    /**
     * 批量截图
     *
     * @param squence
     */
    public void batchScreen(String squence) {

        ((PostStringRequest.Builder) NetworkManager.getInstance()
                .postString()
                .url(UrlConstant.PAD_BATCH_SCREEN_URL)
                .stringBody(squence)
                .query("rotate", "0"))
                .execute()

                .subscribe(new HttpStringRequestResult(null, false) {
                    // The squence string is posted as the raw body with rotate=0 as a query
                    // parameter. Success, error and failure are only logged, so callers get no
                    // result.
                    @Override
                    public void onSuccess(HttpStringBean data) {
                        LoggerDebug.i(TAG, "批量截图结果：" + data);
                    }

                    @Override
                    protected void onError(int code, String error) {
                        LoggerDebug.i(TAG, "批量截图结果失败1：" + error);
                    }

                    @Override
                    public void requestFail(int code, String error) {
                        LoggerDebug.i(TAG, "批量截图结果失败2：" + error);
                    }
                });
    }

    /**
     * Called from background threads, so any view updates must be posted to the Android main
     * thread.
     */
    public interface PadScreenListener {
        void decodScrrenResult(String padCode, Bitmap bitmap);
    }
}
