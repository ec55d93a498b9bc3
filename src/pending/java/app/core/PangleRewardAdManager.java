/*
 * Runs one Pangle rewarded ad at a time through a shared singleton that reports to an AdCallback.
 * loadAd stores the activity, request and callback and may show a loading dialog. initSdk then
 * initializes PAGSdk if needed, and requestAd starts loading with this object as load listener.
 * onAdLoaded keeps the ad and registers this object for its events, and showAd displays it. The
 * SDK callbacks forward results to the listener, log through AdsLogHelper and call clearAd; a load
 * failure with a loading dialog shows a retry dialog the first time and a failure dialog after
 * that.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;
import com.brivitor.ads.bean.AdConfig;
import com.brivitor.ads.bean.AdsRequestBean;
import com.brivitor.ads.bean.AdsResultBean;
import com.brivitor.ads.dialog.AdsLoadFailedDialog;
import com.brivitor.ads.dialog.AdsRefreshRetryDialog;
import com.brivitor.ads.dialog.AdsVideoLoadingDialog;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BidDataBuiredManager;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

public class PangleRewardAdManager implements AdPlayer, PAGRewardedAdLoadListener, PAGRewardedAdInteractionListener {

    /**
     * Created lazily by getInstance; all state lives in instance fields, so each loadAd replaces
     * whatever the previous load left.
     */
    public static PangleRewardAdManager instance;
    public AdsRequestBean adsRequest;
    public Activity activity;
    public PAGRewardedAd rewardedAd;
    public PAGRewardedRequest rewardedRequest;
    public AdsVideoLoadingDialog loadingDialog;
    public AdCallback listener;

    /**
     * Whether the loading and retry dialogs are used for the current load.
     */
    public boolean showLoading = false;

    /**
     * Set once the retry dialog has been shown in this load cycle; cleared by loadAd and
     * onAdLoaded.
     */
    public boolean retryShown = false;

    public String thirdPosId = "";

    public int errorCount = 0;

    /**
     * Holds the request start time from requestAd until onAdLoaded turns it into elapsed
     * milliseconds.
     */
    public long loadTime;

    /**
     * Chooses which close callback onAdDismissed sends.
     */
    public boolean rewardEarned = false;


    public static PangleRewardAdManager getInstance() {
        if (instance == null) {
            synchronized (PangleRewardAdManager.class) {
                if (instance == null) {
                    instance = new PangleRewardAdManager();
                }
            }
        }
        return instance;
    }

    @Override // app.core.AdPlayer
    public void showAd() {
        // Without a loaded ad the listener gets onAdLoadFailed(0); with an ad but no activity it
        // gets onAdShowFailed(0). Either way the request and ad are cleared.
        if (this.rewardedAd != null) {
            if (isAdReady() && this.activity != null) {
                this.rewardedAd.show(this.activity);
                return;
            }
            if (this.listener != null) {
                this.listener.onAdShowFailed(0);
            }
            clearAd();
            return;
        }
        if (this.listener != null) {
            this.listener.onAdLoadFailed(0);
        }
        clearAd();
    }

    @Override // app.core.AdPlayer
    public void loadAd(Activity activity, AdsRequestBean adsRequestBean, AdCallback adCallback, boolean needLoadingDialog) {
        // The fields are overwritten before the null check, so a call with a null request or
        // activity still replaces the listener and then gets no callback.
        this.activity = activity;
        this.adsRequest = adsRequestBean;
        this.rewardEarned = false;
        this.listener = adCallback;
        this.showLoading = needLoadingDialog;
        if (adsRequestBean == null || activity == null) {
            return;
        }
        this.thirdPosId = adsRequestBean.getThirdPosId();
        this.retryShown = false;
        if (this.showLoading) {
            showLoadingDialog(activity);
        }
        initSdk(activity, adsRequestBean.getThirdAppId());
    }

    public final void dismissLoadingDialog() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismissAllowingStateLoss();
            this.loadingDialog = null;
        }
    }

    /**
     * Maps pairs of position keys to a label for AdsResultBean; for example, posKey 14 or 15 gives
     * sign. A null request or an unlisted key gives an empty string.
     */
    public final String getAdType() {
        if (this.adsRequest == null) {
            return "";
        }
        String posKey = this.adsRequest.getPosKey();
        if ("15".equals(posKey) || "14".equals(posKey)) {
            return "sign";
        }
        if ("17".equals(posKey) || "16".equals(posKey)) {
            return "Supplementary";
        }
        if ("19".equals(posKey) || "18".equals(posKey)) {
            return "share";
        }
        if ("21".equals(posKey) || "20".equals(posKey)) {
            return "ad";
        }
        return "";
    }

    /**
     * Expects getExtraData to parse as a JSON object; customData, when present, is added under
     * padId. Example: {"a":1} with customData p1 becomes {"a":1,"padId":"p1"}.
     */
    public final String buildExtraJson(AdsRequestBean adsRequestBean) {
        if (adsRequestBean == null || TextUtils.isEmpty(adsRequestBean.getExtraData())) {
            return "";
        }
        JSONObject extraData = (JSONObject) JSON.parse(adsRequestBean.getExtraData());
        if (extraData == null) {
            return "";
        }
        if (!TextUtils.isEmpty(adsRequestBean.getCustomData())) {
            extraData.put("padId", adsRequestBean.getCustomData());
        }
        return extraData.toJSONString();
    }

    public final void initSdk(Context context, String appId) {
        // If the SDK is already initialized, success is reported at once and the ad is requested;
        // an empty appId returns with no callback at all.
        if (isSdkReady()) {
            if (this.listener != null) {
                this.listener.onSdkInit(true);
            }
            requestAd();
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        PAGConfig config = new PAGConfig.Builder().appId(appId).debugLog(true).build();
        // Both outcomes report through onSdkInit; success goes on to requestAd, and failure clears
        // the stored request and ad.
        PAGSdk.init(context, config, new PAGSdk.PAGInitCallback() {
            @Override
            public void fail(int errorNum, String errorMsg) {
                AdsLogHelper.logInitResult("pangle", PangleRewardAdManager.this.thirdPosId, false,
                        String.valueOf(errorNum), errorMsg);
                if (PangleRewardAdManager.this.listener != null) {
                    PangleRewardAdManager.this.listener.onSdkInit(false);
                }
                PangleRewardAdManager.this.clearAd();
            }

            @Override
            public void success() {
                AdsLogHelper.logInitResult("pangle", PangleRewardAdManager.this.thirdPosId, true, "",
                        "");
                if (PangleRewardAdManager.this.listener != null) {
                    PangleRewardAdManager.this.listener.onSdkInit(true);
                }
                PangleRewardAdManager.this.requestAd();
            }
        });
        AdsLogHelper.logInitStart("pangle", this.thirdPosId);
    }

    public boolean isSdkReady() {
        return PAGSdk.isInitSuccess();
    }

    public boolean isAdReady() {
        return this.rewardedAd != null;
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdDismissed() {
        // A reward, or a failed reward, leads to onRewardedAdClosed; a plain close leads to
        // onAdClosed.
        if (this.rewardEarned) {
            if (this.listener != null) {
                this.listener.onRewardedAdClosed();
            }
        } else if (this.listener != null) {
            this.listener.onAdClosed();
        }
        clearAd();
    }

    @Override
    public void onAdShowed() {
        AdsLogHelper.logWatch("pangle", this.thirdPosId);
    }

    @Override
    public void onError(int errorNum, String errorMsg) {
        // On this load-error path the loading dialog, if used, is swapped for a retry or failure
        // dialog. errorCount only grows here and is not read in this class.
        if (this.showLoading) {
            dismissLoadingDialog();
            showRetryDialog();
        }
        if (this.listener != null) {
            this.listener.onAdLoadFailed(errorNum);
        }
        AdsLogHelper.logLoadFailed("pangle", this.thirdPosId, String.valueOf(errorNum), errorMsg);
        AdsLogHelper.logShowError("pangle", this.thirdPosId, String.valueOf(errorNum), errorMsg);
        clearAd();
        this.errorCount++;
    }

    @Override
    public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
        this.rewardEarned = true;
        AdsLogHelper.logFinishWatch("pangle", this.thirdPosId);
        AdConfig.setLastElapsedTime();
        AdConfig.setWatchTime();
        if (this.listener != null) {
            AdsResultBean adsResultBean = new AdsResultBean();
            adsResultBean.setAdType(getAdType());
            this.listener.onReward(adsResultBean);
        }
        // The ad reference is dropped while the ad may still be on screen; onAdDismissed still
        // reads rewardEarned afterwards.
        clearAd();
        BidDataBuiredManager.buired("app_ads", "reward_success", "pangle", "PhoneList");
    }

    @Override
    public void onUserEarnedRewardFail(int errorNum, String errorMsg) {
        // rewardEarned is set here too, so the later dismissal reports onRewardedAdClosed.
        this.rewardEarned = true;
        AdConfig.setLastElapsedTime();
        AdConfig.setWatchTime();
        if (this.listener != null) {
            this.listener.onRewardFailed(errorNum, errorMsg);
        }
        AdsLogHelper.logRewardFailed("pangle", this.thirdPosId, String.valueOf(errorNum), errorMsg);
        clearAd();
    }

    @Override // com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener
    @BuriedTrace(action = "load_success", category = "app_ads", label = "pangle", scrren = "PhoneList")
    public void onAdLoaded(PAGRewardedAd rewardedAd) {
        // Example: a request started at 1000 and finished at 3500 leaves loadTime at 2500.
        this.loadTime = System.currentTimeMillis() - this.loadTime;
        this.retryShown = false;
        this.rewardedAd = rewardedAd;
        // From here on, the show, reward and dismiss events arrive at this object.
        rewardedAd.setAdInteractionListener(this);
        if (this.showLoading) {
            dismissLoadingDialog();
        }
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
        AdsLogHelper.logLoad("pangle", this.thirdPosId, this.loadTime);
    }

    public final void requestAd() {
        if (this.adsRequest == null) {
            return;
        }
        // The extra JSON goes to the SDK under media_extra; an empty third position ID then stops
        // before loading, with no callback.
        this.rewardedRequest = new PAGRewardedRequest();
        String extra = buildExtraJson(this.adsRequest);
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put("media_extra", extra);
        this.rewardedRequest.setExtraInfo(extraMap);
        if (TextUtils.isEmpty(this.adsRequest.getThirdPosId())) {
            return;
        }
        String mCodeId = this.adsRequest.getThirdPosId().trim();
        this.loadTime = System.currentTimeMillis();
        PAGRewardedAd.loadAd(mCodeId, this.rewardedRequest, this);
        AdsLogHelper.logStartLoad("pangle", this.thirdPosId);
    }

    /**
     * Keeps the listener and activity, so callbacks arriving after clearing still reach the
     * listener.
     */
    public final void clearAd() {
        this.adsRequest = null;
        this.rewardedAd = null;
    }

    public final void showRetryDialog() {
        if (!(this.activity instanceof FragmentActivity) || this.activity.isFinishing()) {
            return;
        }
        FragmentActivity fragmentActivity = (FragmentActivity) this.activity;
        Activity activity = this.activity;
        AdsRequestBean request = this.adsRequest;
        // A second failure in the same cycle shows the load-failed dialog instead of offering
        // another retry.
        if (this.retryShown) {
            AdsLoadFailedDialog.Companion companion = AdsLoadFailedDialog.Companion;
            String str = "pangle";
            companion.newInstance(str).show(fragmentActivity);
            return;
        }
        this.retryShown = true;
        AdsRefreshRetryDialog retryDialog = AdsRefreshRetryDialog.Companion.newInstance("pangle");
        // The refresh listener restores the request and calls retryLoad with the activity captured
        // at this point.
        retryDialog.setOnRefreshListener(() -> {
            this.adsRequest = request;
            return retryLoad(activity);
        });
        retryDialog.show(fragmentActivity);
    }

    /**
     * Reloads only when the activity is still running and a request is stored; Unit.INSTANCE is
     * the value the Kotlin refresh listener expects.
     */
    public final Unit retryLoad(Activity activity) {
        if (activity != null && !activity.isFinishing() && this.adsRequest != null) {
            if (this.showLoading) {
                showLoadingDialog(activity);
            }
            initSdk(activity, this.adsRequest.getThirdAppId());
        }
        return Unit.INSTANCE;
    }

    @Override // app.core.AdPlayer
    public void recycle() {
        this.rewardedAd = null;
        this.rewardedRequest = null;
        clearAd();
    }

    public final void showLoadingDialog(Activity activity) {
        // Activities that are not fragment activities get no dialog; any earlier dialog is
        // dismissed first, so only one is tracked.
        if (activity instanceof FragmentActivity) {
            dismissLoadingDialog();
            this.loadingDialog = AdsVideoLoadingDialog.Companion.newInstance(10, "pangle");
            this.loadingDialog.show((FragmentActivity) activity);
        }
    }
}
