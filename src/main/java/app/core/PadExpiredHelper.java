/*
 * Shows the device-expiry renewal popup and routes everything the user does in it.
 * showExpiredPopup reads expiry and popup data from PadAdsManager, applies the once-a-day gate,
 * and passes texts, coupons and a listener to ExpireRenewalDialog. The listener picks either a
 * coupon-specific pad for openRenewForSupportPad or the expiry record for openRenewForExpiredPad.
 * Each of those opens a web page on the global package, or a native pay or renewal screen
 * otherwise. The ad entry goes through showTasteOrAd, which either shows an error tip or builds a
 * rewarded-ad request and loads it via AdsManager. The static dialog field holds at most one tip
 * dialog.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.basecomp.bean.PageUtmArgBean;
import com.android.basecomp.channel.ChannelManager;
import com.brivitor.ads.bean.AdConfig;
import com.brivitor.ads.bean.AdsRequestBean;
import com.brivitor.ads.bean.AdsResultBean;
import com.brivitor.ads.bean.PadAdsConfigBean;
import com.brivitor.aop.buired.BidDataBuiredManager;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.webviewapi.bean.WebRequestBean;
import com.zzhoujay.richtext.LinkHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 机器过期弹窗相关逻辑 Helper。
 */
public abstract class PadExpiredHelper {

    /**
     * showTipDialog dismisses any previous dialog before assigning a new one. dismissDialog clears
     * the field only after dismiss succeeds, so if dismiss throws the old reference stays.
     */
    public static CommonDialog dialog;

    /**
     * Returns true only when the dialog call has been made; it returns false when there is no
     * expiry info, no popup info, or the daily gate has already fired.
     */
    public static boolean showExpiredPopup(Activity context) {
        PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean info
                = PadAdsManager.getInstance().getExpireInfoAndPopInfo();

        if (info != null) {
            PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean expireInfoAndPopInfo = info;
            PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.PopInfoDtoBean popInfoDto = expireInfoAndPopInfo.getPopInfoDto();
            // Without popup texts nothing can be shown, so this exits before any gate or dialog
            // work.
            if (popInfoDto == null) {
                return false;
            }
            // 1. 构建过期弹窗外层框架
            ExpireRenewalDialog expireRenewalDialog = new ExpireRenewalDialog();

            // 2. 提取基础字段
            PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.PadExpireTimeDtoListBean expireTimeInfo
                    = PadAdsManager.getInstance().getExpireTimeInfo();
            // The dialog object created above is simply dropped when this gate fails; nothing is
            // shown and false is returned.
            if (!ExpiredDialogChecker.shouldNotifyToday()) {
                return false;
            }
            // 3. 判断是否为体验机
            boolean isExpiredPayPopup = PadAdsManager.getInstance().isExpiredPayPopup();
            // isExpiredPayPopup is captured once here and reused by every listener callback below,
            // so later changes in PadAdsManager do not affect an already open popup.
            LoggerDebug.i("PadExpiredPayTipHelper", "是否为体验：" + isExpiredPayPopup);
            // 4. 是否展示观看视频广告的入口
            boolean showAd = isRewardAdEnabled(expireTimeInfo);

            // 5. 调用过期弹窗方法
            expireRenewalDialog.showExpireDialog(
                    context,
                    isExpiredPayPopup,
                    popInfoDto.getPopMessage(),
                    popInfoDto.getBuyButtonMessage(),
                    PadAdsManager.getInstance().getTitle2(),
                    PadAdsManager.getInstance().getCouponMessage2(),
                    showAd,
                    String.valueOf(PadAdsManager.getInstance().getPopActivitiesId2()),
                    PadAdsManager.getInstance().getCouponList2(),
                    new ExpireRenewalDialog.ExpireDialogListener() {
                        // The ad entry never renews directly; it defers to showTasteOrAd, which
                        // may show a tip instead of an ad.
                        @Override
                        public void onAdsViewClicked() {
                            // 展示提示或激励视频广告
                            showTasteOrAd(context);
                        }

                        // Only the first coupon type is used. Example: couponTypes ["A"], with
                        // getSupportPadByCouponType("A") returning a pad, opens that pad with
                        // activityNum "A". If the lookup returns null, activityNum stays "" and
                        // the first pad of the available coupon is used instead. With no coupon at
                        // all, the current expiry record is used.
                        @Override
                        public void onRenewRequested(List couponTypes) {
                            String activityNum = "";
                            String couponType = "";
                            PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean.SupportPadListBean couponInfo = null;
                            if (couponTypes != null && !couponTypes.isEmpty()) {
                                couponType = (String) couponTypes.get(0);
                                couponInfo = PadAdsManager.getInstance().getSupportPadByCouponType(couponType);
                            }
                            if (couponInfo == null) {
                                PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean couponInfoDTO =
                                        PadAdsManager.getInstance().getAvailableCoupon();
                                if (couponInfoDTO != null) {
                                    // The available coupon's support-pad list is expected to be
                                    // non-empty here, since its first entry is taken without a
                                    // size check.
                                    couponInfo = (PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean.SupportPadListBean) couponInfoDTO.getSupportPadList().get(0);

                                }
                            } else {
                                // activityNum is set to the coupon type only when that type
                                // resolved to a pad; the fallback coupon path keeps it empty.
                                activityNum = couponType;
                            }
                            if (couponInfo != null) {
                                openRenewForSupportPad(context, couponInfo, isExpiredPayPopup, activityNum);
                            } else {
                                PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.PadExpireTimeDtoListBean expireTimeInfo
                                        = PadAdsManager.getInstance().getExpireTimeInfo();
                                openRenewForExpiredPad(context, expireTimeInfo, isExpiredPayPopup, activityNum);
                            }
                        }

                        // activityNum comes from the dialog. It is kept when the coupon type
                        // resolves directly, cleared when falling back to the available coupon,
                        // and passed unchanged to the expiry-record path when no coupon exists at
                        // all.
                        @Override
                        public void onEventReported(String couponType, String activityNum) {
                            PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean.SupportPadListBean couponInfo
                                    = PadAdsManager.getInstance().getSupportPadByCouponType(couponType);
                            if (couponInfo != null) {
                                openRenewForSupportPad(context, couponInfo, isExpiredPayPopup, activityNum);
                            } else {
                                PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean couponInfo_
                                        = PadAdsManager.getInstance().getAvailableCoupon();
                                if (couponInfo_ != null) {
                                    couponInfo = (PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean.SupportPadListBean) couponInfo_.getSupportPadList().get(0);
                                    // Clearing here stops the dialog's activity number from being
                                    // attached to a pad from a different coupon.
                                    activityNum = "";
                                }
                                if (couponInfo != null) {
                                    openRenewForSupportPad(context, couponInfo, isExpiredPayPopup, activityNum);
                                } else {
                                    PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.PadExpireTimeDtoListBean expireTimeInfo
                                            = PadAdsManager.getInstance().getExpireTimeInfo();
                                    // The expiry record is re-read at click time rather than
                                    // reusing the value read when the popup was built.
                                    openRenewForExpiredPad(context, expireTimeInfo, isExpiredPayPopup, activityNum);
                                }
                            }
                        }
                    },
                    ExpiredDialogChecker.isExpiredDialogShown(),
                    null
            );
            // True means the dialog method was called; whether it actually appears is up to
            // ExpireRenewalDialog and the shown-flag passed in.
            return true;
        }
        return false;
    }

    /**
     * Platform flags are tested in order and the first match wins; the last branch is a fallback
     * driven by PadAdsManager's advertise id and reward type. padId stays null without expiry
     * info, and String.valueOf then yields the text "null". Example: no expiry info and the first
     * flag set gives customData "null". Returns null when no flag matches and the fallback
     * conditions fail.
     */
    public static AdsRequestBean buildAdsRequest() {
        PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.PadExpireTimeDtoListBean expireTimeInfo
                = PadAdsManager.getInstance().getExpireTimeInfo();
        Integer padId = null;
        if (expireTimeInfo != null) {
            padId = expireTimeInfo.getPadId();
        }
        //Pangle 内
        if (AdConfig.isPangle()) {
            AdsRequestBean adsRequestBean = new AdsRequestBean();
            adsRequestBean.setAdsType(AdsPlatform.PANGLE_ADS);
            adsRequestBean.setUserId(UserSessionManager.getInstance().getUserId());
            adsRequestBean.setLanguage(DeviceInfo.getLanguage());
            adsRequestBean.setAdPlatform(AdConfig.mAdPlatformInfo);
            // Custom data is the pad id as text, so a missing expiry record still sends a value.
            adsRequestBean.setCustomData(String.valueOf(padId));
            adsRequestBean.setPosKey("0");
            return adsRequestBean;
        }
        if (AdConfig.isUnity()) {
            AdsRequestBean adsRequestBean = new AdsRequestBean();
            adsRequestBean.setAdsType(AdsPlatform.UNITY_ADS);
            adsRequestBean.setUserId(UserSessionManager.getInstance().getUserId());
            adsRequestBean.setLanguage(DeviceInfo.getLanguage());
            adsRequestBean.setAdPlatform(AdConfig.mAdPlatformInfo);
            adsRequestBean.setCustomData(String.valueOf(padId));
            // This branch also sets type "1", which the first branch leaves unset.
            adsRequestBean.setType("1");
            adsRequestBean.setPosKey("0");
            return adsRequestBean;
        }
        // Google 内
        if (AdConfig.isGoogle()) {
            AdsRequestBean adsRequestBean = new AdsRequestBean();
            adsRequestBean.setAdsType(AdsPlatform.GOOGLE_ADS);
            adsRequestBean.setUserId(UserSessionManager.getInstance().getUserId());
            adsRequestBean.setLanguage(DeviceInfo.getLanguage());
            adsRequestBean.setAdPlatform(AdConfig.mAdPlatformInfo);
            if (expireTimeInfo != null) {
                // This branch sends the user pad id instead of padId, and leaves custom data unset
                // when there is no expiry record.
                adsRequestBean.setCustomData(expireTimeInfo.getUserPadId());
            }
            adsRequestBean.setType("1");
            adsRequestBean.setPosKey("0");
            return adsRequestBean;
        }
        String rewardType = PadAdsManager.getInstance().getRewardType();
        String advertiseId = PadAdsManager.getInstance().getAdvertiseId2();

        // The fallback needs both an expiry record and a non-empty advertise id; it sets an
        // explicit id and the manager's reward type but no position key.
        if (expireTimeInfo != null && !StringUtils.isEmpty(advertiseId)) {
            AdsRequestBean adsRequestBean = new AdsRequestBean();
            adsRequestBean.setAdsType(AdsPlatform.GOOGLE_ADS);
            // Concatenation gives the same "null" text as String.valueOf when padId is null,
            // though this branch only runs with expiry info present.
            adsRequestBean.setCustomData("" + padId);
            adsRequestBean.setUserId(UserSessionManager.getInstance().getUserId());
            adsRequestBean.setId(advertiseId);
            adsRequestBean.setLanguage(DeviceInfo.getLanguage());
            adsRequestBean.setType(rewardType);
            return adsRequestBean;
        }
        return null;
    }

    /**
     * 根据机型等级和分类的广告配置判断是否展示观看视频广告入口
     */
    public static boolean isRewardAdEnabled(PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.PadExpireTimeDtoListBean expireTimeInfo) {
        if (expireTimeInfo == null) {
            return false;
        }
        boolean isDisableExpDevices = AdConfig.isDisableExpDevices();
        // Devices whose grade passes isStatusTwo are governed only by the global experience-device
        // switch; all others use the per-classify switch, so a device never depends on both.
        if (PadStatusUtil.isStatusTwo(expireTimeInfo.getPadGrade())) {
            return !isDisableExpDevices;
        }
        // Example: a classify for which AdConfig.isDisableAd returns true hides the ad entry even
        // when the experience-device switch allows ads.
        return !AdConfig.isDisableAd(expireTimeInfo.getPadClassify());
    }

    /**
     * Builds the request, starts loading through AdsManager, and logs the click right away, so
     * tracking fires before any load result arrives and whether or not an ad is ever shown.
     */
    public static void showRewardAd(Activity context) {
        AdsRequestBean requestBean = buildAdsRequest();
        AdsManager.getInstance().initAds(context, requestBean, new AdCallback() {

            @Override
            public void onAdsStarted() {

            }

            @Override
            public void onRewardedFail(int errorType, String error) {

            }

            @Override
            public void onAdsFailedToLoad(int errorType) {
                // Load failure, init failure and a failed play all show the same load-fail
                // dialog; a failed reward and the other empty callbacks show nothing.
                new AdsDialogManager().adsVideoloadFailDialog(context, false);
            }

            @Override
            public void onInitResult(boolean result) {
                if (!result) {
                    new AdsDialogManager().adsVideoloadFailDialog(context, false);
                }
            }

            @Override
            public void onAdsLoaded() {

            }

            @Override
            public void onPlayFail(int errorType) {
                new AdsDialogManager().adsVideoloadFailDialog(context, false);
            }

            @Override
            public void onAdsCompleted() {

            }

            @Override
            public void onRewarded(AdsResultBean resultBean) {
            }

            /** 关闭广告的回调 */
            @Override
            public void onAdsClosed() {
                // Releasing on close lets the next showRewardAd start from a fresh AdsManager
                // state.
                AdsManager.getInstance().release();
            }
        }, true);

        if (requestBean == null) {
            return;
        }
        AdsPlatform adsType = requestBean.getAdsType();
        // A request without a platform type is tracked with an empty platform string.
        trackAdsClick(adsType != null ? adsType.getPlatform() : "", AdsManager.getInstance().getThirdPosId(requestBean));
    }

    /**
     * A tip replaces the ad only in the expired-pay case when the first taste advertise entry
     * carries a non-empty error code. Every other case, including an empty or missing list, falls
     * through to showRewardAd.
     */
    public static void showTasteOrAd(final Activity context) {
        List tasteAdvertiseList = PadAdsManager.getInstance().getTasteAdvertiseList();
        if (PadAdsManager.getInstance().isExpiredPayPopup()) {
            if (tasteAdvertiseList != null && tasteAdvertiseList.size() > 0) {
                if (PadAdsManager.getInstance().isExpiredPayPopup()) {
                    PadAdsConfigBean.ResultInfoBean.TastePadAdvertiseDtoListBean tastePadAdvertiseDTO =
                            (PadAdsConfigBean.ResultInfoBean.TastePadAdvertiseDtoListBean) tasteAdvertiseList.get(0);
                    // The decision looks only at the error code, but the tip text is the error
                    // message, which showTipDialog replaces with "error" when empty.
                    if (tastePadAdvertiseDTO != null && !StringUtils.isEmpty(tastePadAdvertiseDTO.getErrorCode())) {
                        // 有错误讯息就显示提示，不展示广告
                        showTipDialog(context, tastePadAdvertiseDTO.getErrorMessage(), false);
                        return;
                    }
                }

            }
        }
        PadExpiredHelper.showRewardAd(context);
    }

    /**
     * bigCategory chooses the title: the complete string when true, the error string otherwise.
     */
    public static void showTipDialog(Context context, String content, final boolean bigCategory) {
        dismissDialog();
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);
        // Width is 80% of the screen width, truncated to int; for example 1080 px gives 864.
        dialog = builder.setLayout(R.layout.basecomp_dialog_single_default)
                .setWidth((int) (ScreenUtils.getScreenWidth(context) * 0.8))
                .setText(R.id.tv_title, bigCategory ? context.getResources().getString(com.brivitor.device.R.string.complete_n) : context.getResources().getString(com.brivitor.device.R.string.error))
                .setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                    }
                })
                .create();

        // The layout must contain tv_content, because RichText renders directly into this view.
        final TextView textView = (TextView) dialog.getView(R.id.tv_content);

        // Empty or null content is replaced with the literal text "error" so the body is never
        // blank.
        RichText
                .from(StringUtils.isEmpty(content) ? "error" : content)
                .linkFix(new LinkFixCallback() {
                    public void fix(LinkHolder holder) {

                    }
                })
                .urlClick(new OnUrlClickListener() {
                    public boolean urlClicked(String url) {
                        return false;
                    }
                })
                .into(textView);
    }

    /**
     * Safe to call repeatedly; with no dialog stored it does nothing.
     */
    public static void dismissDialog() {
        if (null != dialog) {
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Throwable throwable) {
                LoggerDebug.e(throwable.toString());
            }
        }
    }

    /**
     * 打开续费页面
     */
    public static void openRenewForExpiredPad(Activity context,
                                              PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.PadExpireTimeDtoListBean expireTimeDTO,
                                              boolean expiredTaste,
                                              String activityNum) {
        // Global and domestic channels are handled separately in both branches. Global always
        // opens a full-screen web page tagged "gp_click", with the fourth tracking flag false.
        // Domestic uses "click" with that flag true; the trial flag picks the renew label in every
        // case.
        if (expireTimeDTO != null) {
            if (ChannelManager.getInstance().isGlobalPackage()) {
                // Google 渠道
                String webUrl = RenewUrlFactory.buildRenewUrlFromExpireTime(expireTimeDTO, activityNum);
                WebRequestBean webBuilder = new WebRequestBean("", webUrl, false, true);
                webBuilder.setFull(true);
                WebJumpManager.jumpWithUtm(context, webBuilder, new PageUtmArgBean(
                        "phone_expire",
                        "gp_click",
                        expiredTaste ? "popup_free_trial_renew" : "popup_normal_phone_renew",
                        false, false));
            } else {
                // 国内渠道
                PayPropertyBean payPropertyBean = new PayPropertyBean(
                        false,
                        NotifyType.POP_AUDO_EXPIRED_NOTIFY_TYPE.getType(),
                        OrderBizType.RENEW.getType(),
                        expireTimeDTO.getPadCode(),
                        expireTimeDTO.getPadClassify(),
                        expireTimeDTO.getPadGrade(),
                        expireTimeDTO.getPadName(),
                        expireTimeDTO.getRemainderMillis()
                );
                // activityNum is passed through as the coupon id even when it is the empty string.
                payPropertyBean.setCouponId(activityNum);

                PayJumpManager.startPayWithUtm(context, payPropertyBean, new PageUtmArgBean(
                        "phone_expire",
                        "click",
                        expiredTaste ? "popup_free_trial_renew" : "popup_normal_phone_renew",
                        true, false));
            }
        } else {
            // expireTimeDTO 为空时的处理
            if (ChannelManager.getInstance().isGlobalPackage()) {
                // With no expiry record the global channel still builds a URL, handing the factory
                // a null record.
                String webUrl = RenewUrlFactory.buildRenewUrlFromExpireTime(expireTimeDTO, activityNum);
                WebRequestBean webBuilder = new WebRequestBean("", webUrl, false, true);
                webBuilder.setFull(true);
                WebJumpManager.jumpWithUtm(context, webBuilder, new PageUtmArgBean(
                        "phone_expire",
                        "gp_click",
                        expiredTaste ? "popup_free_trial_renew" : "popup_normal_phone_renew",
                        false, false));
            } else {
                // Without pad details the domestic path opens the renewal route instead of the pay
                // flow, passing the tracking args and coupon id; 405 is the request code handed to
                // navigation.
                Router.getInstance()
                        .build("/app_layer/renewal")
                        .withSerializable("page_utm_arg",
                                new PageUtmArgBean("phone_expire",
                                        "click",
                                        expiredTaste ? "popup_free_trial_renew" : "popup_normal_phone_renew",
                                        true, false))
                        .withString("couponId", activityNum)
                        .navigation(context, 405);
            }
        }
    }

    /**
     * 打开续费页面 (使用 SupportPadListBean)
     */
    public static void openRenewForSupportPad(Activity context,
                                              PadAdsConfigBean.ResultInfoBean.PadExpireInfoAndPopInfoDtoBean.CouponListDTOBean.SupportPadListBean couponInfo,
                                              boolean expiredTaste,
                                              String activityNum) {
        // Mirrors openRenewForExpiredPad, but takes the pad code, classify, grade, name and
        // remaining time from the coupon's support pad.
        if (couponInfo != null) {
            if (ChannelManager.getInstance().isGlobalPackage()) {
                // Google 渠道
                String webUrl = RenewUrlFactory.buildRenewUrlFromSupportPad(couponInfo, activityNum);
                WebRequestBean webBuilder = new WebRequestBean("", webUrl, false, true);
                webBuilder.setFull(true);
                WebJumpManager.jumpWithUtm(context, webBuilder, new PageUtmArgBean(
                        "phone_expire",
                        "gp_click",
                        expiredTaste ? "popup_free_trial_renew" : "popup_normal_phone_renew",
                        false, false));
            } else {
                // 国内渠道
                PayPropertyBean payPropertyBean = new PayPropertyBean(
                        false,
                        NotifyType.POP_AUDO_EXPIRED_NOTIFY_TYPE.getType(),
                        OrderBizType.RENEW.getType(),
                        couponInfo.getPadCode(),
                        couponInfo.getPadClassify(),
                        couponInfo.getPadGrade(),
                        couponInfo.getPadName(),
                        couponInfo.getRemainderMillis()
                );
                // The activity number carries the coupon type from the dialog, or "" on the
                // fallback paths.
                payPropertyBean.setCouponId(activityNum);

                PayJumpManager.startPayWithUtm(context, payPropertyBean, new PageUtmArgBean(
                        "phone_expire",
                        "click",
                        expiredTaste ? "popup_free_trial_renew" : "popup_normal_phone_renew",
                        true, false));
            }
        } else {
            if(ChannelManager.getInstance().isGlobalPackage()) {
                // Reached only with a null support pad; the factory is given null here just as in
                // the expiry-record method.
                String webUrl = RenewUrlFactory.buildRenewUrlFromSupportPad(couponInfo, activityNum);
                WebRequestBean webBuilder = new WebRequestBean("", webUrl, false, true);
                webBuilder.setFull(true);
                WebJumpManager.jumpWithUtm(context, webBuilder, new PageUtmArgBean(
                        "phone_expire",
                        "gp_click",
                        expiredTaste ? "popup_free_trial_renew" : "popup_normal_phone_renew",
                        false, false));
            }else {
                // Same renewal route and request code as openRenewForExpiredPad, so both methods
                // end on the same screen when pad data is missing.
                Router.getInstance()
                        .build("/app_layer/renewal")
                        .withSerializable("page_utm_arg",
                                new PageUtmArgBean("phone_expire",
                                        "click",
                                        expiredTaste ? "popup_free_trial_renew" : "popup_normal_phone_renew",
                                        true, false))
                        .withString("couponId", activityNum)
                        .navigation(context, 405);
            }
        }
    }

    /**
     * 广告埋点统计
     */
    public static void trackAdsClick(String eventAds, String posKey) {
        // posKey is recorded as ads_unit and eventAds as platform under the app_ads click event
        // for the phone_expire page.
        Map<String, String> paramsMap = new HashMap();
        paramsMap.put("ads_unit", posKey);
        paramsMap.put("platform", eventAds);
        BidDataBuiredManager.buired("app_ads", "click", "phone_expire", "PhoneList", paramsMap);
    }
}
