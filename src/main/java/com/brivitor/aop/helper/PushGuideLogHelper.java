/*
 * Static helpers that each send one fixed tracking event through BuiredLogUploadHelper.logEvent,
 * and every event is tagged with the screen key SCREEN. The dialog and page exposure methods pass
 * the shown element's key as the third argument, after "dialog" or a page key. The matching click
 * methods pass that same key as the first argument, so a dialog's view event and its click events
 * share one string. Methods that take a type or content argument put it into a fresh extension map
 * as its only entry. pushPermissionStatusReport is the only stateful method: it keeps the last
 * reported permission value in static fields and reports only on the first call and on later
 * changes.
 */
package com.brivitor.aop.helper;

import com.brivitor.aop.buired.BuiredLogUploadHelper;

import java.util.HashMap;

/**
 * 埋点：推送引导相关页面和动作。
 * 统一 screen = push-guide。
 */
public class PushGuideLogHelper {

    /**
     * Shared by every event below, so all of them land under one screen key.
     */
    private static final String SCREEN = "push-guide";

    /**
     * Starts true, so the very first pushPermissionStatusReport call always reports whatever its
     * value is; it is cleared on that call and nothing in this class sets it back to true.
     */
    private static boolean firstReportPushPermission = true;
    /**
     * Last reported value, compared only after firstReportPushPermission has been cleared, so its
     * default false never suppresses the first report.
     */
    private static boolean pushPermissionStatus;

    private PushGuideLogHelper() {
    }

    // ==================== Dialog 触发 ====================

    /** 埋点：push-guide-h5-first 弹窗出现 */
    public static void dialogViewPushGuideH5First() {
        BuiredLogUploadHelper.logEvent("dialog", "view", "push-guide-h5-first", SCREEN);
    }

    /** 埋点：push-guide-h5-addtohome 弹窗出现 */
    public static void dialogViewPushGuideH5Addtohome() {
        BuiredLogUploadHelper.logEvent("dialog", "view", "push-guide-h5-addtohome", SCREEN);
    }

    /** 埋点：push-guide-home 弹窗出现 */
    public static void dialogViewPushGuideHome() {
        BuiredLogUploadHelper.logEvent("dialog", "view", "push-guide-home", SCREEN);
    }

    /** 埋点：push-guide-reward 弹窗出现 */
    public static void dialogViewPushGuideReward(String type) {
        // The type value goes into the map unchanged, null included, since HashMap accepts null
        // values.
        HashMap<String, String> extend = new HashMap<>();
        extend.put("type", type);
        BuiredLogUploadHelper.logEvent("dialog", "view", "push-guide-reward", SCREEN, extend);
    }

    // ==================== Dialog 操作 ====================

    /** 埋点：push-guide-h5-first 点击开启 */
    public static void pushGuideH5FirstClickOpen() {
        // The dialog key that was the third argument of its view event is the first argument here,
        // with the button key third.
        BuiredLogUploadHelper.logEvent("push-guide-h5-first", "btn_click", "open", SCREEN);
    }

    /** 埋点：push-guide-h5-first 点击关闭 */
    public static void pushGuideH5FirstClickClose() {
        BuiredLogUploadHelper.logEvent("push-guide-h5-first", "btn_click", "close", SCREEN);
    }

    /** 埋点：push-guide-h5-addtohome 点击确认 */
    public static void pushGuideH5AddtohomeClickConfirm() {
        BuiredLogUploadHelper.logEvent("push-guide-h5-addtohome", "btn_click", "confirm", SCREEN);
    }

    /** 埋点：push-guide-h5-addtohome 点击关闭 */
    public static void pushGuideH5AddtohomeClickClose() {
        BuiredLogUploadHelper.logEvent("push-guide-h5-addtohome", "btn_click", "close", SCREEN);
    }

    /** 埋点：push-guide-home 点击开启 */
    public static void pushGuideHomeClickOpen() {
        BuiredLogUploadHelper.logEvent("push-guide-home", "btn_click", "open", SCREEN);
    }

    /** 埋点：push-guide-home 点击关闭 */
    public static void pushGuideHomeClickClose() {
        BuiredLogUploadHelper.logEvent("push-guide-home", "btn_click", "close", SCREEN);
    }

    /** 埋点：push-guide-reward 点击开启 */
    public static void pushGuideRewardClickOpen(String type) {
        HashMap<String, String> extend = new HashMap<>();
        extend.put("type", type);
        BuiredLogUploadHelper.logEvent("push-guide-reward", "btn_click", "open", SCREEN, extend);
    }

    /** 埋点：push-guide-reward 点击关闭 */
    public static void pushGuideRewardClickClose(String type) {
        HashMap<String, String> extend = new HashMap<>();
        extend.put("type", type);
        BuiredLogUploadHelper.logEvent("push-guide-reward", "btn_click", "close", SCREEN, extend);
    }

    // ==================== 页面曝光 ====================

    /** 埋点：消息中心 message-center 推送引导消息展示 */
    public static void messageCenterViewPushGuideMsg() {
        BuiredLogUploadHelper.logEvent("message-center", "view", "push-guide-msg", SCREEN);
    }

    /** 埋点：设置页 settings 推送引导项展示 */
    public static void settingsViewPushGuideSetting() {
        BuiredLogUploadHelper.logEvent("settings", "view", "push-guide-setting", SCREEN);
    }

    /** 埋点：奖励中心 reward-center 推送引导任务展示 */
    public static void rewardCenterViewPushGuideTask() {
        BuiredLogUploadHelper.logEvent("reward-center", "view", "push-guide-task", SCREEN);
    }

    // ==================== 用户操作 ====================

    /** 埋点：推送引导消息 push-guide-msg 点击开启 */
    public static void pushGuideMsgClickOpen() {
        BuiredLogUploadHelper.logEvent("push-guide-msg", "btn_click", "open", SCREEN);
    }

    /** 埋点：设置页引导项 push-guide-setting 点击开启 */
    public static void pushGuideSettingClickOpen() {
        BuiredLogUploadHelper.logEvent("push-guide-setting", "btn_click", "open", SCREEN);
    }

    /** 埋点：设置页引导项 push-guide-setting 点击关闭 */
    public static void pushGuideSettingClickClose() {
        BuiredLogUploadHelper.logEvent("push-guide-setting", "btn_click", "close", SCREEN);
    }

    /** 埋点：奖励中心任务 push-guide-task 点击开启 */
    public static void pushGuideTaskClickOpen() {
        BuiredLogUploadHelper.logEvent("push-guide-task", "btn_click", "open", SCREEN);
    }

    // ==================== 推送点击 ====================

    /** 埋点：推送通知 push-notify 点击打开 */
    public static void pushNotifyClickOpen(String content) {
        HashMap<String, String> extend = new HashMap<>();
        // The notification content is put into the map as passed, null included.
        extend.put("content", content);
        BuiredLogUploadHelper.logEvent("push-notify", "push_click", "open", SCREEN, extend);
    }

    // ==================== 权限状态 ====================

    /** 埋点：推送权限状态上报（首次或状态变化时上报）。push_type 固定为 native */
    public static void pushPermissionStatusReport(boolean isOpen) {
        // Reports when this is the first call or when the value differs from the last report; for
        // example, calls with true, true, false send on, then nothing, then off.
        if (firstReportPushPermission || isOpen != pushPermissionStatus) {
            firstReportPushPermission = false;
            // Stored before sending, so the next call compares against this value.
            pushPermissionStatus = isOpen;
            HashMap<String, String> extend = new HashMap<>();
            if (isOpen) {
                extend.put("status", "on");
            } else {
                extend.put("status", "off");
            }
            extend.put("push_type", "native");
            BuiredLogUploadHelper.logEvent("device", "report", "push-permission-status", SCREEN, extend);
        }
    }
}
