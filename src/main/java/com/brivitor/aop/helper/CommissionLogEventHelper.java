/*
 * Reports referral and commission events, such as invite-code dialogs, the CPS entry, CPS sharing
 * and the bind-result dialogs, by forwarding a fixed triple of strings to
 * BuiredLogUploadHelper.logEvent. Every call uses the screen "commission". Calls either pass no
 * map or pass a fresh map of extra string parameters. Null inputs are turned into "" before they
 * go into a map, so no map value is ever null. The class holds no state, so the methods can be
 * called in any order.
 */
package com.brivitor.aop.helper;

import com.brivitor.aop.buired.BuiredLogUploadHelper;

import java.util.HashMap;

/**
 * 返佣模块事件上报
 *
 * bind 弹窗拆分为 bind_success / bind_failed。
 */
public class CommissionLogEventHelper {

    /**
     * This is passed as the screen argument of every event in this class.
     */
    private static final String SCREEN = "commission";

    /**
     * These are values for the from parameter, though the methods accept any string.
     */
    public static final String FROM_HOME = "home";
    public static final String FROM_MINE = "mine";
    public static final String FROM_REWARDS = "rewards";
    public static final String FROM_LOGIN = "login";

    /**
     * The private constructor stops instances; every member is static.
     */
    private CommissionLogEventHelper() {
    }

    // ── 填写邀请码 (invite_code) ─────────────────────────────

    private static HashMap<String, String> fromMap(String from) {
        // A new map is built on every call, so callers such as inviteCodeShowBindFailed can add
        // keys without affecting other events.
        HashMap<String, String> map = new HashMap<>();
        map.put("from", from != null ? from : "");
        return map;
    }

    /** 填写邀请码 show/pop */
    public static void inviteCodeShowPop(String from) {
        // The three strings follow the pattern in the method comments: the module, then show or
        // click, then the element.
        BuiredLogUploadHelper.logEvent(
                "invite_code",
                "show",
                "pop",
                SCREEN, fromMap(from));
    }

    /** 填写邀请码 click get */
    public static void inviteCodeClickGet(String from) {
        BuiredLogUploadHelper.logEvent(
                "invite_code",
                "click",
                "get",
                SCREEN, fromMap(from));
    }

    /** 填写邀请码 click bind */
    public static void inviteCodeClickBind(String from) {
        BuiredLogUploadHelper.logEvent(
                "invite_code",
                "click",
                "bind",
                SCREEN, fromMap(from));
    }

    /** 填写邀请码 show/bind_success */
    public static void inviteCodeShowBindSuccess(String from) {
        BuiredLogUploadHelper.logEvent(
                "invite_code",
                "show",
                "bind_success",
                SCREEN, fromMap(from));
    }

    /** 填写邀请码 click close */
    public static void inviteCodeClickClose(String from) {
        BuiredLogUploadHelper.logEvent(
                "invite_code",
                "click",
                "close",
                SCREEN, fromMap(from));
    }

    /** 邀请码绑定失败 show/bind_failed（附 mescode） */
    public static void inviteCodeShowBindFailed(String mescode, String from) {
        // The map starts from fromMap, so this event carries both from and mescode.
        HashMap<String, String> map = fromMap(from);
        map.put("mescode", mescode != null ? mescode : "");
        BuiredLogUploadHelper.logEvent(
                "invite_code",
                "show",
                "bind_failed",
                SCREEN, map);
    }

    /** 邀请码小标签 show/tag */
    public static void inviteCodeShowTag() {
        // This uses the overload without a map, so no from value is sent.
        BuiredLogUploadHelper.logEvent(
                "invite_code",
                "show",
                "tag",
                SCREEN);
    }

    /** 邀请码 click entrance */
    public static void inviteCodeClickEntrance() {
        BuiredLogUploadHelper.logEvent(
                "invite_code",
                "click",
                "entrance",
                SCREEN);
    }

    // ── CPS 入口 (cps_entry) ──────────────────

    /** CPS 入口 show/data */
    public static void cpsEntryShowData(String from) {
        BuiredLogUploadHelper.logEvent(
                "cps_entry", "show",
                "data",
                SCREEN, fromMap(from));
    }

    /** CPS 入口 show/default */
    public static void cpsEntryShowDefault(String from) {
        BuiredLogUploadHelper.logEvent(
                "cps_entry", "show",
                "default",
                SCREEN, fromMap(from));
    }

    /** CPS 入口 show/countdown（附 countdown_left） */
    public static void cpsEntryShowCountdown(String from, int countdownLeft) {
        // The map is built inline with the same from handling as fromMap, plus countdown_left. For
        // example, 30 is sent as "30".
        HashMap<String, String> map = new HashMap<>();
        map.put("from", from != null ? from : "");
        map.put("countdown_left", String.valueOf(countdownLeft));
        BuiredLogUploadHelper.logEvent(
                "cps_entry", "show",
                "countdown",
                SCREEN, map);
    }

    /** CPS 入口 click countdown */
    public static void cpsEntryClickCountdown(String from) {
        BuiredLogUploadHelper.logEvent(
                "cps_entry", "click",
                "countdown",
                SCREEN, fromMap(from));
    }

    /** CPS 入口 click entrance（附 from） */
    public static void cpsEntryClickEntrance(String from) {
        // The resulting map is the same as the one fromMap(from) returns.
        HashMap<String, String> map = new HashMap<>();
        map.put("from", from != null ? from : "");
        BuiredLogUploadHelper.logEvent(
                "cps_entry", "click",
                "entrance",
                SCREEN, map);
    }

    // ── CPS 分享 (cps_share) ──────────────────

    /** CPS 分享 show/pop */
    public static void cpsShareShowPop() {
        BuiredLogUploadHelper.logEvent(
                "cps_share", "show",
                "pop",
                SCREEN);
    }

    /** CPS 分享 click cancel */
    public static void cpsShareClickCancel() {
        BuiredLogUploadHelper.logEvent(
                "cps_share",
                "click",
                "cancel",
                SCREEN);
    }

    /** CPS 分享 click share_app（附 app） */
    public static void cpsShareClickShareApp(String app) {
        HashMap<String, String> map = new HashMap<>();
        // A null app name is sent as "".
        map.put("app", app != null ? app : "");
        BuiredLogUploadHelper.logEvent(
                "cps_share", "click",
                "share_app",
                SCREEN, map);
    }

    // ── 绑定邀请码弹窗（bind_success / bind_failed） ───────

    /** 绑定成功 show/pop */
    public static void bindSuccessShowPop(String from) {
        // The map holds only from, just as fromMap would build it.
        HashMap<String, String> map = new HashMap<>();
        map.put("from", from != null ? from : "");
        BuiredLogUploadHelper.logEvent(
                "bind_success", "show",
                "pop",
                SCREEN, map);
    }

    /** 绑定成功 click redeem */
    public static void bindSuccessClickRedeem(String from) {
        BuiredLogUploadHelper.logEvent(
                "bind_success", "click",
                "redeem",
                SCREEN, fromMap(from));
    }

    /** 绑定成功 click close */
    public static void bindSuccessClickClose(String from) {
        BuiredLogUploadHelper.logEvent(
                "bind_success",
                "click",
                "close",
                SCREEN, fromMap(from));
    }

    /** 绑定失败 show/pop（附 mescode） */
    public static void bindFailedShowPop(String mescode) {
        // bind_failed events carry only mescode and no from, unlike invite_code bind_failed.
        BuiredLogUploadHelper.logEvent(
                "bind_failed", "show",
                "pop",
                SCREEN, mescodeMap(mescode));
    }

    private static HashMap<String, String> mescodeMap(String mescode) {
        // This helper builds a fresh single-entry map per call, with null mapped to "".
        HashMap<String, String> map = new HashMap<>();
        map.put("mescode", mescode != null ? mescode : "");
        return map;
    }

    /** 绑定失败 click close */
    public static void bindFailedClickClose(String mescode) {
        // The close click reuses the same mescode map so it can be tied to the failure shown.
        BuiredLogUploadHelper.logEvent(
                "bind_failed",
                "click",
                "close",
                SCREEN, mescodeMap(mescode));
    }

    /** 绑定失败 click more（附 mescode） */
    public static void bindFailedClickMore(String mescode) {
        // Like the other bind_failed events, this sends mescode and no from.
        BuiredLogUploadHelper.logEvent(
                "bind_failed", "click",
                "more",
                SCREEN, mescodeMap(mescode));
    }
}
