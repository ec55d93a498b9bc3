/*
 * Sends analytics events for the phone list and its guide, promo, tutorial and expiry-retention
 * flows. Every method makes one logEvent call with four fixed strings and, for some events, a map
 * of parameters. Guide, promo and tutorial events start from buildLogParams, which adds the shared
 * deviceNum and the common params; expiry events build their own map without them. Nullable inputs
 * are sent as empty strings, so no parameter value is ever null.
 */
package app.core

import com.brivitor.aop.buired.BuiredLogUploadHelper
import com.brivitor.aop.helper.NewGuideLogEventHelper

object PhoneListLogger {
    /** The logger itself, for callers that reach it as PhoneListLogger.instance. */
    @JvmStatic
    val instance: PhoneListLogger
        get() = this

    @kotlin.jvm.JvmField
    public var deviceNum: String = ""

    /**
     * Builds a new map on every call, so callers can add their own keys through apply without
     * affecting other events. The common params are added after device_num, so a device_num key
     * inside them would replace this one.
     */
    @JvmStatic
    public fun buildLogParams(): HashMap<String, String> =
        hashMapOf<String, String>().apply {
            put("device_num", deviceNum)
            putAll(NewGuideLogEventHelper.buildCommonParams())
        }

    /**
     * Events like this one send only the four strings, with no parameter map.
     */
    @JvmStatic
    public fun logCloudManagerClick(): Unit =
        BuiredLogUploadHelper.logEvent("cloud_group", "btn_click", "manager", "PhoneList")

    @JvmStatic
    public fun logCloudRefreshClick(): Unit =
        BuiredLogUploadHelper.logEvent("cloud_phone", "click", "refresh", "PhoneList")

    @JvmStatic
    public fun logCloudRenewReminderClick(): Unit =
        BuiredLogUploadHelper.logEvent("cloud_phone", "click", "reminder_renew", "PhoneList")

    @JvmStatic
    public fun logCloudReplaceError(): Unit =
        BuiredLogUploadHelper.logEvent("cloud_phone", "error", "replace_click", "PhoneList")

    @JvmStatic
    public fun logCloudListStyleClick(): Unit =
        BuiredLogUploadHelper.logEvent("cloud_phone", "list_style", "list", "PhoneList")

    @JvmStatic
    public fun logCloudPreviewColumns(columns: Int): Unit =
        BuiredLogUploadHelper.logEvent("cloud_phone", "list_style", "preview", "PhoneList", hashMapOf<String, String>().apply {
            put("col", columns.toString())
        })

    @JvmStatic
    public fun logCloudPreviewSlide(): Unit =
        BuiredLogUploadHelper.logEvent("cloud_phone", "list_style", "preview_slide", "PhoneList")

    /**
     * This is the only event here whose fourth argument is not "PhoneList".
     */
    @JvmStatic
    public fun logControlEnterClick(): Unit =
        BuiredLogUploadHelper.logEvent("control", "enter_click", "", "PadPreviewFragment")

    /**
     * Sends only the device_num and common params, with nothing specific to the event.
     */
    @JvmStatic
    public fun logGuideDeviceClick(): Unit =
        BuiredLogUploadHelper.logEvent("page_guidemode", "btn_click", "device", "PhoneList", this.buildLogParams())

    @JvmStatic
    public fun logGuidePurchaseClick(): Unit =
        BuiredLogUploadHelper.logEvent("page_guidemode", "btn_click", "purchase", "PhoneList", this.buildLogParams())

    @JvmStatic
    public fun logGuidePurchaseVideo(videoId: String?): Unit =
        BuiredLogUploadHelper.logEvent("page_guidemode", "btn_click", "purchase_video", "PhoneList", this.buildLogParams().apply {
            put("videoId", videoId ?: "")
        })

    @JvmStatic
    public fun logPlanCardVideoClick(videoId: String?): Unit =
        BuiredLogUploadHelper.logEvent("page_guidemode", "btn_click", "plan_card_video", "PhoneList", this.buildLogParams().apply {
            put("videoId", videoId ?: "")
        })

    @JvmStatic
    public fun logAutoAfkClick(): Unit =
        BuiredLogUploadHelper.logEvent("page_guidemode", "btn_click", "auto_afk", "PhoneList", this.buildLogParams())

    @JvmStatic
    public fun logGuideVisit(): Unit =
        BuiredLogUploadHelper.logEvent("page_guidemode", "view", "page_visit", "PhoneList", this.buildLogParams())

    @JvmStatic
    public fun logExpiryFloatingClick(experimentId: String?, groupId: String?): Unit =
        BuiredLogUploadHelper.logEvent("expiry_retention", "click", "floating", "PhoneList", hashMapOf<String, String>().apply {
            put("experiment_id", experimentId ?: "")
            put("group_id", groupId ?: "")
        })

    @JvmStatic
    public fun logExpiryDeviceConfirm(experimentId: String?, groupId: String?, triggerSource: String?, padCode: String?): Unit =
        BuiredLogUploadHelper.logEvent("expiry_retention", "click", "device_confirm", "PhoneList", hashMapOf<String, String>().apply {
            put("experiment_id", experimentId ?: "")
            put("group_id", groupId ?: "")
            put("trigger_source", triggerSource ?: "")
            put("padCode", padCode ?: "")
        })

    @JvmStatic
    public fun logExpiryRenewClick(experimentId: String?, groupId: String?, goodsId: String?, goodsName: String?, triggerSource: String): Unit =
        BuiredLogUploadHelper.logEvent("expiry_retention", "click", "renew", "PhoneList", hashMapOf<String, String>().apply {
            put("experiment_id", experimentId ?: "")
            put("group_id", groupId ?: "")
            put("goodsid", goodsId ?: "")
            put("goodsname", goodsName ?: "")
            put("trigger_source", triggerSource)
        })

    @JvmStatic
    public fun logExpiryPopupClose(experimentId: String?, groupId: String?, goodsId: String?, goodsName: String?, triggerSource: String): Unit =
        BuiredLogUploadHelper.logEvent("expiry_retention", "close", "popup", "PhoneList", hashMapOf<String, String>().apply {
            put("experiment_id", experimentId ?: "")
            put("group_id", groupId ?: "")
            put("goodsid", goodsId ?: "")
            put("goodsname", goodsName ?: "")
            put("trigger_source", triggerSource)
        })

    @JvmStatic
    public fun logExpiryDeviceSelectShow(experimentId: String?, groupId: String?, triggerSource: String?): Unit =
        BuiredLogUploadHelper.logEvent("expiry_retention", "show", "device_select", "PhoneList", hashMapOf<String, String>().apply {
            put("experiment_id", experimentId ?: "")
            put("group_id", groupId ?: "")
            put("trigger_source", triggerSource ?: "")
        })

    @JvmStatic
    public fun logExpiryOfferExpiredShow(experimentId: String?, groupId: String?): Unit =
        BuiredLogUploadHelper.logEvent("expiry_retention", "show", "offer_expired_toast", "PhoneList", hashMapOf<String, String>().apply {
            put("experiment_id", experimentId ?: "")
            put("group_id", groupId ?: "")
        })

    @JvmStatic
    public fun logExpiryPopupShow(experimentId: String?, groupId: String?, goodsId: String?, goodsName: String?, triggerSource: String, showStage: Int?): Unit =
        BuiredLogUploadHelper.logEvent("expiry_retention", "show", "popup", "PhoneList", hashMapOf<String, String>().apply {
            put("experiment_id", experimentId ?: "")
            put("group_id", groupId ?: "")
            put("goodsid", goodsId ?: "")
            put("goodsname", goodsName ?: "")
            put("trigger_source", triggerSource)
            // A null showStage leaves the key out entirely rather than sending an empty value. For
            // example, showStage 2 adds show_stage "2".
            if (showStage != null) {
                put("show_stage", showStage.toString())
            }
        })

    @JvmStatic
    public fun logGuideCardClick(): Unit =
        BuiredLogUploadHelper.logEvent("page_guidemode", "btn_click", "guide_card", "PhoneList", this.buildLogParams())

    @JvmStatic
    public fun logGuideModeChangeClick(): Unit =
        BuiredLogUploadHelper.logEvent("page_guidemode", "btn_click", "mode_change", "PhoneList", this.buildLogParams())

    @JvmStatic
    public fun logGuidePurchaseBuy(goodsId: String?, inventory: String): Unit =
        BuiredLogUploadHelper.logEvent("page_guidemode", "btn_click", "purchase_buy", "PhoneList", this.buildLogParams().apply {
            put("goodsId", goodsId ?: "")
            put("inventory", inventory)
        })

    @JvmStatic
    public fun logGuidePurchaseBuyWithGoods(goodsId: String?, inventory: String): Unit =
        BuiredLogUploadHelper.logEvent("page_guidemode", "btn_click", "purchase_buy", "PhoneList", this.buildLogParams().apply {
            put("goodsId", goodsId ?: "")
            put("inventory", inventory)
        })

    @JvmStatic
    public fun logGuidePurchaseCardClick(): Unit =
        BuiredLogUploadHelper.logEvent("page_guidemode", "btn_click", "purchase_card", "PhoneList", this.buildLogParams())

    @JvmStatic
    public fun logGuidePurchaseVideoId(videoId: String?): Unit =
        BuiredLogUploadHelper.logEvent("page_guidemode", "btn_click", "purchase_video", "PhoneList", this.buildLogParams().apply {
            put("videoId", videoId ?: "")
        })

    @JvmStatic
    public fun logGuideRewardsClick(): Unit =
        BuiredLogUploadHelper.logEvent("page_guidemode", "btn_click", "rewards", "PhoneList", this.buildLogParams())

    @JvmStatic
    public fun logGuideStayDuration(durationMs: Long): Unit =
        BuiredLogUploadHelper.logEvent("page_guidemode", "stay", "duration", "PhoneList", this.buildLogParams().apply {
            put("duration", durationMs.toString())
        })

    @JvmStatic
    public fun logGuideBannerClick(): Unit =
        BuiredLogUploadHelper.logEvent("page_guidemode", "btn_click", "banner", "PhoneList", this.buildLogParams())

    /**
     * Sends only the four strings, with no common params.
     */
    @JvmStatic
    public fun logPageView(): Unit =
        BuiredLogUploadHelper.logEvent("page", "view", "PhoneList", "PhoneList")

    /**
     * The promo events repeat the guide-mode pattern under page_promode and carry the same common
     * params.
     */
    @JvmStatic
    public fun logPromoModeChangeClick(): Unit =
        BuiredLogUploadHelper.logEvent("page_promode", "btn_click", "mode_change", "PhoneList", this.buildLogParams())

    @JvmStatic
    public fun logPromoPurchaseClick(): Unit =
        BuiredLogUploadHelper.logEvent("page_promode", "btn_click", "purchase", "PhoneList", this.buildLogParams())

    @JvmStatic
    public fun logPromoPurchaseAddClick(): Unit =
        BuiredLogUploadHelper.logEvent("page_promode", "btn_click", "purchase_add", "PhoneList", this.buildLogParams())

    /**
     * Differs from logPromoPurchaseAddClick only in its third string.
     */
    @JvmStatic
    public fun logPromoPurchaseAddZeroClick(): Unit =
        BuiredLogUploadHelper.logEvent("page_promode", "btn_click", "purchase_add0", "PhoneList", this.buildLogParams())

    @JvmStatic
    public fun logPromoVisit(): Unit =
        BuiredLogUploadHelper.logEvent("page_promode", "view", "page_visit", "PhoneList", this.buildLogParams())

    @JvmStatic
    public fun logPromoStayDuration(durationMs: Long): Unit =
        BuiredLogUploadHelper.logEvent("page_promode", "stay", "duration", "PhoneList", this.buildLogParams().apply {
            put("duration", durationMs.toString())
        })

    @JvmStatic
    public fun logTutorialCloseFirstStep(): Unit =
        BuiredLogUploadHelper.logEvent("tutorial_mainpage", "btn_click", "close_first_step", "PhoneList", this.buildLogParams())

    @JvmStatic
    public fun logTutorialCloseSecondStep(): Unit =
        BuiredLogUploadHelper.logEvent("tutorial_mainpage", "btn_click", "close_second_step", "PhoneList", this.buildLogParams())

    @JvmStatic
    public fun logTutorialFirstStepDuration(durationMs: Long): Unit =
        BuiredLogUploadHelper.logEvent("tutorial_mainpage", "stay", "first_step_duration", "PhoneList", this.buildLogParams().apply {
            put("duration", durationMs.toString())
        })

    @JvmStatic
    public fun logTutorialSecondStepDuration(durationMs: Long): Unit =
        BuiredLogUploadHelper.logEvent("tutorial_mainpage", "stay", "second_step_duration", "PhoneList", this.buildLogParams().apply {
            put("duration", durationMs.toString())
        })

    @JvmStatic
    public fun logTutorialView(): Unit =
        BuiredLogUploadHelper.logEvent("tutorial_mainpage", "view", "tutorial", "PhoneList", this.buildLogParams())
}
