/*
 * The analytics events of the play screen, written from PlayActivity's calls. Each goes to
 * BuiredLogUploadHelper as category, action, label and screen "CloudPhonePlay", the way the other
 * version's play fragment logs them (its @BuriedTrace labels pro, simple, camera, PiP, easy_switch
 * and its first_fram, success, fail and exit events). Connect, fail and exit events of a pad that
 * is not of a high grade are logged under the action play_free, all others under play.
 */
package app.core;

import com.brivitor.aop.buired.BuiredLogUploadHelper;

import java.util.Map;

public abstract class PlayTracker {
    public static final String SCREEN = "CloudPhonePlay";

    public static void trackPageEnter() {
        BuiredLogUploadHelper.logEvent("page", "view", SCREEN, SCREEN);
    }

    public static void trackFirstEnter() {
        BuiredLogUploadHelper.logEvent("cloud_phone", "enter", "first", SCREEN);
    }

    public static void trackShowControlBars() {
        BuiredLogUploadHelper.logEvent("control", "mode", "pro", SCREEN);
    }

    public static void trackShowFloatBall() {
        BuiredLogUploadHelper.logEvent("control", "mode", "simple", SCREEN);
    }

    public static void trackOpenCamera() {
        func("camera");
    }

    public static void trackFloatWindow() {
        func("PiP");
    }

    public static void trackPadList() {
        func("easy_switch");
    }

    public static void trackCloudGameMenu() {
        func("cloud_game_menu");
    }

    public static void trackPlayModeDefault() {
        func("play_mode_default");
    }

    public static void trackPlayModeSwitched() {
        func("play_mode_switched");
    }

    public static void trackLineSwitchAuto() {
        func("line_switch_auto");
    }

    public static void trackLineSwitchDefault() {
        func("line_switch_default");
    }

    public static void trackLaunchProgress() {
        func("launch_progress");
    }

    public static void trackNewGuide() {
        func("new_guide");
    }

    public static void trackGuideStep(int step) {
        BuiredLogUploadHelper.logEvent("guide", "step", String.valueOf(step), SCREEN);
    }

    public static void trackGuideSkip(Integer step) {
        BuiredLogUploadHelper.logEvent("guide", "skip", String.valueOf(step), SCREEN);
    }

    public static void trackFirstFrame(Map<String, String> params) {
        BuiredLogUploadHelper.logEvent("control", "play", "first_fram", SCREEN, params);
    }

    public static void trackConnected(boolean freePad, Map<String, String> params) {
        BuiredLogUploadHelper.logEvent("control", playAction(freePad), "success", SCREEN, params);
    }

    public static void trackConnectFail(boolean freePad, Map<String, String> params) {
        BuiredLogUploadHelper.logEvent("control", playAction(freePad), "fail", SCREEN, params);
    }

    public static void trackPlayTime(boolean freePad, Map<String, String> params) {
        BuiredLogUploadHelper.logEvent("control", playAction(freePad), "exit", SCREEN, params);
    }

    /** The error code itself is the label. */
    public static void trackPlayError(int status, Map<String, String> params) {
        BuiredLogUploadHelper.logEvent("control", "control", String.valueOf(status), SCREEN, params);
    }

    private static void func(String label) {
        BuiredLogUploadHelper.logEvent("control", "func", label, SCREEN);
    }

    private static String playAction(boolean freePad) {
        return freePad ? "play_free" : "play";
    }
}
