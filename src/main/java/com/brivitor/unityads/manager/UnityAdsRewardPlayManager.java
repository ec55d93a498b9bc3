/*
 * Wraps the Unity Ads SDK as one shared rewarded-ad player behind the AdsInterfact contract. A
 * caller runs init, which stores the activity, request bean and listener in the singleton and
 * starts SDK initialization with this object as the callback. On success, onInitializationComplete
 * immediately calls loadAds, and a successful load sets the flag that isRead checks. play then
 * shows the placement from the request bean, forwards show events to the listener and clears the
 * flag on completion, so another show needs another load. Each lifecycle step also uploads an
 * "app_ads" tracking event tagged with the placement id kept in adUnitId.
 */
package com.brivitor.unityads.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.util.DialogUtils;
import com.brivitor.ads.bean.AdConfig;
import com.brivitor.ads.bean.AdsRequestBean;
import com.brivitor.adsapi.constant.AdsConstant;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.baseads.interfact.AdsInterfact;
import com.brivitor.baseads.interfact.AdsListener;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.ads.metadata.PlayerMetaData;

import java.util.HashMap;
import java.util.Map;

/**
 * @des unityAds渠道管理类
 */
public class UnityAdsRewardPlayManager implements AdsInterfact, IUnityAdsInitializationListener {

    public static final String TAG = "AdsRewardPlay";

    /**
     * Request of the latest init call; it supplies the placement id, app id, user id and extra
     * JSON used by load and show.
     */
    private AdsRequestBean adsRequestBean;
    private Activity context;
    /**
     * Receives init, load and show results; every init call replaces it, because all callers share
     * the single instance.
     */
    private AdsListener adsListener;
    /**
     * True only between onUnityAdsAdLoaded and the next load failure or show completion; isRead
     * returns it once the SDK is initialized and supported.
     */
    private boolean isAdsLoadSuccess = false;
    private static UnityAdsRewardPlayManager instance;
    /**
     * When true, onLoadAdsResourec shows a progress dialog, and the load result, init failure or
     * play dismisses it. Only the four-argument init sets it, so the three-argument init keeps the
     * value left by an earlier call.
     */
    private boolean isProcess = false;

    private UnityAdsRewardPlayManager() {
    }

    /**
     * Creates the manager lazily under the class lock, with a second null check so two threads
     * that both pass the first check still build one object.
     */
    public static UnityAdsRewardPlayManager getInstance() {
        if (instance == null) {
            synchronized (UnityAdsRewardPlayManager.class) {
                if (instance == null) {
                    instance = new UnityAdsRewardPlayManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param context        上下文
     * @param adsRequestBean 配置bean
     * @param adsListener    处理方式
     */

    @Override
    public void init(Activity context, AdsRequestBean adsRequestBean, AdsListener adsListener) {
        this.adsListener = adsListener;
        this.adsRequestBean = adsRequestBean;
        this.context = context;
        // Copied before initialize so the init-start event and every later event carry this
        // placement id.
        adUnitId = adsRequestBean.getThirdPosId();
        // A missing app id is passed as an empty string; test mode is off and this object receives
        // the initialization callbacks.
        UnityAds.initialize(context, (!TextUtils.isEmpty(adsRequestBean.getThirdAppId())) ? adsRequestBean.getThirdAppId() : "", false, this);
        // Logged right after initialize is requested; the result event comes later from
        // onInitializationComplete or onInitializationFailed.
        initStart();
    }

    @Override
    public void init(Activity context, AdsRequestBean adsRequestBean, AdsListener adsListener, boolean isProcess) {
        this.adsListener = adsListener;
        LoggerDebug.i(TAG,"adsListener:"+this.adsListener);
        this.context = context;
        this.adsRequestBean = adsRequestBean;
        adUnitId = adsRequestBean.getThirdPosId();
        this.isProcess=isProcess;
        UnityAds.initialize(context, (!TextUtils.isEmpty(adsRequestBean.getThirdAppId())) ? adsRequestBean.getThirdAppId() : "", false, this);
        initStart();
    }

    @Override
    public void onLoadAdsResourec() {
        // Only shows the dialog; dismissal happens in the load callbacks, the init-failure
        // callback and play.
        if(isProcess){
            DialogUtils.systemProcessBarDialog(context,false);
        }
    }

    /**
     * 广告是否可播放
     *
     * @return true已初始化且广告加载成功
     */
    @Override
    public boolean isRead() {
        // Ready needs an initialized, supported SDK and a load success flag. That flag is set only
        // in onUnityAdsAdLoaded and cleared on load failure or show completion.
        if (UnityAds.isInitialized() && UnityAds.isSupported()) {
            return isAdsLoadSuccess;
        }
        return false;
    }

    /**
     * 使用前需要对初始化结果进行判断
     */
    @Override
    public void play() {
        // The dialog is dismissed before the readiness check, so it also closes when no ad is
        // shown.
        if(isProcess){
            DialogUtils.dismiss();
        }
        // If not ready, play returns without calling the SDK or the listener.
        if (isRead()) {
            if (adsRequestBean != null) {
                String placementId = adsRequestBean.getThirdPosId();
                UnityAdsShowOptions showOptions = new UnityAdsShowOptions();
                // The same string goes to the show object id and to the player server id: the
                // request's extra JSON with padId added, or an empty string.
                String extraData = getExtraData(adsRequestBean);
                showOptions.setObjectId(extraData);
                showOptions.set("userId", adsRequestBean.getUserId());
                // Player metadata is committed before show so the server id is set when the ad
                // starts.
                PlayerMetaData playerMetaData = new PlayerMetaData(context);
                playerMetaData.setServerId(extraData);
                playerMetaData.commit();
                UnityAds.show(context, placementId, showOptions, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure
                            (String placementId, UnityAds.UnityAdsShowError error, String message) {
                        LoggerDebug.i(TAG, "onUnityAdsShowFailure：" + "placementId：" + placementId
                                + " error：" + error.toString() + " message:" + message);
                        if (adsListener != null) {
                            adsListener.onPlayFail(AdsConstant.ADS_PLAY_FAIL_CODE);
                        }
                        // The listener hears first, then a show_error event records the SDK error
                        // enum name as the code.
                        onShowFailAction(error.name(), message);
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        LoggerDebug.i(TAG, "onUnityAdsShowStart：" + "placementId：" + placementId);
                        if (adsListener != null) {
                            adsListener.onAdsStarted();
                        }
                        statShowAds();
                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {
                        LoggerDebug.i(TAG, "onUnityAdsShowClick：" + "placementId：" + placementId);
                    }

                    @Override
                    public void onUnityAdsShowComplete
                            (String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        LoggerDebug.i(TAG, "onUnityAdsShowComplete：" + "placementId："
                                + placementId + " state:" + state.toString());
                        //记录开始时间
                        AdConfig.setLastElapsedTime();
                        //记录当天广告观看时间记录
                        AdConfig.setWatchTime();
                        // Runs for any completion state, since state is only logged; clearing the
                        // flag makes isRead false, and nothing here reloads, so the next play
                        // needs a new loadAds call.
                        isAdsLoadSuccess = false;
                        if (adsListener != null) {
                            adsListener.onAdsCompleted();
                        }
                        watchCompile();
                    }
                });
            }
        }
    }

    /**
     * 拿到参数
     *
     * @param adsRequestBean
     * @return
     */
    private String getExtraData(AdsRequestBean adsRequestBean) {
        // Returns an empty string when the bean, its extra data or the parsed object is missing.
        // Example: extra data {"a":1} with custom data "p7" gives {"a":1,"padId":"p7"}; with empty
        // custom data the parsed JSON is returned unchanged.
        String extraStr = "";
        if (adsRequestBean == null) {
            return extraStr;
        }

        String extar = adsRequestBean.getExtraData();
        if (TextUtils.isEmpty(extar)) {
            return extraStr;
        }

        JSONObject result = (JSONObject) JSON.parse(extar);

        if (result == null) return extraStr;

        String sales = adsRequestBean.getCustomData();
        if (!TextUtils.isEmpty(sales)) {
            result.put("padId", sales);
        }

        return result.toJSONString();
    }

    /**
     * 初始化完成
     */
    @Override
    public void onInitializationComplete() {
        // loadAds is started before the success is logged and reported to the listener.
        LoggerDebug.i(TAG, "初始化完成");
        loadAds();
        initResult(true, "", "");
        if (adsListener != null) {
            adsListener.onInitResult(true);
        }
    }


    /**
     * 失败返回10003
     */
    public void loadAds() {
        //加载开始时间
        loadingTime = System.currentTimeMillis();
        // loadingTime first holds the start timestamp; on success it becomes the elapsed time,
        // e.g. started at 1000 ms and loaded at 1450 ms gives 450, which the load event reports.
        // With a null request no load is made, but start_load is still logged.
        if (adsRequestBean != null) {
            UnityAds.load(adsRequestBean.getThirdPosId(), new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    LoggerDebug.i(TAG, "onUnityAdsAdLoaded:" + placementId);
                    //加载完成
                    loadingTime = System.currentTimeMillis() - loadingTime;
                    if(isProcess){
                        DialogUtils.dismiss();
                    }
                    // Set before onAdsLoaded so a listener that calls isRead or play from that
                    // callback sees the ad as ready.
                    isAdsLoadSuccess = true;
                    if (adsListener != null) {
                        adsListener.onAdsLoaded();
                    }
                    adsToLoadBuired(loadingTime);
                }

                @Override
                public void onUnityAdsFailedToLoad
                        (String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    LoggerDebug.i(TAG, "onUnityAdsFailedToLoad:" + placementId
                            + " error:" + error + "  message:" + message);
                    // A failed load leaves isRead false; the failure event carries the SDK load
                    // error enum name.
                    isAdsLoadSuccess = false;
                    if(isProcess){
                        DialogUtils.dismiss();
                    }
                    LoggerDebug.i(TAG, "adsListener:" + adsListener);
                    if (adsListener != null) {
                        adsListener.onAdsFailedToLoad(AdsConstant.ADS_LOAD_FAIL_CODE);
                    }
                    statFailedToLoad(error.name(), message);
                }
            });

        }
        // Logged after UnityAds.load returns, whether or not a request bean was present.
        startLoadAdsResAcion();
    }


    @Override
    public void onInitializationFailed
    (UnityAds.UnityAdsInitializationError error, String message) {
        LoggerDebug.i(TAG, "初始化失败：" + error + ":" + message);
        if(isProcess){
            DialogUtils.dismiss();
        }
        //初始化结果
        initResult(false, error.name(), message);
        if (adsListener != null) {
            adsListener.onInitResult(false);
        }

    }

    /**
     * Start time in milliseconds while a load runs, elapsed milliseconds after a successful one.
     */
    private long loadingTime;

    @Override
    public void recycle() {
        // Only the activity reference is dropped; listener, request, dialog flag and load flag
        // stay in the singleton.
        context = null;
    }

    //<-----------------------记录日志--------------------------->

    private String adUnitId = "";

    /**
     * 广告看完事件
     */
    public void watchCompile() {
        // Every tracking event carries at least the placement id; the finish event adds nothing
        // more.
        Map<String, String> data = new HashMap<>();
        data.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "finish_watch", "unity", "PhoneList",
                data);
    }

    /**
     * 广告加在成功事件
     *
     * @param loadTime 加载时间
     */
    private void adsToLoadBuired(long loadTime) {
        Map<String, String> data = new HashMap<>();
        // Load time is the elapsed milliseconds computed in onUnityAdsAdLoaded.
        data.put("load_time", String.valueOf(loadTime));
        data.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "load", "unity", "PhoneList",
                data);
    }

    /**
     * 广告奖励因失败错误失败事件
     *
     * @param errorCode 错误码
     * @param message   错误说明
     */
    public void onRewardFailAction(int errorCode, String message) {
        Map<String, String> data = new HashMap<>();
        // errcode is the integer written as decimal text, unlike onShowFailAction, which receives
        // the SDK error enum name.
        data.put("errcode", String.valueOf(errorCode));
        data.put("msg", message);
        data.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "reward_failed", "unity", "PhoneList",
                data);
    }

    /**
     * 广告播放失败事件
     *
     * @param errorCode 错误码
     * @param message   错误说明
     */
    public void onShowFailAction(String errorCode, String message) {
        Map<String, String> data = new HashMap<>();
        data.put("errcode", String.valueOf(errorCode));
        data.put("msg", message);
        data.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "show_error", "unity", "PhoneList",
                data);
    }

    /**
     * 初始化开始日志
     */
    public void initStart() {
        Map<String, String> data = new HashMap<>();
        data.put("ads_unit", adUnitId);
        // Init events put "start" in the label slot and move "unity" into the data map as
        // platform.
        data.put("platform", "unity");
        BuiredLogUploadHelper.logEvent("app_ads", "init", "start", "PhoneList",
                data);
    }

    /**
     * 初始化结果日志
     *
     * @param result
     */
    public void initResult(boolean result,
                           String errorCode,
                           String message) {
        Map<String, String> data = new HashMap<>();
        // Error code and message are added only on failure; the label is then "failed" instead of
        // "success".
        if (!result) {
            data.put("errcode", errorCode);
            data.put("msg", message);
        }
        data.put("ads_unit", adUnitId);
        data.put("platform", "unity");
        BuiredLogUploadHelper.logEvent("app_ads", "init_result", (result ? "success" : "failed"),
                "PhoneList", data);
    }

    /**
     * 数据开始加载日志
     */
    public void startLoadAdsResAcion() {
        Map<String, String> data = new HashMap<>();
        data.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "start_load", "unity", "PhoneList",
                data);
    }

    /**
     * 展示成功日志
     */
    private void statShowAds() {
        Map<String, String> data = new HashMap<>();
        // Sent from onUnityAdsShowStart, after the listener's onAdsStarted.
        data.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "watch", "unity", "PhoneList",
                data);
    }

    /**
     * 资源加载失败
     *
     * @param errorCode
     * @param msg
     */
    private void statFailedToLoad(String errorCode, String msg) {
        Map<String, String> data = new HashMap<>();
        // errcode is the UnityAdsLoadError enum name passed from onUnityAdsFailedToLoad.
        data.put("ads_unit", adUnitId);
        data.put("errcode", errorCode);
        data.put("msg", msg);
        BuiredLogUploadHelper.logEvent("app_ads", "load_failed", "unity", "PhoneList",
                data);
    }
}
