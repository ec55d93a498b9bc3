/*
 * Static helpers that build a fresh extension map for each event and send it through
 * BuiredLogUploadHelper.logEvent under the screen key SCREEN, and every map carries client_type
 * android. Events are grouped by a first-argument key such as notification, explore_push, message,
 * cloudpop, homepop or rewards_push. The staged popups add show_stage, and their close clicks also
 * add reject_count. The only shared state is a volatile pending flag:
 * setPendingCloudPopPermissionCheck raises it, and a later consumePendingCloudPopPermissionCheck
 * call reports a cloud_exit success or fail at most once per raise.
 */
package com.brivitor.aop.helper;

import com.brivitor.aop.buired.BuiredLogUploadHelper;

import java.util.HashMap;

/**
 * 推送通知开关引导埋点。
 * <p>
 * 仅负责 push_guide 的打点方法。
 */
public class PushNotificationGuideLogHelper {

    /**
     * Every event in this class goes out under this screen key, which differs from the hyphenated
     * key in PushGuideLogHelper.
     */
    private static final String SCREEN = "push_guide";
    /**
     * Sent as client_type in every map; it is a constant and is not read from the device.
     */
    private static final String CLIENT_TYPE_ANDROID = "android";

    // --- guide_scene 取值 ---

    public static final String GUIDE_SCENE_CLOUD_EXIT = "cloud_exit";
    /**
     * These values fill the guide_scene field of the notification permission events; cloud_exit is
     * the one this class uses itself, in consumePendingCloudPopPermissionCheck.
     */
    public static final String GUIDE_SCENE_MESSAGE = "message";
    public static final String GUIDE_SCENE_DISCOVER = "discover";
    public static final String GUIDE_SCENE_HOME_FULLSCREEN = "home_fullscreen";
    public static final String GUIDE_SCENE_SAPPHIRE_CLAIM = "sapphire_claim";

    /** 标记：当前是否有待校验的 cloud_exit 权限状态 */
    private static volatile boolean sPendingCloudPopPermissionCheck;

    private PushNotificationGuideLogHelper() {
    }

    // ==================== 通知开关引导 (notification) ====================

    public static void notificationSuccessPermission(String guideScene, String guideType) {
        // guideScene is put as given, so a null scene becomes a null map value, while guideType is
        // left out entirely when null.
        HashMap<String, String> ext = new HashMap<>();
        ext.put("guide_scene", guideScene);
        ext.put("client_type", CLIENT_TYPE_ANDROID);
        if (guideType != null) ext.put("guide_type", guideType);
        BuiredLogUploadHelper.logEvent("notification", "success", "permission", SCREEN, ext);
    }

    /**
     * Builds the same map as the success event; only the action key differs, so the two can be
     * counted per scene and type.
     */
    public static void notificationFailPermission(String guideScene, String guideType) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("guide_scene", guideScene);
        ext.put("client_type", CLIENT_TYPE_ANDROID);
        if (guideType != null) ext.put("guide_type", guideType);
        BuiredLogUploadHelper.logEvent("notification", "fail", "permission", SCREEN, ext);
    }

    // ==================== explore_push ====================

    public static void explorePushShowGuide(int showStage) {
        // show_stage is sent as its decimal text, for example stage 2 becomes the string "2".
        HashMap<String, String> ext = new HashMap<>();
        ext.put("client_type", CLIENT_TYPE_ANDROID);
        ext.put("show_stage", String.valueOf(showStage));
        BuiredLogUploadHelper.logEvent("explore_push", "show", "guide", SCREEN, ext);
    }

    public static void explorePushClickClose(int showStage, int rejectCount) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("client_type", CLIENT_TYPE_ANDROID);
        ext.put("show_stage", String.valueOf(showStage));
        // reject_count is stringified like show_stage, so 3 rejections send "3".
        ext.put("reject_count", String.valueOf(rejectCount));
        BuiredLogUploadHelper.logEvent("explore_push", "click", "close", SCREEN, ext);
    }

    public static void explorePushClickEnable(int showStage, int rejectCount) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("client_type", CLIENT_TYPE_ANDROID);
        ext.put("show_stage", String.valueOf(showStage));
        // enable 不上报 reject_count
        BuiredLogUploadHelper.logEvent("explore_push", "click", "enable", SCREEN, ext);
    }

    // ==================== message ====================

    public static void messageShowGuide() {
        // The message-guide events carry no stage or count, only client_type.
        HashMap<String, String> ext = new HashMap<>();
        ext.put("client_type", CLIENT_TYPE_ANDROID);
        BuiredLogUploadHelper.logEvent("message", "show", "guide", SCREEN, ext);
    }

    public static void messageClickEnable() {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("client_type", CLIENT_TYPE_ANDROID);
        BuiredLogUploadHelper.logEvent("message", "click", "enable", SCREEN, ext);
    }

    public static void messageClickClose() {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("client_type", CLIENT_TYPE_ANDROID);
        BuiredLogUploadHelper.logEvent("message", "click", "close", SCREEN, ext);
    }

    // ==================== cloudpop ====================

    public static void cloudpopShowPicture() {
        // The picture show and animation view events carry only client_type, unlike the disconnect
        // guide below, which adds show_stage.
        HashMap<String, String> ext = new HashMap<>();
        ext.put("client_type", CLIENT_TYPE_ANDROID);
        BuiredLogUploadHelper.logEvent("cloudpop", "show", "picture", SCREEN, ext);
    }

    public static void cloudpopViewAnimation() {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("client_type", CLIENT_TYPE_ANDROID);
        BuiredLogUploadHelper.logEvent("cloudpop", "view", "animation", SCREEN, ext);
    }

    public static void cloudpopShowDisconnectGuide(int showStage) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("client_type", CLIENT_TYPE_ANDROID);
        ext.put("show_stage", String.valueOf(showStage));
        BuiredLogUploadHelper.logEvent("cloudpop", "show", "disconnect_guide", SCREEN, ext);
    }

    public static void cloudpopClickEnable(int showStage, int rejectCount) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("client_type", CLIENT_TYPE_ANDROID);
        ext.put("show_stage", String.valueOf(showStage));
        // enable 不上报 reject_count
        BuiredLogUploadHelper.logEvent("cloudpop", "click", "enable", SCREEN, ext);
    }

    /**
     * Sends the same fields as explorePushClickClose under the cloudpop key.
     */
    public static void cloudpopClickClose(int showStage, int rejectCount) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("client_type", CLIENT_TYPE_ANDROID);
        ext.put("show_stage", String.valueOf(showStage));
        ext.put("reject_count", String.valueOf(rejectCount));
        BuiredLogUploadHelper.logEvent("cloudpop", "click", "close", SCREEN, ext);
    }

    // ==================== homepop ====================

    public static void homepopShowGuide(int showStage) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("client_type", CLIENT_TYPE_ANDROID);
        ext.put("show_stage", String.valueOf(showStage));
        BuiredLogUploadHelper.logEvent("homepop", "show", "guide", SCREEN, ext);
    }

    public static void homepopClickEnable(int showStage, int rejectCount) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("client_type", CLIENT_TYPE_ANDROID);
        ext.put("show_stage", String.valueOf(showStage));
        // enable 不上报 reject_count
        BuiredLogUploadHelper.logEvent("homepop", "click", "enable", SCREEN, ext);
    }

    /**
     * Sends the same fields as the cloudpop close event under the homepop key, with both numeric
     * fields.
     */
    public static void homepopClickClose(int showStage, int rejectCount) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("client_type", CLIENT_TYPE_ANDROID);
        ext.put("show_stage", String.valueOf(showStage));
        ext.put("reject_count", String.valueOf(rejectCount));
        BuiredLogUploadHelper.logEvent("homepop", "click", "close", SCREEN, ext);
    }

    // ==================== rewards_push ====================

    public static void rewardsPushShowGuide(String guideType) {
        // guideType is put even when null, unlike the notification events, which omit a null
        // guideType.
        HashMap<String, String> ext = new HashMap<>();
        ext.put("client_type", CLIENT_TYPE_ANDROID);
        ext.put("guide_type", guideType);
        BuiredLogUploadHelper.logEvent("rewards_push", "show", "guide", SCREEN, ext);
    }

    /**
     * Sends the same fields as the show event, with only the action key changed.
     */
    public static void rewardsPushClickEnable(String guideType, int showStage) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("client_type", CLIENT_TYPE_ANDROID);
        ext.put("guide_type", guideType);
        BuiredLogUploadHelper.logEvent("rewards_push", "click", "enable", SCREEN, ext);
    }

    // ==================== 云端退出流程辅助 ====================

    /** 记录待校验标记 */
    public static void setPendingCloudPopPermissionCheck() {
        // A volatile write, so a consume call on another thread sees the flag; repeated sets
        // before a consume still yield one report.
        sPendingCloudPopPermissionCheck = true;
    }

    /**
     * 若有待校验标记，则清除标记并按授权结果上报 cloud_exit 场景
     *
     * @param granted {@code true} 上报 success；{@code false} 上报 fail
     */
    public static void consumePendingCloudPopPermissionCheck(boolean granted) {
        // With no pending flag nothing is reported, so consume calls not preceded by
        // setPendingCloudPopPermissionCheck have no effect.
        if (!sPendingCloudPopPermissionCheck) {
            return;
        }
        // Cleared before reporting, so a second consume call sends nothing, whatever its result,
        // until the flag is set again.
        sPendingCloudPopPermissionCheck = false;
        if (granted) {
            // Passes a null guideType, so the report carries only guide_scene cloud_exit and
            // client_type.
            notificationSuccessPermission(GUIDE_SCENE_CLOUD_EXIT, null);
        } else {
            notificationFailPermission(GUIDE_SCENE_CLOUD_EXIT, null);
        }
    }
}
