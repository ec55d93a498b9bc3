/*
 * Reports Explore tab, explore search and tutorial detail events to
 * BuiredLogUploadHelper.logEvent, each with a fixed screen name and optional extra parameters.
 * Tutorial detail views are reported in two steps. recordTutorialClick stores the URL and click
 * time in static fields. A later reportTutorialDetailsIfNeeded sends one view event, with the
 * elapsed milliseconds as stay_time, and then clears the pending URL. Unlike the commission
 * helper, null arguments go into the maps unchanged.
 */
package com.brivitor.aop.helper;

import com.brivitor.aop.buired.BuiredLogUploadHelper;

import java.util.HashMap;

/**
 * 发现（Explore）模块事件上报
 */
public class ExploreLogEventHelper {

    /**
     * Each screen constant matches the page whose events use it.
     */
    private static final String SCREEN_DETAILS = "tutorial_details";
    private static final String SCREEN_EXPLORE = "Explore";
    private static final String SCREEN_SEARCH = "explore_search_page";

    // ---------------- 发现页面 ----------------
    // page = Explore

    // 教程点击记录
    private static String pendingTutorialUrl = null;
    /**
     * The click time in epoch milliseconds. It is meaningful only while pendingTutorialUrl is not
     * null.
     */
    private static long tutorialClickTime = 0;

    private ExploreLogEventHelper() {
    }

    /** 点击「发现」tab */
    public static void exploreClickDiscovery(String discoveryAction, String tab2Name, String tabName) {
        HashMap<String, String> extra = new HashMap<>();
        // discoveryAction becomes the third logEvent argument, so each discovery action is a
        // separate event.
        extra.put("tab2Name", tab2Name);
        extra.put("tabName", tabName);
        BuiredLogUploadHelper.logEvent(
                "explore",
                "btn_click",
                discoveryAction,
                SCREEN_EXPLORE, extra);
    }

    /** 点击搜索 */
    public static void exploreClickSearch() {
        BuiredLogUploadHelper.logEvent(
                "explore",
                "btn_click",
                "search",
                SCREEN_EXPLORE);
    }

    /** 点击「tab2」按钮 */
    public static void exploreClickTab2(String tab2Name, String navPathHistory) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("tab2Name", tab2Name);
        // navPathHistory is stored under the key "tabName".
        extra.put("tabName", navPathHistory);
        BuiredLogUploadHelper.logEvent(
                "explore",
                "btn_click",
                "tab2",
                SCREEN_EXPLORE, extra);
    }

    // ---------------- 发现-搜索页 ----------------
    // page = explore_search_page

    /** 页面浏览 */
    public static void exploreSearchPageViewPage() {
        BuiredLogUploadHelper.logEvent(
                "explore_search_page",
                "view",
                "explore_search_page",
                SCREEN_SEARCH);
    }

    /** 点击搜索按钮（带搜索关键词） */
    public static void exploreSearchPageClickSearch(String keyword) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("keyword", keyword);
        BuiredLogUploadHelper.logEvent(
                "explore_search_page",
                "btn_click",
                "search",
                SCREEN_SEARCH, extra);
    }

    /** 点击教程链接 */
    public static void exploreSearchPageClickTutorialLink(String tutorialUrl) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("tutorial_url", tutorialUrl);
        BuiredLogUploadHelper.logEvent(
                "explore_search_page",
                "btn_click",
                "tutorial_link",
                SCREEN_SEARCH, extra);
    }

    // ---------------- 教程详情页 ----------------
    // page = tutorial_details

    /** 记录教程链接点击，稍后上报详情页浏览 */
    public static void recordTutorialClick(String tutorialUrl) {
        // A second click before reporting overwrites the first, so only the latest URL and time
        // are reported.
        pendingTutorialUrl = tutorialUrl;
        tutorialClickTime = System.currentTimeMillis();
    }

    /** 检查并上报等待的教程详情页浏览事件 */
    public static void reportTutorialDetailsIfNeeded() {
        // A null URL means no click is pending, so repeated calls send at most one event per
        // recorded click.
        if (pendingTutorialUrl != null) {
            // For example, a click at 1000 ms and a report at 4500 ms give a duration of 3500.
            long duration = System.currentTimeMillis() - tutorialClickTime;
            tutorialDetailsViewPage(pendingTutorialUrl, duration);
            // The URL is cleared after sending so the same view is not reported twice; the old
            // click time stays until the next record.
            pendingTutorialUrl = null;
        }
    }

    /** 教程详情页 · 页面浏览 */
    public static void tutorialDetailsViewPage(String tutorialUrl, long durationMs) {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("tutorial_url", tutorialUrl);
        // stay_time is sent as decimal milliseconds, for example "3500".
        extra.put("stay_time", String.valueOf(durationMs));
        BuiredLogUploadHelper.logEvent(
                "tutorial_details",
                "view",
                "tutorial_details",
                SCREEN_DETAILS, extra);
    }
}
