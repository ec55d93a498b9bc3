/*
 * Static helpers for guide events that send through BuiredLogUploadHelper.logEvent under one
 * screen key. Events are grouped by first-argument keys such as guide_need_anchor,
 * guide_task_prepare, guide_floating, guide_media, guide_local_app, guide_install and
 * guide_center. Most extension maps start from sceneMap, which holds scene_id and scene_name;
 * floatingMap and appNameMap are further shared builders. Each call gets a fresh map, so a caller
 * that adds keys never affects other events. Every string argument becomes an empty string when
 * null, so map values are never null, except that error_code in localAppResult is left out when
 * null or empty. Tab switches and plain button clicks send no map at all.
 */
package com.brivitor.aop.helper;

import com.brivitor.aop.buired.BuiredLogUploadHelper;

import java.util.HashMap;

/**
 * 新手设备引导页埋点。
 * <p>
 * 仅负责 guide_* 的打点方法。
 */
public final class SceneGuideLogEventHelper {

    /**
     * Shared by all events here, so every event in this class is reported under this one screen
     * key as written.
     */
    private static final String SCREEN = "NewUserPlayGuid";

    private SceneGuideLogEventHelper() {
    }

    /** guide_need_anchor / view / anchor */
    public static void anchorView(long sceneId, String sceneName) {
        // The map holds only scene_id and scene_name; a sceneId of 0 is still sent as "0" rather
        // than omitted.
        BuiredLogUploadHelper.logEvent("guide_need_anchor", "view", "anchor", SCREEN,
                sceneMap(sceneId, sceneName));
    }

    /** guide_need_anchor / btn_click / close */
    public static void anchorClickClose(long sceneId, String sceneName) {
        // Close sends the same scene fields as the anchor view event above.
        BuiredLogUploadHelper.logEvent("guide_need_anchor", "btn_click", "close", SCREEN,
                sceneMap(sceneId, sceneName));
    }

    /** guide_need_anchor / btn_click / tab_local */
    public static void anchorClickTabLocal() {
        // Tab switches carry no scene context and use the four-argument logEvent with no map.
        BuiredLogUploadHelper.logEvent("guide_need_anchor", "btn_click", "tab_local", SCREEN);
    }

    /** guide_need_anchor / btn_click / tab_popular */
    public static void anchorClickTabPopular() {
        BuiredLogUploadHelper.logEvent("guide_need_anchor", "btn_click", "tab_popular", SCREEN);
    }

    /** guide_need_anchor / btn_click / select_target */
    public static void anchorClickSelectTarget(long sceneId, String sceneName, String gameName) {
        // Starts from the scene map and adds game_name, so the target event has three keys.
        HashMap<String, String> extend = sceneMap(sceneId, sceneName);
        extend.put("game_name", gameName == null ? "" : gameName);
        BuiredLogUploadHelper.logEvent("guide_need_anchor", "btn_click", "select_target", SCREEN, extend);
    }

    /** guide_need_anchor / btn_click / install_submit */
    public static void anchorClickInstallSubmit(int selectedCount, String appList) {
        // Submitting the install carries no scene fields, only the count as text and the app list
        // text as passed.
        HashMap<String, String> extend = new HashMap<>();
        extend.put("selected_count", String.valueOf(selectedCount));
        extend.put("app_list", appList == null ? "" : appList);
        BuiredLogUploadHelper.logEvent("guide_need_anchor", "btn_click", "install_submit", SCREEN, extend);
    }

    /** guide_need_anchor / btn_click / skip_setup */
    public static void anchorClickSkipSetup(long sceneId, String sceneName) {
        BuiredLogUploadHelper.logEvent("guide_need_anchor", "btn_click", "skip_setup", SCREEN,
                sceneMap(sceneId, sceneName));
    }

    /** guide_task_prepare / view / prepare */
    public static void taskPrepareView(long sceneId, String sceneName, String renderMode) {
        // render_mode is added on top of the scene fields; floatingMap adds the same key with the
        // same null rule.
        HashMap<String, String> extend = sceneMap(sceneId, sceneName);
        extend.put("render_mode", renderMode == null ? "" : renderMode);
        BuiredLogUploadHelper.logEvent("guide_task_prepare", "view", "prepare", SCREEN, extend);
    }

    /** guide_task_prepare / btn_click / close */
    public static void taskPrepareClickClose() {
        BuiredLogUploadHelper.logEvent("guide_task_prepare", "btn_click", "close", SCREEN);
    }

    /** guide_task_prepare / btn_click / got_it */
    public static void taskPrepareClickGotIt() {
        // Close, got it and back on the prepare step send no map, unlike the app-level buttons
        // below.
        BuiredLogUploadHelper.logEvent("guide_task_prepare", "btn_click", "got_it", SCREEN);
    }

    /** guide_task_prepare / btn_click / back */
    public static void taskPrepareClickBack() {
        BuiredLogUploadHelper.logEvent("guide_task_prepare", "btn_click", "back", SCREEN);
    }

    /** guide_task_prepare / btn_click / pause_app */
    public static void taskPrepareClickPauseApp(String appName) {
        // Pause, resume and retry each send a map with app_name alone and differ only in the
        // target key.
        BuiredLogUploadHelper.logEvent("guide_task_prepare", "btn_click", "pause_app", SCREEN, appNameMap(appName));
    }

    /** guide_task_prepare / btn_click / resume_app */
    public static void taskPrepareClickResumeApp(String appName) {
        BuiredLogUploadHelper.logEvent("guide_task_prepare", "btn_click", "resume_app", SCREEN, appNameMap(appName));
    }

    /** guide_task_prepare / btn_click / retry_app */
    public static void taskPrepareClickRetryApp(String appName) {
        BuiredLogUploadHelper.logEvent("guide_task_prepare", "btn_click", "retry_app", SCREEN, appNameMap(appName));
    }

    /** guide_floating / view / floating_tutorial */
    public static void floatingView(long sceneId, String sceneName, String renderMode, String gameName) {
        // View and close share floatingMap, so both events carry the same four fields for one
        // floating tutorial.
        BuiredLogUploadHelper.logEvent("guide_floating", "view", "floating_tutorial", SCREEN,
                floatingMap(sceneId, sceneName, renderMode, gameName));
    }

    /** guide_floating / btn_click / close */
    public static void floatingClickClose(long sceneId, String sceneName, String renderMode, String gameName) {
        BuiredLogUploadHelper.logEvent("guide_floating", "btn_click", "close", SCREEN,
                floatingMap(sceneId, sceneName, renderMode, gameName));
    }

    /** guide_media / duration / video_playback */
    public static void mediaDuration(String mediaSessionId, long playTimeMs, String sceneType,
                                     long sceneId, String sceneName, String gameName) {
        // play_time_ms is the raw millisecond count as text, for example 1500 stays "1500" with no
        // unit conversion.
        HashMap<String, String> extend = sceneMap(sceneId, sceneName);
        extend.put("media_session_id", mediaSessionId == null ? "" : mediaSessionId);
        extend.put("play_time_ms", String.valueOf(playTimeMs));
        extend.put("scene_type", sceneType == null ? "" : sceneType);
        extend.put("game_name", gameName == null ? "" : gameName);
        BuiredLogUploadHelper.logEvent("guide_media", "duration", "video_playback", SCREEN, extend);
    }

    /** guide_local_app / result / local_scan */
    public static void localAppResult(String scanResult, String errorCode) {
        HashMap<String, String> extend = new HashMap<>();
        extend.put("scan_result", scanResult == null ? "" : scanResult);
        // error_code is added only for a non-null, non-empty value, so a call with null or ""
        // sends scan_result alone.
        if (errorCode != null && !errorCode.isEmpty()) {
            extend.put("error_code", errorCode);
        }
        BuiredLogUploadHelper.logEvent("guide_local_app", "result", "local_scan", SCREEN, extend);
    }

    /** guide_local_app / btn_click / allow_scan */
    public static void localAppClickAllowScan() {
        // The local scan buttons send no map; only the scan result event carries data.
        BuiredLogUploadHelper.logEvent("guide_local_app", "btn_click", "allow_scan", SCREEN);
    }

    /** guide_local_app / btn_click / retry_scan */
    public static void localAppClickRetryScan() {
        BuiredLogUploadHelper.logEvent("guide_local_app", "btn_click", "retry_scan", SCREEN);
    }

    /** guide_local_app / btn_click / view_popular */
    public static void localAppClickViewPopular() {
        BuiredLogUploadHelper.logEvent("guide_local_app", "btn_click", "view_popular", SCREEN);
    }

    /** guide_install / fail / app_prepare */
    public static void installFail(long sceneId, String sceneName, String appName, String errorCode) {
        // Unlike localAppResult, error_code is always present here, as an empty string when null.
        HashMap<String, String> extend = sceneMap(sceneId, sceneName);
        extend.put("app_name", appName == null ? "" : appName);
        extend.put("error_code", errorCode == null ? "" : errorCode);
        BuiredLogUploadHelper.logEvent("guide_install", "fail", "app_prepare", SCREEN, extend);
    }

    /** guide_center / view / home */
    public static void guideCenterView(String entrySource) {
        HashMap<String, String> extend = new HashMap<>();
        extend.put("entry_source", entrySource == null ? "" : entrySource);
        BuiredLogUploadHelper.logEvent("guide_center", "view", "home", SCREEN, extend);
    }

    /** guide_center / btn_click / scene_card */
    public static void guideCenterClickSceneCard(long sceneId, String sceneName, int position) {
        // Builds scene_id and scene_name itself instead of calling sceneMap, then adds position;
        // the result equals sceneMap plus position.
        HashMap<String, String> extend = new HashMap<>();
        extend.put("scene_id", String.valueOf(sceneId));
        extend.put("scene_name", sceneName == null ? "" : sceneName);
        extend.put("position", String.valueOf(position));
        BuiredLogUploadHelper.logEvent("guide_center", "btn_click", "scene_card", SCREEN, extend);
    }

    /** guide_center / btn_click / basic_tutorial_card */
    public static void guideCenterClickTutorialCard(long tutorialId, String tutorialName, int position) {
        // Tutorial cards use tutorial_id and tutorial_name in place of the scene keys, with the
        // same position field.
        HashMap<String, String> extend = new HashMap<>();
        extend.put("tutorial_id", String.valueOf(tutorialId));
        extend.put("tutorial_name", tutorialName == null ? "" : tutorialName);
        extend.put("position", String.valueOf(position));
        BuiredLogUploadHelper.logEvent("guide_center", "btn_click", "basic_tutorial_card", SCREEN, extend);
    }

    /** guide_center / btn_click / confirm（selection_type=scene） */
    public static void guideCenterConfirmScene(long sceneId, String sceneName) {
        HashMap<String, String> extend = new HashMap<>();
        // Both confirm methods send the same target key, confirm, so selection_type is the only
        // field in the event that tells them apart.
        extend.put("selection_type", "scene");
        extend.put("scene_id", String.valueOf(sceneId));
        extend.put("scene_name", sceneName == null ? "" : sceneName);
        BuiredLogUploadHelper.logEvent("guide_center", "btn_click", "confirm", SCREEN, extend);
    }

    /** guide_center / btn_click / confirm（selection_type=basic_tutorial） */
    public static void guideCenterConfirmTutorial(long tutorialId, String tutorialName) {
        // The tutorial confirm carries tutorial keys, so one confirm event holds either scene keys
        // or tutorial keys, never both.
        HashMap<String, String> extend = new HashMap<>();
        extend.put("selection_type", "basic_tutorial");
        extend.put("tutorial_id", String.valueOf(tutorialId));
        extend.put("tutorial_name", tutorialName == null ? "" : tutorialName);
        BuiredLogUploadHelper.logEvent("guide_center", "btn_click", "confirm", SCREEN, extend);
    }

    /** guide_center / btn_click / close */
    public static void guideCenterClickClose() {
        BuiredLogUploadHelper.logEvent("guide_center", "btn_click", "close", SCREEN);
    }

    /**
     * Shared base for scene events; it returns a new mutable HashMap that callers extend with put
     * before sending.
     */
    private static HashMap<String, String> sceneMap(long sceneId, String sceneName) {
        HashMap<String, String> extend = new HashMap<>();
        extend.put("scene_id", String.valueOf(sceneId));
        extend.put("scene_name", sceneName == null ? "" : sceneName);
        return extend;
    }

    /**
     * Returns a fresh single-entry map in which a null appName becomes an empty string.
     */
    private static HashMap<String, String> appNameMap(String appName) {
        HashMap<String, String> extend = new HashMap<>();
        extend.put("app_name", appName == null ? "" : appName);
        return extend;
    }

    private static HashMap<String, String> floatingMap(long sceneId, String sceneName, String renderMode,
                                                       String gameName) {
        // Starts from sceneMap, so the floating events carry scene_id, scene_name, render_mode and
        // game_name in one map.
        HashMap<String, String> extend = sceneMap(sceneId, sceneName);
        extend.put("render_mode", renderMode == null ? "" : renderMode);
        extend.put("game_name", gameName == null ? "" : gameName);
        return extend;
    }
}
