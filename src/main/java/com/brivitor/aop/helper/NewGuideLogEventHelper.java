/*
 * Builds analytics event payloads for the new-user guide flow and hands each one to
 * BuiredLogUploadHelper.logEvent, always with the same fixed screen value. Every public method
 * starts from a fresh map made by buildCommonParams, which reads five fields from the UserSession
 * singleton at call time. Each method then adds its own keys and calls logEvent with a category,
 * an action and a label. Most nullable string arguments are turned into empty strings before they
 * go in the map; numbers become decimal strings, and most durations get an "ms" suffix. No state
 * is kept between calls, so the methods can be called in any order and from any event handler.
 */
package com.brivitor.aop.helper;

import com.brivitor.aop.buired.BuiredLogUploadHelper;

import java.util.HashMap;

import app.core.UserSession;

/**
 * Holds only static logging entry points; the only shared input is the UserSession singleton read
 * by buildCommonParams.
 */
public class NewGuideLogEventHelper {

	/**
	 * Passed as the screen argument of every logEvent call below, so all events from this class
	 * share one screen value.
	 */
	private static final String SCREEN = "new_guide";

	/**
	 * The private constructor blocks instantiation; every entry point is static.
	 */
	private NewGuideLogEventHelper() {
	}

	// ==================== 通用参数 ====================

	public static HashMap<String, String> buildCommonParams() {
		// Returns a new map on every call, so callers can add or overwrite keys without touching
		// other events. Session values are read at call time and stored exactly as returned, with
		// no empty-string substitution, unlike the per-event string arguments below.
		HashMap<String, String> params = new HashMap<>();
		params.put("painPointType", UserSession.getInstance().getPainPointType());
		params.put("ad_group", UserSession.getInstance().getNewAdGroup());
		params.put("is_new_user", UserSession.getInstance().getNewUserFlag());
		params.put("is_taste_flag", UserSession.getInstance().getIfTasteFlag());
		params.put("is_probational", UserSession.getInstance().getFirstProbationalStatus());
		return params;
	}

	/**
	 * Shared base for the guide ad-flow events: the common keys plus adtype and viewedAdsNum. For
	 * example, (null, 2) adds adtype "" and viewedAdsNum "2". It adds no from_page key, unlike the
	 * dialog events that build the same two keys by hand.
	 */
	private static HashMap<String, String> adFlowParams(String adType, int viewedAdsNum) {
		HashMap<String, String> params = buildCommonParams();
		params.put("adtype", adType != null ? adType : "");
		params.put("viewedAdsNum", String.valueOf(viewedAdsNum));
		return params;
	}

	// ==================== 进入页面 / 页面停留 ====================

	public static void pageViewPainVisitV1() {
		// The V1 and V3 page views send only the common keys; V2 also carries the pain point
		// number.
		BuiredLogUploadHelper.logEvent("page", "view", "PagePainVisitV1", SCREEN, buildCommonParams());
	}

	public static void pageViewPainVisitV2(int painPoint) {
		HashMap<String, String> params = buildCommonParams();
		// The int is stored as decimal text, so 3 becomes "3".
		params.put("pain_point", String.valueOf(painPoint));
		BuiredLogUploadHelper.logEvent("page", "view", "PagePainVisitV2", SCREEN, params);
	}

	public static void pageViewPainVisitV3() {
		BuiredLogUploadHelper.logEvent("page", "view", "PagePainVisitV3", SCREEN, buildCommonParams());
	}

	public static void pageViewPaymentConversion(String fromPage) {
		HashMap<String, String> params = buildCommonParams();
		// A null fromPage is stored as an empty string. The same guard is applied to every
		// from_page value in this class.
		params.put("from_page", fromPage != null ? fromPage : "");
		BuiredLogUploadHelper.logEvent("page", "view", "PaymentConversion", SCREEN, params);
	}

	public static void pageStayPainVisitV1(long duration) {
		HashMap<String, String> params = buildCommonParams();
		// String concatenation appends the unit, so 1500 becomes "1500ms". Zero and negative
		// durations pass through unchanged, for example 0 gives "0ms".
		params.put("stay_time", duration + "ms");
		// The stay events use snake_case labels, while the matching view events use PascalCase
		// labels such as PagePainVisitV1. The two kinds of event therefore never share a label
		// value.
		BuiredLogUploadHelper.logEvent("page", "stay", "page_pain_visit_v1", SCREEN, params);
	}

	public static void pageStayPainVisitV2(long duration) {
		HashMap<String, String> params = buildCommonParams();
		params.put("stay_time", duration + "ms");
		BuiredLogUploadHelper.logEvent("page", "stay", "page_pain_visit_v2", SCREEN, params);
	}

	public static void pageStayPainVisitV3(long duration) {
		HashMap<String, String> params = buildCommonParams();
		params.put("stay_time", duration + "ms");
		BuiredLogUploadHelper.logEvent("page", "stay", "page_pain_visit_v3", SCREEN, params);
	}

	// ==================== 诱导页点击 ====================

	public static void pageTemptSkipClick(String fromPage) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		// The skip on the tempt page reuses the label skip_step, but under its own category
		// page_tempt. This keeps it apart from the pain-point skips.
		BuiredLogUploadHelper.logEvent("page_tempt", "btn_click", "skip_step", SCREEN, params);
	}

	// ==================== 痛点点击 ====================

	public static void painPointClickV1(int painPoint) {
		// The pain point number itself is the label (2 is logged as label "2") and no pain_point
		// key is added. The V2 clicks do the reverse: a fixed label, with the number in
		// pain_point.
		BuiredLogUploadHelper.logEvent("pain_point_v1", "btn_click", String.valueOf(painPoint), SCREEN, buildCommonParams());
	}

	public static void painPointNextStepClickV1() {
		// The next_step and skip_step clicks for V1 carry only the common keys.
		BuiredLogUploadHelper.logEvent("pain_point_v1", "btn_click", "next_step", SCREEN, buildCommonParams());
	}

	public static void painPointSkipStepClickV1() {
		BuiredLogUploadHelper.logEvent("pain_point_v1", "btn_click", "skip_step", SCREEN, buildCommonParams());
	}

	public static void painPointYesClickV2(int painPoint) {
		HashMap<String, String> params = buildCommonParams();
		// The yes, no and skip_step clicks for V2 differ only in their label; each one carries the
		// same pain_point key.
		params.put("pain_point", String.valueOf(painPoint));
		BuiredLogUploadHelper.logEvent("pain_point_v2", "btn_click", "yes", SCREEN, params);
	}

	public static void painPointNoClickV2(int painPoint) {
		HashMap<String, String> params = buildCommonParams();
		params.put("pain_point", String.valueOf(painPoint));
		BuiredLogUploadHelper.logEvent("pain_point_v2", "btn_click", "no", SCREEN, params);
	}

	public static void painPointSkipStepClickV2(int painPoint) {
		HashMap<String, String> params = buildCommonParams();
		params.put("pain_point", String.valueOf(painPoint));
		BuiredLogUploadHelper.logEvent("pain_point_v2", "btn_click", "skip_step", SCREEN, params);
	}

	public static void painPointClickV3(int painPoint) {
		// Uses the same label scheme as painPointClickV1, under the pain_point_v3 category.
		BuiredLogUploadHelper.logEvent("pain_point_v3", "btn_click", String.valueOf(painPoint), SCREEN, buildCommonParams());
	}

	public static void painPointNextStepClickV3() {
		BuiredLogUploadHelper.logEvent("pain_point_v3", "btn_click", "next_step", SCREEN, buildCommonParams());
	}

	public static void painPointSkipStepClickV3() {
		BuiredLogUploadHelper.logEvent("pain_point_v3", "btn_click", "skip_step", SCREEN, buildCommonParams());
	}

	// ==================== 付费承接页 ====================

	public static void payConversionFreeGetShow(String fromPage) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		// The show and the click for free_get differ only in action (show versus btn_click). They
		// can be paired by category and label.
		BuiredLogUploadHelper.logEvent("pay_conversion", "show", "free_get", SCREEN, params);
	}

	public static void payConversionFreeGetClick(String fromPage) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		BuiredLogUploadHelper.logEvent("pay_conversion", "btn_click", "free_get", SCREEN, params);
	}

	public static void payConversionPurchaseShow(String fromPage, long goodsId) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		// goodsId is a long written as decimal text under the key goods_id.
		params.put("goods_id", String.valueOf(goodsId));
		BuiredLogUploadHelper.logEvent("pay_conversion", "show", "purchase", SCREEN, params);
	}

	public static void payConversionPurchaseClick(String fromPage, long goodsId, int inventory) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		params.put("goods_id", String.valueOf(goodsId));
		// Only exactly 1 maps to "1". Every other value, including 0, 2 or -1, is logged as "0".
		params.put("inventory", inventory == 1 ? "1" : "0");
		BuiredLogUploadHelper.logEvent("pay_conversion", "btn_click", "purchase", SCREEN, params);
	}

	// ==================== 悬浮窗 ====================

	public static void floatWinShow(String fromPage) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		// The float_win show and click share the label new_user_guid and differ only in action.
		BuiredLogUploadHelper.logEvent("float_win", "show", "new_user_guid", SCREEN, params);
	}

	public static void floatWinClick(String fromPage) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		BuiredLogUploadHelper.logEvent("float_win", "btn_click", "new_user_guid", SCREEN, params);
	}

	// ==================== 悬浮按钮 ====================

	public static void pulloutFloatingShow(String fromPage) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		BuiredLogUploadHelper.logEvent("pullout_floating", "show", "new_user_guid", SCREEN, params);
	}

	public static void pulloutFloatingFreeGetClick(String fromPage) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		// The pullout_floating clicks are told apart by label: new_user_free_get,
		// new_user_purchase or pullout_close.
		BuiredLogUploadHelper.logEvent("pullout_floating", "btn_click", "new_user_free_get", SCREEN, params);
	}

	public static void pulloutFloatingPurchaseClick(String fromPage, long goodsId, int inventory) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		// This event writes the key goodsId, while the pay_conversion events write goods_id. A
		// query over both kinds of purchase event must read both keys.
		params.put("goodsId", String.valueOf(goodsId));
		// Uses the same rule as payConversionPurchaseClick: 1 gives "1", anything else gives "0".
		params.put("inventory", inventory == 1 ? "1" : "0");
		BuiredLogUploadHelper.logEvent("pullout_floating", "btn_click", "new_user_purchase", SCREEN, params);
	}

	public static void pulloutFloatingCloseClick(String fromPage) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		BuiredLogUploadHelper.logEvent("pullout_floating", "btn_click", "pullout_close", SCREEN, params);
	}

	// ==================== 广告悬浮按钮 ====================

	public static void pulloutAdFloatingShow(String fromPage) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		BuiredLogUploadHelper.logEvent("pullout_ad_floating", "show", "new_user_guid", SCREEN, params);
	}

	public static void pulloutAdFloatingClick(String fromPage, String clickName) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		// clickName becomes the label unchanged, with no null guard, unlike fromPage.
		BuiredLogUploadHelper.logEvent("pullout_ad_floating", "btn_click", clickName, SCREEN, params);
	}

	public static void pulloutAdFloatingStay(String fromPage, long duration) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		// The duration itself is the label, as bare decimal text with no "ms" suffix and no
		// duration key. For example, 1500 gives the label "1500".
		BuiredLogUploadHelper.logEvent("pullout_ad_floating", "stay", String.valueOf(duration), SCREEN, params);
	}

	// ==================== 奖钻补偿弹窗 ====================

	public static void diamondCompensateDialogShow(String cause) {
		HashMap<String, String> params = buildCommonParams();
		// cause is the only event-specific key for the three popup_reward events; null becomes an
		// empty string.
		params.put("cause", cause != null ? cause : "");
		BuiredLogUploadHelper.logEvent("popup_reward", "show", "sapphire_comp", SCREEN, params);
	}

	public static void diamondCompensateDialogClose(String cause) {
		HashMap<String, String> params = buildCommonParams();
		params.put("cause", cause != null ? cause : "");
		BuiredLogUploadHelper.logEvent("popup_reward", "btn_click", "close", SCREEN, params);
	}

	public static void diamondCompensateDialogJumpRedeem(String cause) {
		HashMap<String, String> params = buildCommonParams();
		params.put("cause", cause != null ? cause : "");
		BuiredLogUploadHelper.logEvent("popup_reward", "btn_click", "jump_redeem", SCREEN, params);
	}

	// ==================== D组看广进度 ====================

	public static void dGroupRewardsShow(String fromPage, String ad, long num, String adType, int viewedAdsNum) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		// The ad argument is stored under the key hours, and num is stored under sapphires as
		// decimal text.
		params.put("hours", ad != null ? ad : "");
		params.put("sapphires", String.valueOf(num));
		params.put("adtype", adType != null ? adType : "");
		params.put("viewedAdsNum", String.valueOf(viewedAdsNum));
		// Logged with the action watch_ad_all; no other event in this class uses that action.
		BuiredLogUploadHelper.logEvent("pullout_d_watch_ad_prog", "watch_ad_all", "rewards", SCREEN, params);
	}

	public static void dGroupProgressShow(String fromPage, String adType, int viewedAdsNum) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		params.put("adtype", adType != null ? adType : "");
		params.put("viewedAdsNum", String.valueOf(viewedAdsNum));
		// The show, close and watch_next_ad events of this category all add from_page, adtype and
		// viewedAdsNum in the same way.
		BuiredLogUploadHelper.logEvent("pullout_d_watch_ad_prog", "show", "new_user_guid", SCREEN, params);
	}

	public static void dGroupCloseClick(String fromPage, String adType, int viewedAdsNum) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		params.put("adtype", adType != null ? adType : "");
		params.put("viewedAdsNum", String.valueOf(viewedAdsNum));
		BuiredLogUploadHelper.logEvent("pullout_d_watch_ad_prog", "btn_click", "close", SCREEN, params);
	}

	public static void dGroupGoWatchClick(String fromPage, String adType, int viewedAdsNum) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		params.put("adtype", adType != null ? adType : "");
		params.put("viewedAdsNum", String.valueOf(viewedAdsNum));
		BuiredLogUploadHelper.logEvent("pullout_d_watch_ad_prog", "btn_click", "watch_next_ad", SCREEN, params);
	}

	// ==================== 新手引导广告组看广流程 ====================

	public static void claimSuccessDialogShow(String fromPage) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		// Logged under the category Free-Trial, with action show and label pop. The category
		// string must be matched exactly as written.
		BuiredLogUploadHelper.logEvent("Free-Trial", "show", "pop", SCREEN, params);
	}

	public static void watchAdFlow(String event, String text) {
		// The caller chooses the action. A null text becomes an empty label, but a null event is
		// passed to logEvent unchanged.
		BuiredLogUploadHelper.logEvent("payment_conversion", event, text != null ? text : "", SCREEN, buildCommonParams());
	}

	public static void watchAdCompleteDialogShow(String fromPage, String adType, int viewedAdsNum) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		params.put("adtype", adType != null ? adType : "");
		params.put("viewedAdsNum", String.valueOf(viewedAdsNum));
		// The three pullout_ad_complete events carry the same three extra keys and differ only in
		// action and label.
		BuiredLogUploadHelper.logEvent("pullout_ad_complete", "show", "new_user_guid", SCREEN, params);
	}

	public static void watchAdCompleteDialogHomeClick(String fromPage, String adType, int viewedAdsNum) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		params.put("adtype", adType != null ? adType : "");
		params.put("viewedAdsNum", String.valueOf(viewedAdsNum));
		BuiredLogUploadHelper.logEvent("pullout_ad_complete", "btn_click", "home", SCREEN, params);
	}

	public static void watchAdCompleteDialogCloseClick(String fromPage, String adType, int viewedAdsNum) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		params.put("adtype", adType != null ? adType : "");
		params.put("viewedAdsNum", String.valueOf(viewedAdsNum));
		BuiredLogUploadHelper.logEvent("pullout_ad_complete", "btn_click", "pullout_close", SCREEN, params);
	}

	public static void guideAdShowExhibit(String adType, int viewedAdsNum) {
		// Every guide ad event from here down to guideAdAgainShow uses adFlowParams. They carry
		// adtype and viewedAdsNum but never from_page.
		BuiredLogUploadHelper.logEvent("ad", "show", "exhibit", SCREEN, adFlowParams(adType, viewedAdsNum));
	}

	public static void guideAdLoadingShow(String adType, int viewedAdsNum) {
		BuiredLogUploadHelper.logEvent("ad_loading", "show", "ad_show", SCREEN, adFlowParams(adType, viewedAdsNum));
	}

	public static void guideAdLoadingFailedShow(String adType, int viewedAdsNum) {
		BuiredLogUploadHelper.logEvent("loading_failed", "show", "failed", SCREEN, adFlowParams(adType, viewedAdsNum));
	}

	public static void guideAdLoadingFailedClose(String adType, int viewedAdsNum) {
		// The close and refresh events for loading_failed use the action click, not btn_click as
		// the dialog events do.
		BuiredLogUploadHelper.logEvent("loading_failed", "click", "close", SCREEN, adFlowParams(adType, viewedAdsNum));
	}

	public static void guideAdLoadingFailedRefresh(String adType, int viewedAdsNum) {
		BuiredLogUploadHelper.logEvent("loading_failed", "click", "refresh", SCREEN, adFlowParams(adType, viewedAdsNum));
	}

	public static void guideAdShowInterruption(String adType, int viewedAdsNum) {
		BuiredLogUploadHelper.logEvent("ad", "show", "Interruption", SCREEN, adFlowParams(adType, viewedAdsNum));
	}

	public static void guideAdShowToast(String adType, int viewedAdsNum) {
		BuiredLogUploadHelper.logEvent("ad", "show", "toast", SCREEN, adFlowParams(adType, viewedAdsNum));
	}

	public static void guideAdReward(String adType, int viewedAdsNum) {
		// The reward event is told apart from the other ad events by its action, reward, not by
		// its label.
		BuiredLogUploadHelper.logEvent("ad", "reward", "new_user_guid", SCREEN, adFlowParams(adType, viewedAdsNum));
	}

	public static void guideAdAgainShow(String adType, int viewedAdsNum) {
		BuiredLogUploadHelper.logEvent("again", "show", "got", SCREEN, adFlowParams(adType, viewedAdsNum));
	}

	// ==================== 可选广告弹窗 ====================

	public static void watchAdDialogShow(String fromPage, String adType) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		params.put("adtype", adType != null ? adType : "");
		// The optional-ad dialog events carry adtype but no viewedAdsNum. Only the stay event adds
		// a further key, duration.
		BuiredLogUploadHelper.logEvent("pullout_optional_ad", "show", "new_user_guid", SCREEN, params);
	}

	public static void watchAdDialogClose(String fromPage, String adType) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		params.put("adtype", adType != null ? adType : "");
		BuiredLogUploadHelper.logEvent("pullout_optional_ad", "btn_click", "close", SCREEN, params);
	}

	public static void watchAdDialogAdChoose(String fromPage, int index, String posKey, long adConfigId, String adType) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		params.put("posKey", posKey != null ? posKey : "");
		params.put("adConfigId", String.valueOf(adConfigId));
		params.put("adtype", adType != null ? adType : "");
		// The chosen index is the label, so index 0 is logged as "0". posKey is stored as given,
		// with null becoming an empty string, and adConfigId is stored as decimal text.
		BuiredLogUploadHelper.logEvent("pullout_optional_ad", "ad_choose", String.valueOf(index), SCREEN, params);
	}

	public static void watchAdDialogStay(String fromPage, long duration, String adType) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		// The key here is duration, not stay_time as in the page stay events, but it gets the same
		// "ms" suffix.
		params.put("duration", duration + "ms");
		params.put("adtype", adType != null ? adType : "");
		BuiredLogUploadHelper.logEvent("pullout_optional_ad", "stay", "new_user_guid", SCREEN, params);
	}

	// ==================== 可选广告进度弹窗 ====================

	public static void watchAdProgressDialogShow(String fromPage, String adType, int viewedAdsNum) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		params.put("adtype", adType != null ? adType : "");
		params.put("viewedAdsNum", String.valueOf(viewedAdsNum));
		// The show event uses the category pullout_watch_ad_prog. The other progress-dialog events
		// below use pullout_optional_ad_prog, so a query over this dialog must include both
		// categories.
		BuiredLogUploadHelper.logEvent("pullout_watch_ad_prog", "show", "new_user_guid", SCREEN, params);
	}

	public static void watchAdProgressDialogProgress(String fromPage, int index, String adType) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		params.put("adtype", adType != null ? adType : "");
		// index fills both viewedAdsNum and the label. For example, index 3 gives viewedAdsNum "3"
		// and label "3".
		params.put("viewedAdsNum", String.valueOf(index));
		BuiredLogUploadHelper.logEvent("pullout_optional_ad_prog", "view", String.valueOf(index), SCREEN, params);
	}

	public static void watchAdProgressDialogClose(String fromPage, String adType, int viewedAdsNum) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		params.put("adtype", adType != null ? adType : "");
		params.put("viewedAdsNum", String.valueOf(viewedAdsNum));
		// close, watch_next_ad and not_now share the same keys and differ only in label.
		BuiredLogUploadHelper.logEvent("pullout_optional_ad_prog", "btn_click", "close", SCREEN, params);
	}

	public static void watchAdProgressDialogWatchNext(String fromPage, String adType, int viewedAdsNum) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		params.put("adtype", adType != null ? adType : "");
		params.put("viewedAdsNum", String.valueOf(viewedAdsNum));
		BuiredLogUploadHelper.logEvent("pullout_optional_ad_prog", "btn_click", "watch_next_ad", SCREEN, params);
	}

	public static void watchAdProgressDialogStay(String fromPage, long duration, String adType, int viewedAdsNum) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		// The duration gets the "ms" suffix under the key duration and is stored next to
		// viewedAdsNum.
		params.put("duration", duration + "ms");
		params.put("adtype", adType != null ? adType : "");
		params.put("viewedAdsNum", String.valueOf(viewedAdsNum));
		BuiredLogUploadHelper.logEvent("pullout_optional_ad_prog", "stay", "new_user_guid", SCREEN, params);
	}

	public static void watchAdProgressDialogNotNow(String fromPage, String adType, int viewedAdsNum) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		params.put("adtype", adType != null ? adType : "");
		params.put("viewedAdsNum", String.valueOf(viewedAdsNum));
		BuiredLogUploadHelper.logEvent("pullout_optional_ad_prog", "btn_click", "not_now", SCREEN, params);
	}

	// ==================== 弹窗广告 ====================

	public static void popupAdScene(String event, String text) {
		// Both event and text are passed on without null guards. watchAdFlow differs here: it
		// replaces a null text with an empty string.
		BuiredLogUploadHelper.logEvent("popup_ad", event, text, SCREEN, buildCommonParams());
	}

	// ==================== 奖励申领检查 ====================

	public static void rewardAutoClaimCheck(String fromPage,
											String clickName,
											String newUserFlag,
											String tasteFlag,
											String firstProbationalStatus,
											int showDiamond,
											String message) {
		HashMap<String, String> params = buildCommonParams();
		// The caller's flag values go under new_user_flag, taste_flag and
		// first_probational_status. The session values from buildCommonParams stay under
		// is_new_user, is_taste_flag and is_probational. One event can therefore hold both sets,
		// and the two may differ.
		params.put("from_page", fromPage != null ? fromPage : "");
		params.put("new_user_flag", newUserFlag != null ? newUserFlag : "");
		params.put("taste_flag", tasteFlag != null ? tasteFlag : "");
		params.put("first_probational_status", firstProbationalStatus != null ? firstProbationalStatus : "");
		// showDiamond is logged as decimal text under err_code, so -1 gives "-1".
		params.put("err_code", String.valueOf(showDiamond));
		params.put("msg", message != null ? message : "");
		// clickName becomes the label without a null guard.
		BuiredLogUploadHelper.logEvent("auto_reward", "auto_claim", clickName, SCREEN, params);
	}

	public static void rewardInventoryCheck(String fromPage,
											String clickName,
											String opType,
											int showDiamond,
											String message) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		params.put("op_type", opType != null ? opType : "");
		// Uses the same err_code mapping as rewardAutoClaimCheck, with op_type added and a null
		// opType stored as an empty string.
		params.put("err_code", String.valueOf(showDiamond));
		params.put("msg", message != null ? message : "");
		BuiredLogUploadHelper.logEvent("inventory", "check_inventory", clickName, SCREEN, params);
	}

	// ==================== 视频统计 ====================

	public static void videoShow(String fromPage, String url) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		// A null url is stored as an empty string.
		params.put("url", url != null ? url : "");
		BuiredLogUploadHelper.logEvent("video", "show", "new_user_play", SCREEN, params);
	}

	public static void videoWatch(String fromPage, String url) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		params.put("url", url != null ? url : "");
		// The three video events share the label new_user_play and differ only in action: show,
		// watch and video_watch.
		BuiredLogUploadHelper.logEvent("video", "watch", "new_user_play", SCREEN, params);
	}

	public static void videoWatchDuration(String fromPage, long showDuration, String url) {
		HashMap<String, String> params = buildCommonParams();
		params.put("from_page", fromPage != null ? fromPage : "");
		// showDuration gets the "ms" suffix and is stored under the key duration, next to url.
		params.put("duration", showDuration + "ms");
		params.put("url", url != null ? url : "");
		BuiredLogUploadHelper.logEvent("video", "video_watch", "new_user_play", SCREEN, params);
	}
}
