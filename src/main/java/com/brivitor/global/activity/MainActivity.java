/*
 * Hosts the app's home screen: a ViewPager of fragments that cannot be swiped, linked to a
 * TabLayout whose tab views, icons and titles are built here. initView finds the views, then
 * loadTabs builds the tabs either at once or after an asynchronous icon load, and setTabs fills
 * the pager, tags each tab with its fragment's simple class name and opens any tab asked for by
 * the toPage extra. That tag is the shared key: tabIcons and tabTitles are filled under it, and
 * red dots, the welfare popup and LiveDataBus tab switches find tabs by it. Lifecycle callbacks
 * refresh notifications, push status, server config and the user tab title, and activity results
 * move the pager and trigger pad group reloads.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.config.DbOptConfig;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.config.BriviTorConfigManager;
import com.android.baselibrary.ui.BaseActivity;
import com.android.baselibrary.widget.TounchScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.helper.PushGuideLogHelper;
import com.brivitor.aop.helper.PushNotificationGuideLogHelper;
import com.brivitor.aop.helper.WelfareLogEventHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.cloudgame.fragment.CloudGameHomeFragment;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.fragment.PadListHostFragment;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.fragment.UserFragment;
import com.brivitor.global.fragment.WelfareFragment;
import com.brivitor.global.util.ServerConfigHelper;
import com.brivitor.info.fragment.DiscoverTutorialFragment;
import com.elbero.basicactivity.bean.Icon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.ActivityStackManager;
import app.core.ApiCacheRefresher;
import app.core.MainTabsHelper;
import app.core.BatchDaoManager;
import app.core.TimeLogger;
import app.core.NotificationDispatcher;
import app.core.InsetsPaddingHelper;
import app.core.OrderReportHelper;
import app.core.CashierPreWarmHelper;
import app.core.TabCallback;
import com.android.baselibrary.timer.PadScreenTimerManager;
import app.core.NetworkDelayReporter;
import app.core.ScreenCacheHelper;
import app.core.MmkvStore;
import app.core.PushSwitch;
import app.core.StatusBarUtils;
import app.core.UserGuideManager;
import app.core.AppStoreRatingManager;
import app.core.DeviceInfoLauncher;
import app.core.PingRoomNetStatHelper;
import app.core.NotificationPrefs;
import app.core.TasteQuestionnaireManager;
import app.core.Router;
import app.core.DeviceReboot;
import app.core.TrackingManager;
import app.core.LaunchTaskManager;
import app.core.AppLogger;
import app.core.AppFlags;
import app.core.PadTabMonitor;
import app.core.ServerConfigStore;
import app.core.IdcConfig;
import app.core.ScreenUtils;
import app.core.AppUpdateManager;
import app.core.FragmentListAdapter;
import app.core.KeyBackHandler;
import app.core.MainScene;
import app.core.LiveDataBus;
import app.core.TabActivityManager;
import app.core.UserSessionManager;

/**
 * <pre>
 *     desc   : 首页
 * </pre>
 */
@Route(path = "/app_layer/main")
public class MainActivity extends BaseMVPActivity implements ServerConfigHelper.ServiceConfoigListener {

    /**
     * Filled from the launch intent's extras by Router.inject through the generated injector; in
     * this class it is only logged in onResume.
     */
    @Autowired
    public String jumpIntent;
    @Autowired
    public String showExperience;
    /**
     * Names a tab to open, "cloudGame" or "PhoneList"; selectPendingTab reads it and sets it back
     * to null once handled.
     */
    @Autowired
    public String toPage;

    public TounchScrollViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Recreated on every setTabs call; its constructor receives the fragments list, which
     * setupTabViews and selectPendingTab index by tab position.
     */
    public FragmentListAdapter pagerAdapter;

    /**
     * Read by position: entry i must be the fragment shown by tab i, because tab tags and tab
     * switch targets are taken from it.
     */
    public List fragments = new ArrayList<>();
    public List fragmentCache = new ArrayList<>();
    /**
     * Keyed by fragment simple name for the unselected icon and by that name plus "ed" for the
     * selected one, e.g. "UserFragment" and "UserFragmented"; loadTabIcons clears and refills it.
     */
    public Map<String, Drawable> tabIcons = new HashMap<>();
    /**
     * Keyed by fragment simple name only; loadTabIcons does not clear it, so entries for tabs
     * later switched off stay in the map.
     */
    public Map<String, String> tabTitles = new HashMap<>();
    public NetworkDelayReporter mainHelper;
    /**
     * Set by a touch on a tab's custom view and reset after the next tab selection, so only
     * selections that follow a user touch count as taps.
     */
    public boolean tabTouched = false;
    /**
     * Holds at most one popup: showWelfareTabPop returns early while it is showing, and
     * dismissWelfareTabPop sets it to null.
     */
    public PopupWindow welfarePopup;
    /**
     * Used in onActivityResult to post the delayed rating prompt.
     */
    public Handler handler = new BaseActivity.ActivityHandler(this);


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main_ii;
    }


    @Override
    public void initData() {
        TrackingManager.INSTANCE.syncUserId();
        TrackingManager.INSTANCE.reportTracking();
        CashierPreWarmHelper.INSTANCE.prepare(this, R.id.v8_prerender_container);

    }

    @Override
    public void initView() {
        TimeLogger.INSTANCE.logMethodTime("MainActivityTag initView");
        // The views must be found before loadTabs, which configures both and may call setTabs at
        // once.
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        InsetsPaddingHelper.INSTANCE.attachBottomInsetPadding(tabLayout);
        InsetsPaddingHelper.INSTANCE.attachInsetPadding(tabLayout, false, true);
        loadTabs();
        PadScreenTimerManager.getInstance().stop();
        mainHelper = new NetworkDelayReporter();
        AppUpdateManager.getInstance().checkUpdate(this, false, false);
        NotificationDispatcher.getInstance().dispatch(this);
        // BatchDaoManager is set up here only when DbOptConfig is off; result code 103 in
        // onActivityResult also sets it up.
        if (!DbOptConfig.isEnabled()) {
            BatchDaoManager.getInstance().init(this);
        }
        MmkvStore.putBoolean2("login_record", true);
        LaunchTaskManager.getInstance().run(this);
        onViewBuired();
        ScreenCacheHelper.getInstance().preloadCachedScreens();
        DeviceInfoLauncher.Starter.initParent(this);

        PingRoomNetStatHelper.INSTANCE.onNetworkChanged();

        mainHelper.updateStatisticsTime();

        // The observers are bound to this activity as lifecycle owner, so events posted from
        // elsewhere switch tabs, toggle red dots and show or hide the welfare popup while the
        // activity is active.
        LiveDataBus.getInstance().with("key_switch_main_tab", String.class)
                .observe(this, this::switchToTab);
        LiveDataBus.getInstance().with("event_key_welfare_red_dot", Boolean.class)
                .observe(this, this::onWelfareRedDotChanged);
        LiveDataBus.getInstance().with("event_key_discover_red_dot", Boolean.class)
                .observe(this, this::onDiscoverRedDotChanged);
        LiveDataBus.getInstance().with("event_key_add_pad_visible", Boolean.class)
                .observe(this, this::onAddPadVisibleChanged);
    }

    /**
     * Compares against fragment simple names such as "WelfareFragment" and selects the first
     * match; it does nothing when no name matches or before any tabs exist.
     */
    public final void switchToTab(String tabFragmentName) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = (Fragment) fragments.get(i);
            if (fragment.getClass().getSimpleName().equals(tabFragmentName)) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * A null event value counts as false and hides the dot.
     */
    public final void onWelfareRedDotChanged(Boolean visible) {
        updateWelfareRedDot(visible != null && visible);
    }

    public final void onDiscoverRedDotChanged(Boolean visible) {
        updateDiscoverRedDot(visible != null && visible);
    }

    public final void onAddPadVisibleChanged(Boolean visible) {
        if (visible != null && visible) {
            showWelfareTabPop();
        } else {
            dismissWelfareTabPop();
        }
    }

    /**
     * Looks for the tab tagged with WelfareFragment's simple name and toggles its unread_dot. It
     * stops after that tab and does nothing if the tab or the dot is missing.
     */
    public final void updateWelfareRedDot(boolean visible) {
        if (tabLayout == null) {
            return;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null || tab.getCustomView() == null
                    || !WelfareFragment.class.getSimpleName().equals(tab.getTag())) {
                continue;
            }
            View unreadDot = tab.getCustomView().findViewById(R.id.unread_dot);
            if (unreadDot != null) {
                unreadDot.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            return;
        }
    }

    /**
     * Same lookup as updateWelfareRedDot, keyed by DiscoverTutorialFragment's simple name.
     */
    public final void updateDiscoverRedDot(boolean visible) {
        if (tabLayout == null) {
            return;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null || tab.getCustomView() == null
                    || !DiscoverTutorialFragment.class.getSimpleName().equals(tab.getTag())) {
                continue;
            }
            View unreadDot = tab.getCustomView().findViewById(R.id.unread_dot);
            if (unreadDot != null) {
                unreadDot.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            return;
        }
    }

    /**
     * Builds a new popup above the welfare tab icon that takes no input. Placement waits for
     * imvTab.post so the icon has been laid out and has a position and width.
     */
    public final void showWelfareTabPop() {
        // Prevents a second popup from being stacked over one already on screen.
        if (welfarePopup != null && welfarePopup.isShowing()) return;

        TabLayout.Tab welfareTab = findTabByTag("WelfareFragment");
        // No popup appears when the welfare tab is switched off by rule_rewards_switch or when the
        // tab views are not attached yet.
        if (welfareTab == null || welfareTab.getCustomView() == null) return;

        View imvTab = welfareTab.getCustomView().findViewById(R.id.imv_tab);
        if (imvTab == null) return;

        View popView = LayoutInflater.from(this).inflate(R.layout.app_welfare_tab_pop, null);
        welfarePopup = new PopupWindow(popView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is not touchable, not outside-touchable and not focusable, so taps reach the
        // tab bar beneath it and key presses go to the activity.
        welfarePopup.setTouchable(false);
        welfarePopup.setOutsideTouchable(false);
        welfarePopup.setFocusable(false);
        welfarePopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        welfarePopup.setAnimationStyle(R.style.basic_Fade_Animation);

        imvTab.post(() -> positionWelfarePopup(imvTab, popView));
    }

    public final void positionWelfarePopup(View anchor, View popView) {
        // Runs later from a posted Runnable, so it checks again that the activity is alive, that
        // the popup was not dismissed in the meantime and that the anchor is still shown.
        if (isDestroyed() || welfarePopup == null) return;
        if (!anchor.isShown()) return;
        try {
            // Measuring without constraints gives the popup's natural size before it is shown.
            popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popW = popView.getMeasuredWidth();
            int popH = popView.getMeasuredHeight();

            // centre the popup horizontally above the anchor, 4dp higher
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            // Example: an anchor at x=100 with width 60 and a popup width of 80 gives
            // x=100+30-40=90. An anchor top of 1800, popup height of 50 and a 4dp offset of 12px
            // give y=1800-50-12=1738.
            int x = location[0] + anchor.getWidth() / 2 - popW / 2;
            int y = location[1] - popH - ScreenUtils.dpToPx(this, 4.0F);
            welfarePopup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        } catch (Exception e) {
            AppLogger.d("MainActivityTag", "showWelfareTabPop error: " + e.getMessage());
        }
    }

    /**
     * Does nothing when no popup exists. Setting the field to null lets showWelfareTabPop create a
     * new popup next time.
     */
    public final void dismissWelfareTabPop() {
        if (welfarePopup != null) {
            welfarePopup.dismiss();
            welfarePopup = null;
        }
    }

    /**
     * Matches the tags set in setupTabViews. Returns null when tabLayout is missing or no tab
     * matches.
     */
    public final TabLayout.Tab findTabByTag(String tag) {
        if (tabLayout == null) return null;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tag.equals(tab.getTag())) {
                return tab;
            }
        }
        return null;
    }

    /**
     * When the setActivitySwitch config is open, tab building waits for TabActivityManager:
     * success builds the tabs with the loaded icon directory, and failure falls back to bundled
     * icons. The callbacks move to the UI thread because setTabs touches views. Every path ends
     * with swiping disabled, so pages change only through tabs or code.
     */
    public void loadTabs() {
        if (BriviTorConfigManager.getInstance().isOpen("setActivitySwitch", "1")) {
            TabActivityManager.INSTANCE.downloadTabIcons(this, new TabCallback() {
                @Override
                public void onSuccess(List entities, final String iconDir) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setTabs(true, iconDir);
                            viewPager.setScroll(false);
                        }
                    });
                }

                @Override
                public void onFailure() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setTabs(false, "");
                            viewPager.setScroll(false);
                        }
                    });
                }
            });
        } else {
            setTabs(false, "");
            viewPager.setScroll(false);
        }
    }

    /**
     * 设置tab页面
     *
     * @param hasActivity 是否有活动
     * @param iconDir     iconDir
     */
    public void setTabs(boolean hasActivity, String iconDir) {
        TimeLogger.INSTANCE.logMethodTime("MainActivityTag setTabs--添加各个Fragment");
        // Icons and titles must be loaded before setupTabViews and updateTabStyles read them.
        loadTabIcons(hasActivity, iconDir);
        pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        // Tab order is pad list, then cloud game if config_equipment_performance_tab_switch is
        // "1", then welfare if rule_rewards_switch is on (default true), then the router's
        // tutorial page, and the user page last. updateUserTabTitle relies on the user tab being
        // last, and PadTabMonitor relies on the pad list being first.
        List fragmentList = new ArrayList();
        fragmentList.add(new PadListHostFragment());
        String config = BriviTorConfigManager.getInstance().getConfig(
                "config_equipment_performance_tab_switch", "0");
        if ("1".equals(config)) {
            fragmentList.add(new CloudGameHomeFragment());
        }
        boolean welfareTabVisible = MmkvStore.getBoolean2MMKV("rule_rewards_switch", true);
        if (welfareTabVisible) {
            fragmentList.add(WelfareFragment.newInstance());
        }
        fragmentList.add((Fragment) Router.getInstance().build("/info_layer/info_tuorial").navigation());
        fragmentList.add(UserFragment.newInstance());
        // The limit equals the page count (5 with every tab on), so no page's fragment is torn
        // down when switching tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        pagerAdapter.addFragments(fragmentList);
        // The adapter is attached only once; a later setTabs call keeps the adapter the pager
        // already has.
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(pagerAdapter);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {// 选中之后调用
                // Each page selection applies the status bar style again.
                StatusBarUtils.applyStatusBar(MainActivity.this);
                LoggerDebug.i("MainActivityTag", "选择的Fragmengt +" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }


        });
        // setupWithViewPager creates one tab per adapter page, which setupTabViews then decorates,
        // so it has to run after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyles(tabLayout, tab);
                LoggerDebug.i("MainActivityTag", "选择的Tab：" + tab.getPosition());
                int position = tab.getPosition();
                // The rewards click event fires only when the welfare tab was selected by a touch,
                // not when code such as switchToTab selects it.
                if (tabTouched && "WelfareFragment".equals(tab.getTag())) {
                    WelfareLogEventHelper.rewardsClickPage();
                }
                tabTouched = false;
                // Position 0 is the pad list, added first in fragmentList; selecting any other tab
                // counts as leaving it.
                if (position == 0) {
                    PadTabMonitor.getInstance().onPadTabSelected();
                } else {
                    PadTabMonitor.getInstance().onPadTabUnselected();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Custom views are attached after the listener is added, and resetTabStyles then styles
        // tab 0 as selected.
        setupTabViews(tabLayout);
        StatusBarUtils.applyStatusBar(this);
        // Runs last, so a toPage request replaces the default first tab.
        selectPendingTab();
    }

    /**
     * Returns false so the touch is not consumed and the tab still handles the click.
     */
    public final boolean onTabTouch(View v, MotionEvent event) {
        tabTouched = true;
        return false;
    }

    /**
     * Inflates tab_item_layout for each tab and tags it with the simple class name of the entry at
     * the same index in fragments. That tag keys tabIcons, tabTitles, red dots and popup lookups.
     */
    public void setupTabViews(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View customView = LayoutInflater.from(this).inflate(R.layout.tab_item_layout, null);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(customView);
            tab.setTag(fragments.get(i).getClass().getSimpleName());
            customView.setOnTouchListener(this::onTabTouch);
        }
        resetTabStyles(this.tabLayout);
    }

    /**
     * Styles the tabs as if tab 0 were selected, matching setCurrentItem(0) in setTabs.
     */
    public void resetTabStyles(TabLayout tabLayout) {
        updateTabStyles(tabLayout, tabLayout.getTabAt(0));
    }


    /**
     * Every tab takes its title from tabTitles under its tag. Only the tab at currentTab's
     * position gets the "ed" icon; the others get their plain icon. Example: selecting the user
     * tab gives it the "UserFragmented" icon while the pad tab shows "PadListHostFragment". A
     * missing key sets a null drawable and null text.
     */
    public void updateTabStyles(TabLayout tabLayout, TabLayout.Tab currentTab) {
        int position = currentTab.getPosition();
        // selected icons are stored under the tab tag plus "ed"
        String fragmentName = currentTab.getTag() + "ed";
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            String tabName = (String) tab.getTag();
            ImageView iconImage = tab.getCustomView().findViewById(R.id.imv_tab);
            TextView tvName = tab.getCustomView().findViewById(R.id.tv_tab);
            AppLogger.print("tab_log", "tab:" + fragmentName + "   " + tabName);
            if (position == i) {
                AppLogger.print("tab_log", "选中的tab:" + i);
                MainTabsHelper.INSTANCE.drawableFromPath(this, "");
                iconImage.setImageDrawable(tabIcons.get(fragmentName));
                tvName.setText(tabTitles.get(tabName));
                tvName.setTextColor(getResources().getColor(R.color.color_1E222B));
            } else {
                AppLogger.print("tab_log", "没选中的tab:" + i);
                iconImage.setImageDrawable(tabIcons.get(tabName));
                tvName.setText(tabTitles.get(tabName));
                tvName.setTextColor(getResources().getColor(R.color.color_1E222B));
            }
        }
    }

    /**
     * Fills an unselected and a selected icon for each tab. With hasActivity, each pair is loaded
     * through MainTabsHelper from the named icon entry (phone, cloudgame, explore, rewards,
     * profile) in iconDir, and any drawable that cannot be found or loaded falls back to a bundled
     * one. Without it, bundled icons are used directly. Cloud game and welfare entries are added
     * only under the same switches setTabs checks, which keeps the maps in step with the tab list.
     */
    public void loadTabIcons(boolean hasActivity, String iconDir) {
        tabIcons.clear();
        if (hasActivity) {
            Drawable drawable = null;
            Icon padlist = MainTabsHelper.INSTANCE.findIcon("phone");
            if (padlist != null) {
                drawable = MainTabsHelper.INSTANCE.loadIconDrawable(this, iconDir, padlist.getActivated());
            }
            // The activated image becomes the selected ("ed") icon, and the unactivated image the
            // unselected one.
            if (drawable == null) {
                drawable = getDrawable(R.drawable.icon_open_activity_pad_tab);
                LoggerDebug.d("MainTabActivityManager", "使用本地的0-0");
            } else {
                LoggerDebug.d("MainTabActivityManager", "使用配置的0-0");
            }
            Drawable drawable1 = null;
            if (padlist != null) {
                drawable1 = MainTabsHelper.INSTANCE.loadIconDrawable(this, iconDir, padlist.getUnactivated());
            }
            if (drawable1 == null) {
                drawable1 = getDrawable(R.drawable.icon_open_activity_pad_tab_unselected);
                LoggerDebug.d("MainTabActivityManager", "使用本地的0-1");
            } else {
                LoggerDebug.d("MainTabActivityManager", "使用配置的0-1");
            }
            tabIcons.put("PadListHostFragment", drawable1);
            tabIcons.put("PadListHostFragmented", drawable);
        } else {
            tabIcons.put("PadListHostFragment", getDrawable(R.drawable.icon_tab_pad_unselected));
            tabIcons.put("PadListHostFragmented", getDrawable(R.drawable.icon_tab_pad_selected));
        }
        tabTitles.put("PadListHostFragment", getResources().getString(R.string.tab_pad));

        String cloudConfig = BriviTorConfigManager.getInstance().getConfig(
                "config_equipment_performance_tab_switch", "0");
        if ("1".equals(cloudConfig)) {
            if (hasActivity) {
                Drawable drawable = null;
                Icon cloudgame = MainTabsHelper.INSTANCE.findIcon("cloudgame");
                if (cloudgame != null) {
                    drawable = MainTabsHelper.INSTANCE.loadIconDrawable(this, iconDir, cloudgame.getActivated());
                }
                if (drawable == null) {
                    drawable = getDrawable(R.drawable.icon_tab_cloud_game_selected);
                    LoggerDebug.d("MainTabActivityManager", "使用本地的1-0");
                } else {
                    LoggerDebug.d("MainTabActivityManager", "使用配置的1-0");
                }
                Drawable drawable1 = null;
                if (cloudgame != null) {
                    drawable1 = MainTabsHelper.INSTANCE.loadIconDrawable(this, iconDir, cloudgame.getUnactivated());
                }
                if (drawable1 == null) {
                    drawable1 = getDrawable(R.drawable.icon_tab_cloud_game_unselected);
                    LoggerDebug.d("MainTabActivityManager", "使用本地的1-1");
                } else {
                    LoggerDebug.d("MainTabActivityManager", "使用配置的1-1");
                }
                tabIcons.put("CloudGameHomeFragment", drawable1);
                tabIcons.put("CloudGameHomeFragmented", drawable);
            } else {
                tabIcons.put("CloudGameHomeFragment", getDrawable(R.drawable.icon_tab_cloud_game_unselected));
                tabIcons.put("CloudGameHomeFragmented", getDrawable(R.drawable.icon_tab_cloud_game_selected));
            }
            String performanceConfig = BriviTorConfigManager.getInstance().getConfig(
                    "config_equipment_performance_test_switch", "0");
            // The cloud game title depends on config_equipment_performance_test_switch: "1" gives
            // tab_cloud_game, and any other value gives cloudgame_tab_news.
            String fragmentTitle = "1".equals(performanceConfig) ? getResources().getString(R.string.tab_cloud_game) : getResources().getString(R.string.cloudgame_tab_news);

            tabTitles.put("CloudGameHomeFragment", fragmentTitle);
        }

        if (hasActivity) {
            Drawable drawable = null;
            Icon explore = MainTabsHelper.INSTANCE.findIcon("explore");
            if (explore != null) {
                drawable = MainTabsHelper.INSTANCE.loadIconDrawable(this, iconDir, explore.getActivated());
            }
            if (drawable == null) {
                drawable = getDrawable(R.drawable.icon_open_activity_discover_selected);
                LoggerDebug.d("MainTabActivityManager", "使用本地的2-0");
            } else {
                LoggerDebug.d("MainTabActivityManager", "使用配置的2-0");
            }
            Drawable drawable1 = null;
            if (explore != null) {
                drawable1 = MainTabsHelper.INSTANCE.loadIconDrawable(this, iconDir, explore.getUnactivated());
            }
            if (drawable1 == null) {
                drawable1 = getDrawable(R.drawable.icon_open_activity_discover_unselect);
                LoggerDebug.d("MainTabActivityManager", "使用本地的2-1");
            } else {
                LoggerDebug.d("MainTabActivityManager", "使用配置的2-1");
            }
            tabIcons.put("DiscoverTutorialFragment", drawable1);
            tabIcons.put("DiscoverTutorialFragmented", drawable);
        } else {
            tabIcons.put("DiscoverTutorialFragment", getDrawable(R.drawable.icon_tab_discover_unselected));
            tabIcons.put("DiscoverTutorialFragmented", getDrawable(R.drawable.icon_tab_discover_selected));
        }
        tabTitles.put("DiscoverTutorialFragment", getResources().getString(R.string.tab_new));

        if (MmkvStore.getBoolean2MMKV("rule_rewards_switch", true)) {
            if (hasActivity) {
                Drawable drawable = null;
                Icon rewards = MainTabsHelper.INSTANCE.findIcon("rewards");
                if (rewards != null) {
                    drawable = MainTabsHelper.INSTANCE.loadIconDrawable(this, iconDir, rewards.getActivated());
                }
                if (drawable == null) {
                    drawable = getDrawable(R.drawable.icon_tab_reward_selected);
                    LoggerDebug.d("MainTabActivityManager", "使用本地的1-0");
                } else {
                    LoggerDebug.d("MainTabActivityManager", "使用配置的1-0");
                }
                Drawable drawable1 = null;
                if (rewards != null) {
                    drawable1 = MainTabsHelper.INSTANCE.loadIconDrawable(this, iconDir, rewards.getUnactivated());
                }
                if (drawable1 == null) {
                    drawable1 = getDrawable(R.drawable.icon_tab_reward_unselected);
                    LoggerDebug.d("MainTabActivityManager", "使用本地的1-1");
                } else {
                    LoggerDebug.d("MainTabActivityManager", "使用配置的1-1");
                }
                tabIcons.put("WelfareFragment", drawable1);
                tabIcons.put("WelfareFragmented", drawable);
            } else {
                tabIcons.put("WelfareFragment", getDrawable(R.drawable.icon_tab_reward_unselected));
                tabIcons.put("WelfareFragmented", getDrawable(R.drawable.icon_tab_reward_selected));
            }
            tabTitles.put("WelfareFragment", getResources().getString(R.string.tab_reward));
        }

        if (hasActivity) {
            Drawable drawable = null;
            Icon profile = MainTabsHelper.INSTANCE.findIcon("profile");
            if (profile != null) {
                drawable = MainTabsHelper.INSTANCE.loadIconDrawable(this, iconDir, profile.getActivated());
            }
            if (drawable == null) {
                drawable = getDrawable(R.drawable.icon_open_user_center_tab_selected);
                LoggerDebug.d("MainTabActivityManager", "使用本地的4-0");
            } else {
                LoggerDebug.d("MainTabActivityManager", "使用配置的4-0");
            }
            Drawable drawable1 = null;
            if (profile != null) {
                drawable1 = MainTabsHelper.INSTANCE.loadIconDrawable(this, iconDir, profile.getUnactivated());
            }
            if (drawable1 == null) {
                drawable1 = getDrawable(R.drawable.icon_open_user_center_tab_unselect);
                LoggerDebug.d("MainTabActivityManager", "使用本地的4-1");
            } else {
                LoggerDebug.d("MainTabActivityManager", "使用配置的4-1");
            }
            tabIcons.put("UserFragment", drawable1);
            tabIcons.put("UserFragmented", drawable);
        } else {
            tabIcons.put("UserFragment", getDrawable(R.drawable.icon_user_center_tab_unselect));
            tabIcons.put("UserFragmented", getDrawable(R.drawable.icon_user_center_tab_selected));
        }
        // The title follows the same rule as updateUserTabTitle, which refreshes it on every
        // onResume.
        String userTabTitle = getResources().getString(R.string.user_center);
        if (UserSessionManager.getInstance().isLoggedIn()) {
            if (IdcConfig.getInstance().isUsRegion()) {
                userTabTitle = "U" + UserSessionManager.getInstance().getUserId();
            } else {
                userTabTitle = UserSessionManager.getInstance().getUserId();
            }
        } else {
            userTabTitle = getResources().getString(R.string.basecomp_my);
        }
        tabTitles.put("UserFragment", userTabTitle);
    }

    /**
     * When logged in, the title is "U" plus the user id in the US region and the bare id
     * elsewhere; when logged out it is basecomp_my. It writes both tabTitles and the last tab's
     * text, so later restyling keeps the new title.
     */
    public void updateUserTabTitle(TabLayout tabLayout) {
        String userTabTitle = getResources().getString(R.string.user_center);
        if (UserSessionManager.getInstance().isLoggedIn()) {
            if (IdcConfig.getInstance().isUsRegion()) {
                userTabTitle = "U" + UserSessionManager.getInstance().getUserId();
            } else {
                userTabTitle = UserSessionManager.getInstance().getUserId();
            }
        } else {
            userTabTitle = getResources().getString(R.string.basecomp_my);
        }
        tabTitles.put("UserFragment", userTabTitle);
        // Treats the last tab as the user tab. If the tabs or their custom views are not built
        // yet, the resulting exception ends in onResume's catch.
        TabLayout.Tab userTab = tabLayout.getTabAt(tabLayout.getTabCount() - 1);
        TextView tvName = userTab.getCustomView().findViewById(R.id.tv_tab);
        tvName.setText(userTabTitle);
    }

    /**
     * Handles "cloudGame" and "PhoneList" by searching fragments by type, then clears toPage so a
     * later call does not switch again. Any other value is left in place and does nothing.
     */
    public final void selectPendingTab() {
        if ("cloudGame".equals(toPage)) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) instanceof CloudGameHomeFragment) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
            toPage = null;
        } else if ("PhoneList".equals(toPage)) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) instanceof PadListHostFragment) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
            toPage = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LoggerDebug.i("按了返回键：");
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!KeyBackHandler.handleBackKey(this, keyCode, event)) {

                ActivityStackManager.getInstance().exitApp();
                return false;
            } else {
                shortToast(getResources().getString(R.string.press_the_exit_procedure_again));
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        Router.getInstance().inject(this);
        selectPendingTab();
        LiveDataBus.getInstance().channel("event_key_reload_pad_groups").postValue(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume dispatches notifications and reports push permission again before the config
        // and title refresh.
        NotificationDispatcher.getInstance().dispatch(this);
        reportPushStatus();

        // Config loading, the user tab title and the cache refresh share one try, so a failure in
        // one skips the steps after it and is only logged.
        try {
            loadServerConfig();
            updateUserTabTitle(tabLayout);
            ApiCacheRefresher.INSTANCE.refreshAll();
        } catch (Exception e) {
            LoggerDebug.e("error:" + e);
        }
        if (BriviTor.crashReportingEnabled) {
            hotLaunchBired();
        }
        // Finishes any SplashActivity instances still on the stack once this screen resumes.
        ActivityStackManager.getInstance().finishActivitiesContaining("SplashActivity");
        LoggerDebug.i("MainActivityTag", "跳转意图：" + jumpIntent);
        PushGuideLogHelper.pushPermissionStatusReport(NotificationPrefs.isNotificationEnabled(this));
        PushNotificationGuideLogHelper.consumePendingCloudPopPermissionCheck(NotificationPrefs.isNotificationEnabled(this));

        TimeLogger.INSTANCE.logMethodTime("MainActivityTag onResume-执行结束");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reports 1 when notifications are enabled and 0 otherwise.
     */
    public final void reportPushStatus() {
        if (NotificationPrefs.isNotificationEnabled(this)) {
            PushSwitch.setPushEnabled(1);
        } else {
            PushSwitch.setPushEnabled(0);
        }
    }


    /**
     * The body is empty; the call carries only the BuriedTrace values for a hot launch.
     */
    @BuriedTrace(action = "launch", category = "app", label = "hot", scrren = "Start")
    public void hotLaunchBired() {
    }

    /**
     * The body is empty; initView calls it for the BuriedTrace page view values.
     */
    @BuriedTrace(category = "page", label = "AppMainScreen", action = "view", scrren = "AppMainScreen")
    public void onViewBuired() {
    }

    /**
     * Passing this as the listener routes a successful fetch to onConfigSuccessed, which saves it
     * to ServerConfigStore; the global settings fetch gets no listener.
     */
    public void loadServerConfig() {
        ServerConfigHelper.getInstance().getServerConfig(this);
        GlobalSettingConfigManager.getInstance().getServerConfig(null);
    }


    @Override
    public void loadDataforMvp() {
        OrderReportHelper.getInstance().loadOrderReports();
    }

    @Override
    public void onConfigFinish(JSONObject result) {

    }

    @Override
    public void onConfigSuccessed(JSONObject result) {
        ServerConfigStore.getInstance().save(result);
    }

    @Override
    public void onConfigFali(JSONObject result) {

    }

    @Override
    public void onConfigError(int code, String msg) {

    }

    @Override
    public boolean isFull() {
        return true;
    }

    @Override
    public boolean customLayout() {
        return true;
    }


    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public Class currentScene() {
        return MainScene.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissWelfareTabPop();
        LoggerDebug.i("退出了MainActivity");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // Codes 405, 535, 1000001 and 1000003 return the pager to page 0, the pad list; all of
            // them except 1000003 also post a pad group reload.
            case 103:
                AppLogger.e("回调了onActivityResult111111111");
                BatchDaoManager.getInstance().init(this);
                break;
            case 405:
            case 535:
                viewPager.setCurrentItem(0);
                LoggerDebug.i("MainActivityTag", "支付回调：MainActivity");
                LiveDataBus.getInstance().channel("event_key_reload_pad_groups").postValue(true);
                break;
            case 1000001:
                viewPager.setCurrentItem(0);
                LiveDataBus.getInstance().channel("event_key_reload_pad_groups").postValue(true);
                // The user guide is shown only when AppFlags.userGuideEnabled is set.
                if (AppFlags.userGuideEnabled) {
                    UserGuideManager.getInstance().show(this);
                }
                break;
            case 1000006:
                // Reboots the pad whose code is in the reboot_pad_code extra; without data nothing
                // happens.
                if (data != null) {
                    DeviceReboot deviceReboot = new DeviceReboot();
                    String padCode = data.getStringExtra("reboot_pad_code");
                    PadEntity padEntity = new PadEntity();
                    padEntity.setPadCode(padCode);
                    deviceReboot.operation(this, this, padEntity, null);
                }
                break;
            case 1000003:
                viewPager.setCurrentItem(0);
                break;
        }
        switch (requestCode) {
            case 1000002:
                LiveDataBus.getInstance().channel("event_key_reload_pad_groups").postValue(true);
                break;
            case 17:
                // The rating prompt waits 1000 ms on handler, while the questionnaire hook runs
                // right away.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppStoreRatingManager.getInstance().showIfEligible(MainActivity.this);
                    }
                }, 1000);
                TasteQuestionnaireManager.getInstance().onResume(this);
                break;
        }
    }

}
