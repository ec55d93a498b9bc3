/*
 * Records user actions on the rewards screen by passing fixed event descriptors to
 * BuiredLogUploadHelper.logEvent. Each method builds a descriptor from three strings: a section
 * such as "calendar" or "redeem", an action ("show", "click" or "view"), and a target. It always
 * passes the shared SCREEN value as the fourth argument. Methods that take a parameter put it in a
 * new single-entry HashMap under a fixed key and call the overload that accepts that map; the
 * others call the four-argument form. The class holds no mutable state, so the calls do not depend
 * on each other and need no particular order.
 */
package com.brivitor.aop.helper;

import com.brivitor.aop.buired.BuiredLogUploadHelper;

import java.util.HashMap;

/**
 * Welfare埋点专用
 */
public class WelfareLogEventHelper {

    /**
     * The private constructor stops the class from being instantiated, because every member is
     * static and callers use it only through the class name.
     */
    private WelfareLogEventHelper() {
    }

    /**
     * Passed as the last string of every event, so all events here report the screen "rewards".
     * Changing this one value relabels every event at once.
     */
    private static final String SCREEN = "rewards";


    /**
     * 精彩福利 广告加载时状态
     */
    public static void adLoadingShowAdShow(String adType) {
        // Each call builds a new map, so nothing carries over between events. HashMap accepts a
        // null value, so a null adType is still stored under the key and passed on unchanged.
        HashMap<String, String> map = new HashMap<>();
        // The key is the lowercase "adtype" even though the parameter is adType. Every ad-related
        // method uses the same spelling, so their events can be grouped by one key.
        map.put("adtype", adType);
        BuiredLogUploadHelper.logEvent("ad_loading", "show", "ad_show", SCREEN, map);
    }


    /**
     * 任务广告弹框加载升级
     */
    public static void adPopViewNew(String adType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("adtype", adType);
        // Sends the same adtype payload as adLoadingShowAdShow under the descriptor
        // "ad_pop"/"view"/"new". This is one of the few events that uses "view" as its action.
        BuiredLogUploadHelper.logEvent("ad_pop", "view", "new", SCREEN, map);
    }

    /**
     * 精彩福利 发放金币全屏广告播放结束
     */
    public static void adShowDone() {
        // Takes no parameter and uses the overload without a map. Unlike the other "ad"/"show"
        // events, this event carries no ad type.
        BuiredLogUploadHelper.logEvent("ad", "show", "done", SCREEN);
    }

    /**
     * 任务弹窗广告展现
     */
    public static void adShowExhibit(String adType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("adtype", adType);
        // Shares the "ad"/"show" prefix with adShowDone, adShowInterruption and adShowToast. Only
        // the third string, here "exhibit", tells them apart.
        BuiredLogUploadHelper.logEvent("ad", "show", "exhibit", SCREEN, map);
    }

    /**
     * 精彩福利 全屏开屏广告加载中打断Show
     */
    public static void adShowInterruption(String adType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("adtype", adType);
        // The target "Interruption" starts with a capital letter, while the other targets are
        // lowercase. The string is sent exactly as written, so changing its case would produce a
        // different event value.
        BuiredLogUploadHelper.logEvent("ad", "show", "Interruption", SCREEN, map);
    }

    /**
     * 精彩福利 开屏广告全部加载失败弹窗展现
     */
    public static void adShowToast(String adType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("adtype", adType);
        // Differs from loadingFailedShowFailed below: this event uses the "ad" section with target
        // "toast", while that one uses the "loading_failed" section. The two are not
        // interchangeable.
        BuiredLogUploadHelper.logEvent("ad", "show", "toast", SCREEN, map);
    }


    /**
     * 任务弹框广告弹框取消点击
     */
    public static void advertiseClickCancel() {
        // The three "advertise" clicks (cancel, go, watch) carry no map, so only the target string
        // records which button was pressed.
        BuiredLogUploadHelper.logEvent("advertise", "click", "cancel", SCREEN);
    }


    /**
     * 任务广告弹框去赚金币点击
     */
    public static void advertiseClickGo() {
        BuiredLogUploadHelper.logEvent("advertise", "click", "go", SCREEN);
    }


    /**
     * 任务广告弹框立即观看点击
     */
    public static void advertiseClickWatch() {
        BuiredLogUploadHelper.logEvent("advertise", "click", "watch", SCREEN);
    }


    /**
     * 任务广告弹框升级
     */
    public static void advertiseShowDoubt() {
        // Uses the "show" action on the "advertise" section and pairs with the three click events
        // above it.
        BuiredLogUploadHelper.logEvent("advertise", "show", "doubt", SCREEN);
    }

    /**
     * 精彩福利 弹框升级 再得一次展示
     */
    public static void againShowGot(String adType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("adtype", adType);
        // The ad type goes under "adtype" here, the same key the ad events use, even though the
        // section is "again".
        BuiredLogUploadHelper.logEvent("again", "show", "got", SCREEN, map);
    }

    /**
     * 引导页 升级 点击开始
     */
    public static void benefitGuideClickGetStart() {
        // The guide-page clicks are logged under "benefit_guide", while the display event in
        // benefitShowGuide uses "benefit". Both sections are needed to follow the whole guide
        // flow.
        BuiredLogUploadHelper.logEvent("benefit_guide", "click", "get_start", SCREEN);
    }

    /**
     * 精彩福利 引导页点击下一步操作
     */
    public static void benefitGuideClickNextStep(String currStep) {
        HashMap<String, String> map = new HashMap<>();
        // The key here is camelCase "currStep", unlike the lowercase "adtype". The caller's string
        // is stored without any check, so the caller decides how steps are numbered.
        map.put("currStep", currStep);
        BuiredLogUploadHelper.logEvent("benefit_guide", "click", "next_step", SCREEN, map);
    }

    /**
     * 引导页 升级 点击跳过
     */
    public static void benefitGuideClickSkip() {
        BuiredLogUploadHelper.logEvent("benefit_guide", "click", "skip", SCREEN);
    }


    /**
     * 精彩福利 引导页展现 升级
     */
    public static void benefitShowGuide() {
        // The section is "benefit", not "benefit_guide", even though this event belongs to the
        // same guide flow as the click events above.
        BuiredLogUploadHelper.logEvent("benefit", "show", "guide", SCREEN);
    }

    /**
     * 精彩福利 日历升级 关闭点击
     */
    public static void calendarClickClose() {
        BuiredLogUploadHelper.logEvent("calendar", "click", "close", SCREEN);
    }

    /**
     * 精彩福利 日历升级 补签按钮点击
     */
    public static void calendarClickRetroactive() {
        // No calendar event sends a payload; only the targets close, retroactive, switch and date
        // tell them apart.
        BuiredLogUploadHelper.logEvent("calendar", "click", "retroactive", SCREEN);
    }

    /**
     * 精彩福利 日历切换按钮点击
     */
    public static void calendarClickSwitch() {
        BuiredLogUploadHelper.logEvent("calendar", "click", "switch", SCREEN);
    }

    /**
     * 精彩福利 日历升级 日期展示
     */
    public static void calendarShowDate() {
        BuiredLogUploadHelper.logEvent("calendar", "show", "date", SCREEN);
    }

    /**
     * 精彩福利 Confirm 升级 点击取消
     */
    public static void confirmClickCancel(String type) {
        // The confirm and redeem payloads use the key "type". The three confirm methods differ
        // only in action and target, so confirmClickCancel("x") and confirmClickExchange("x") send
        // equal maps under different targets.
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        BuiredLogUploadHelper.logEvent("confirm", "click", "cancel", SCREEN, map);
    }

    /**
     * 精彩福利 Confirm 升级 点击兑换
     */
    public static void confirmClickExchange(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        BuiredLogUploadHelper.logEvent("confirm", "click", "exchange", SCREEN, map);
    }

    /**
     * 精彩福利 Confirm 升级 展示兑换
     */
    public static void confirmShowRedemption(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        // Uses action "show" with target "redemption", while the matching click uses "exchange".
        // The show and click events for this dialog do not share a target name.
        BuiredLogUploadHelper.logEvent("confirm", "show", "redemption", SCREEN, map);
    }

    /**
     * 精彩福利 详情升级 点击All(全部记录)
     */
    public static void detailsClickAll(String entrance) {
        HashMap<String, String> map = new HashMap<>();
        // All six details methods use the key "entrance". They form three click/show pairs with
        // the same targets (all, exchange, get), so detailsClickGet and detailsShowGet, for
        // example, differ only in the action string.
        map.put("entrance", entrance);
        BuiredLogUploadHelper.logEvent("details", "click", "all", SCREEN, map);
    }

    /**
     * 精彩福利 详情升级 点击Exchange(兑换金币数)
     */
    public static void detailsClickExchange(String entrance) {
        HashMap<String, String> map = new HashMap<>();
        map.put("entrance", entrance);
        BuiredLogUploadHelper.logEvent("details", "click", "exchange", SCREEN, map);
    }

    /**
     * 精彩福利 详情升级 点击Get(获得金币数)
     */
    public static void detailsClickGet(String entrance) {
        HashMap<String, String> map = new HashMap<>();
        map.put("entrance", entrance);
        BuiredLogUploadHelper.logEvent("details", "click", "get", SCREEN, map);
    }


    /**
     * 精彩福利 详情升级 All (全部记录)展示
     */
    public static void detailsShowAll(String entrance) {
        HashMap<String, String> map = new HashMap<>();
        map.put("entrance", entrance);
        BuiredLogUploadHelper.logEvent("details", "show", "all", SCREEN, map);
    }


    /**
     * 精彩福利 详情升级 Exchange(兑换金币数)记录展示
     */
    public static void detailsShowExchange(String entrance) {
        HashMap<String, String> map = new HashMap<>();
        map.put("entrance", entrance);
        BuiredLogUploadHelper.logEvent("details", "show", "exchange", SCREEN, map);
    }


    /**
     * 精彩福利 详情升级 Get(获得金币数)记录展示
     */
    public static void detailsShowGet(String entrance) {
        HashMap<String, String> map = new HashMap<>();
        map.put("entrance", entrance);
        BuiredLogUploadHelper.logEvent("details", "show", "get", SCREEN, map);
    }


    /**
     * 续费引导加速弹窗
     */
    public static void dialogShowRenewGuideToBenefit() {
        // Logs the display of the renew-guide popup under the "dialog" section. Its close and get
        // clicks further down use "renew_guide_to_benefit" as the section, so the display and the
        // clicks must be joined across two section names.
        BuiredLogUploadHelper.logEvent("dialog", "show", "renew_guide_to_benefit", SCREEN);
    }


    /**
     * 精彩福利 任务疑问 点击取消
     */
    public static void doubtClickCancel(String taskLabel) {
        HashMap<String, String> map = new HashMap<>();
        // "taskLabel" is the same key the tasks events use, so a doubt click can be matched with
        // tasksShowDoubt for the same label.
        map.put("taskLabel", taskLabel);
        BuiredLogUploadHelper.logEvent("doubt", "click", "cancel", SCREEN, map);
    }

    /**
     * 精彩福利 任务疑问 点击前往
     */
    public static void doubtClickGo(String taskLabel) {
        HashMap<String, String> map = new HashMap<>();
        map.put("taskLabel", taskLabel);
        BuiredLogUploadHelper.logEvent("doubt", "click", "go", SCREEN, map);
    }


    /**
     * 功能说明页 点击客服
     */
    public static void functionIntroductionClickCustomerService() {
        BuiredLogUploadHelper.logEvent("function_introduction", "click", "customer_service", SCREEN);
    }

    /**
     * 功能说明页 点击引导
     */
    public static void functionIntroductionClickGuide(String title) {
        HashMap<String, String> map = new HashMap<>();
        map.put("title", title);
        // The caller's title goes under the key "title". The customer-service click above sends no
        // payload.
        BuiredLogUploadHelper.logEvent("function_introduction", "click", "guide", SCREEN, map);
    }

    /**
     * 精彩福利 我的 金币点击详情
     */
    public static void gemClickDetails() {
        BuiredLogUploadHelper.logEvent("gem", "click", "details", SCREEN);
    }

    /**
     * 精彩福利 我的 兑换点击
     */
    public static void gemClickRedeem() {
        BuiredLogUploadHelper.logEvent("gem", "click", "redeem", SCREEN);
    }

    /**
     * 精彩福利 Homepage 签到点击
     */
    public static void homePageClickSign() {
        // The section "Homepage" keeps its capital H as written. The sign-in popup events below
        // use the separate lowercase section "homepop".
        BuiredLogUploadHelper.logEvent("Homepage", "click", "sign", SCREEN);
    }

    /**
     * 精彩福利 签到弹窗 升级 点击关闭
     */
    public static void homepopClickClose() {
        BuiredLogUploadHelper.logEvent("homepop", "click", "close", SCREEN);
    }

    /**
     * 精彩福利 签到弹窗 升级 点击签到
     */
    public static void homepopClickSignIn() {
        BuiredLogUploadHelper.logEvent("homepop", "click", "sign_in", SCREEN);
    }

    /**
     * 精彩福利 签到弹窗 升级 展示
     */
    public static void homepopShowSign() {
        // The three homepop events carry no map and differ only in action and target: close,
        // sign_in, and sign for the display.
        BuiredLogUploadHelper.logEvent("homepop", "show", "sign", SCREEN);
    }

    /**
     * 广告加载失败弹窗 点击关闭
     */
    public static void loadingFailedClickClose(String adType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("adtype", adType);
        // The two loading_failed clicks (close, refresh) and loadingFailedShowFailed all store the
        // ad type under "adtype", matching the ad events near the top.
        BuiredLogUploadHelper.logEvent("loading_failed", "click", "close", SCREEN, map);
    }

    /**
     * 广告加载失败弹窗 点击刷新
     */
    public static void loadingFailedClickRefresh(String adType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("adtype", adType);
        BuiredLogUploadHelper.logEvent("loading_failed", "click", "refresh", SCREEN, map);
    }

    /**
     * 精彩福利开屏广告 加载失败 展示
     */
    public static void loadingFailedShowFailed(String adType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("adtype", adType);
        BuiredLogUploadHelper.logEvent("loading_failed", "show", "failed", SCREEN, map);
    }


    /**
     * 精彩福利 profile 节点 功能介绍点击
     */
    public static void profileClickFunctionIntroduction() {
        // A click on the function introduction from the profile section. The clicks inside that
        // page are logged by the function_introduction methods above.
        BuiredLogUploadHelper.logEvent("profile", "click", "function_introduction", SCREEN);
    }

    /**
     * 兑换确认弹窗兑换确认点击
     */
    public static void redeemClickConfirm() {
        // Some redeem methods send a payload and some do not. confirm, continued, new and reset
        // send none, while customer, no, abnormality and success send the caller's type under
        // "type".
        BuiredLogUploadHelper.logEvent("redeem", "click", "confirm", SCREEN);
    }

    /**
     * 精彩福利 兑换 继续点击
     */
    public static void redeemClickContinued() {
        BuiredLogUploadHelper.logEvent("redeem", "click", "continued", SCREEN);
    }

    /**
     * 精彩福利 兑换升级 点击客服
     */
    public static void redeemClickCustomer(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        BuiredLogUploadHelper.logEvent("redeem", "click", "customer", SCREEN, map);
    }

    /**
     * 兑换节点首页 输入卡券信息点击去兑换
     */
    public static void redeemClickNew() {
        BuiredLogUploadHelper.logEvent("redeem", "click", "new", SCREEN);
    }

    /**
     * 兑换节点兑换失败 点击取消
     */
    public static void redeemClickNo(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        // The target "no" records the cancel click on the failure dialog. The type is stored
        // unchanged, so an empty or null type reaches logEvent as it is.
        BuiredLogUploadHelper.logEvent("redeem", "click", "no", SCREEN, map);
    }

    /**
     * 兑换节点兑换成功 点击继续兑换
     */
    public static void redeemClickReset() {
        BuiredLogUploadHelper.logEvent("redeem", "click", "reset", SCREEN);
    }

    /**
     * 兑换节点展示异常弹窗
     */
    public static void redeemShowAbnormality(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        BuiredLogUploadHelper.logEvent("redeem", "show", "abnormality", SCREEN, map);
    }


    /**
     * 精彩福利 兑换升级 继续展示
     */
    public static void redeemShowContinued() {
        // Pairs with redeemClickContinued: same section and target, with "show" instead of
        // "click".
        BuiredLogUploadHelper.logEvent("redeem", "show", "continued", SCREEN);
    }

    /**
     * 精彩福利 兑换升级 兑换首页展示
     */
    public static void redeemShowNew() {
        BuiredLogUploadHelper.logEvent("redeem", "show", "new", SCREEN);
    }

    /**
     * 兑换节点展示兑换成功界面
     */
    public static void redeemShowSuccess(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        BuiredLogUploadHelper.logEvent("redeem", "show", "success", SCREEN, map);
    }


    /**
     * 续费引导加速弹窗关闭按钮埋点
     */
    public static void renewGuideToBenefitClickClose() {
        // The close click on the popup whose display dialogShowRenewGuideToBenefit logs.
        // redeemClickConfirm and this method both send no map.
        BuiredLogUploadHelper.logEvent("renew_guide_to_benefit", "click", "close", SCREEN);
    }


    /**
     * 续费引导加速弹窗立即获取点击
     */
    public static void renewGuideToBenefitClickGet() {
        BuiredLogUploadHelper.logEvent("renew_guide_to_benefit", "click", "get", SCREEN);
    }

    /**
     * 精彩福利 签到补签窗口升级 关闭点击
     */
    public static void retroactiveClickClose() {
        // The three retroactive events cover the sign-in make-up window: close and go for clicks,
        // window for the display. None of them carries a payload.
        BuiredLogUploadHelper.logEvent("retroactive", "click", "close", SCREEN);
    }

    /**
     * 精彩福利 签到补签窗口升级 跳转点击
     */
    public static void retroactiveClickGo() {
        BuiredLogUploadHelper.logEvent("retroactive", "click", "go", SCREEN);
    }

    /**
     * 精彩福利 签到补签窗口升级 展示
     */
    public static void retroactiveShowWindow() {
        BuiredLogUploadHelper.logEvent("retroactive", "show", "window", SCREEN);
    }

    /**
     * 精彩福利 主页点击奖励页
     */
    public static void rewardsClickPage() {
        // The section string matches the SCREEN value "rewards", so the first and fourth arguments
        // here are the same text.
        BuiredLogUploadHelper.logEvent("rewards", "click", "page", SCREEN);
    }

    /**
     * 精彩福利 主页浏览奖励页
     */
    public static void rewardsViewPage() {
        // Has the same section and target as rewardsClickPage; only the action "view" instead of
        // "click" separates the two.
        BuiredLogUploadHelper.logEvent("rewards", "view", "page", SCREEN);
    }

    /**
     * 精彩福利 规则点击知道了
     */
    public static void rulesClickKnow() {
        BuiredLogUploadHelper.logEvent("rules", "click", "know", SCREEN);
    }

    /**
     * 精彩福利 规则详情
     */
    public static void rulesShowActive() {
        BuiredLogUploadHelper.logEvent("rules", "show", "active", SCREEN);
    }

    /**
     * 分享升级 返回关闭
     */
    public static void shareClickClose() {
        BuiredLogUploadHelper.logEvent("share", "click", "close", SCREEN);
    }


    /**
     * 分享升级 点击看
     */
    public static void shareClickWatch() {
        BuiredLogUploadHelper.logEvent("share", "click", "watch", SCREEN);
    }

    /**
     * 分享升级 展示
     */
    public static void shareShowShareShow() {
        // The target is "share_show" rather than a shorter word, so the full descriptor is
        // share/show/share_show.
        BuiredLogUploadHelper.logEvent("share", "show", "share_show", SCREEN);
    }

    /**
     * 签到升级 Automatic 点击
     */
    public static void signClickAutomatic() {
        // The four sign clicks (automatic, immediately, make_up, more) send no payload, so the
        // target string alone identifies the button.
        BuiredLogUploadHelper.logEvent("sign", "click", "automatic", SCREEN);
    }

    /**
     * 签到升级 Immediately(快速签到)点击
     */
    public static void signClickImmediately() {
        BuiredLogUploadHelper.logEvent("sign", "click", "immediately", SCREEN);
    }

    /**
     * 签到升级 补签按钮点击
     */
    public static void signClickMakeUp() {
        BuiredLogUploadHelper.logEvent("sign", "click", "make_up", SCREEN);
    }

    /**
     * 签到升级 More...(查看更多任务)点击
     */
    public static void signClickMore() {
        BuiredLogUploadHelper.logEvent("sign", "click", "more", SCREEN);
    }

    /**
     * 签到过渡失败弹窗 升级 点击关闭
     */
    public static void signFailedClickClose() {
        BuiredLogUploadHelper.logEvent("sign_failed", "click", "close", SCREEN);
    }

    /**
     * 签到过渡失败弹窗 升级 点击重试
     */
    public static void signFailedClickRetry() {
        BuiredLogUploadHelper.logEvent("sign_failed", "click", "retry", SCREEN);
    }

    /**
     * 签到过渡失败弹窗 升级 展示
     */
    public static void signFailedShowFailed() {
        // The sign_failed section has two show events: "failed" for the popup here and "toast" in
        // signFailedShowToast. The target is the only way to tell them apart.
        BuiredLogUploadHelper.logEvent("sign_failed", "show", "failed", SCREEN);
    }

    /**
     * 签到失败 Toast 展示
     */
    public static void signFailedShowToast() {
        BuiredLogUploadHelper.logEvent("sign_failed", "show", "toast", SCREEN);
    }

    /**
     * 精彩福利 签到成功贴片关闭点击
     */
    public static void signSuccessfulClickClose() {
        // The sign_successful events follow the same click/close, click/watch, show pattern as the
        // share events, but under their own section.
        BuiredLogUploadHelper.logEvent("sign_successful", "click", "close", SCREEN);
    }

    /**
     * 精彩福利 签到成功弹窗 升级 点击看
     */
    public static void signSuccessfulClickWatch() {
        BuiredLogUploadHelper.logEvent("sign_successful", "click", "watch", SCREEN);
    }

    /**
     * 精彩福利 签到成功 升级 展示
     */
    public static void signSuccessfulShowSuccess() {
        BuiredLogUploadHelper.logEvent("sign_successful", "show", "success", SCREEN);
    }

    /**
     * 精彩福利 任务 升级 点击领取
     */
    public static void tasksClickClaim(String taskLabel) {
        HashMap<String, String> map = new HashMap<>();
        map.put("taskLabel", taskLabel);
        // The five tasks methods all send the caller's taskLabel under "taskLabel".
        // tasksClickClaim and tasksShowClaim differ only in the action string.
        BuiredLogUploadHelper.logEvent("tasks", "click", "claim", SCREEN, map);
    }

    /**
     * 精彩福利 任务 升级 点击前往
     */
    public static void tasksClickGo(String taskLabel) {
        HashMap<String, String> map = new HashMap<>();
        map.put("taskLabel", taskLabel);
        BuiredLogUploadHelper.logEvent("tasks", "click", "go", SCREEN, map);
    }


    /**
     * 精彩福利 任务 升级 展示领取
     */
    public static void tasksShowClaim(String taskLabel) {
        HashMap<String, String> map = new HashMap<>();
        map.put("taskLabel", taskLabel);
        BuiredLogUploadHelper.logEvent("tasks", "show", "claim", SCREEN, map);
    }


    /**
     * 精彩福利 任务 升级 领取成功弹框展现
     */
    public static void tasksShowClaimSuccessDialog(String taskLabel) {
        HashMap<String, String> map = new HashMap<>();
        map.put("taskLabel", taskLabel);
        // The target "claim_success_dialog" separates the success popup from the plain "claim"
        // display in tasksShowClaim, while the label key stays the same.
        BuiredLogUploadHelper.logEvent("tasks", "show", "claim_success_dialog", SCREEN, map);
    }


    /**
     * 精彩福利 任务 升级 卡片疑问展现
     */
    public static void tasksShowDoubt(String taskLabel) {
        HashMap<String, String> map = new HashMap<>();
        map.put("taskLabel", taskLabel);
        // Logs the "doubt" display on a task card. The clicks in that doubt dialog are logged by
        // doubtClickCancel and doubtClickGo, which use the same taskLabel key.
        BuiredLogUploadHelper.logEvent("tasks", "show", "doubt", SCREEN, map);
    }

}
