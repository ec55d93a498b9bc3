/*
 * Hosts three reward-list fragments, labelled all, cloud phone and coupon, in a ViewPager linked
 * to a TabLayout. Each tab uses a custom view whose title colour marks the selection. initView
 * fetches the fragments by route, fills fragments and titles in matching order, and binds the
 * pager and tabs. initTabs then inflates the tab views and styles tab 0. Selecting a tab restyles
 * all tabs and logs a click event for its index.
 */
package com.brivitor.mall.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BasePageArgMVPActivity;
import com.google.android.material.tabs.TabLayout;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.R;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.AppLogger;
import app.core.DeviceInfo;
import core.FragmentListPagerAdapter;
import app.core.Router;
import app.core.StatusBarUtils;

@Route(path = "/mall_layer/reward_home")
public class RewardHomeActivity extends BasePageArgMVPActivity {

    public ViewGroup contentLayout;
    public ActionWidget titleBar;

    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * fragments and titles are parallel: index i of fragments is the page shown under
     * titles.get(i). updateTabStyles reads titles by tab index, so both need one entry per tab.
     */
    public List fragments = new ArrayList();
    public List titles = new ArrayList();
    public FragmentListPagerAdapter pagerAdapter;


    /**
     * Maps a tab index to the status label sent with the click event; any index other than 1 or 2
     * falls back to "all". Example: selecting tab 2 logs status "coupon".
     */
    public void reportTabClick(int index) {
        String status = "all";
        switch (index) {
            case 0:
                status = "all";
                break;
            case 1:
                status = "cloudPhone";
                break;
            case 2:
                status = "coupon";
                break;
        }
        BuiredLogUploadHelper.logEvent("rewardList", "click", status, "Reward");
    }

    /**
     * Needs the tabs that setupWithViewPager creates from the adapter; before that getTabCount is
     * 0 and updateTabStyles would find no custom views.
     */
    public void initTabs(TabLayout tabLayout) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.mall_reward_tab, null);
            tabLayout.getTabAt(i).setCustomView(inflate);
        }
        // Uses the field rather than the parameter; from initView both are the same layout.
        selectFirstTab(this.tabLayout);
    }

    public void selectFirstTab(TabLayout tabLayout) {
        updateTabStyles(tabLayout, tabLayout.getTabAt(0));
    }

    /**
     * Rewrites every tab's title from titles and colours it dark for the given tab's position and
     * light for the others. The result depends only on the selected position. Each tab needs the
     * custom view with tab_title that initTabs installs.
     */
    public void updateTabStyles(TabLayout tabLayout, TabLayout.Tab tab) {
        int position = tab.getPosition();
        String selectTage = (String) tab.getTag() + "ed";
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab myTab = tabLayout.getTabAt(i);
            String myTage = (String) myTab.getTag();

            View view = myTab.getCustomView();
            TextView title = (TextView) view.findViewById(R.id.tab_title);

            AppLogger.log("tab_log", "tab:" + selectTage + "   " + myTage);
            if (position == i) {
                //等于选中的tab
                AppLogger.log("tab_log", "选中的tab:" + i);
                title.setText((CharSequence) titles.get(i));
                title.setTextColor(getResources().getColor(R.color.color_434343));


            } else {
                AppLogger.log("tab_log", "没选中的tab:" + i);
                title.setText((CharSequence) titles.get(i));
                title.setTextColor(getResources().getColor(R.color.color_d8d8d8));

            }
        }
    }


    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.mall_activity_reward_manager;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        StatusBarUtils.setStatusBarColor(this, R.color.white);
        contentLayout = (ViewGroup) findViewById(R.id.layout_content);
        titleBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.basecomp_reward_title))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                })
                .create();

        viewPager = (ViewPager) findViewById(R.id.viewpager_reward);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Fragments come from the router by path and are cast directly; their order here fixes the
        // tab order.
        Fragment rewardAll = (Fragment) Router.getInstance().build("/mall_layer/reward_all").navigation();
        Fragment rewardPhone = (Fragment) Router.getInstance().build("/mall_layer/reward_pad").navigation();
        Fragment rewardCoupon = (Fragment) Router.getInstance().build("/mall_layer/reward_coupon").navigation();

        // Locales whose string contains "zh_" get fixed, equal-width tabs; any other locale gets a
        // scrollable tab strip.
        if (DeviceInfo.getLocale().contains("zh_"))
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        else
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        fragments.add(rewardAll);
        fragments.add(rewardPhone);
        fragments.add(rewardCoupon);

        titles.add(getResources().getString(R.string.basecomp_reward_all));
        titles.add(getResources().getString(R.string.basecomp_reward_pad));
        titles.add(getResources().getString(R.string.basecomp_reward_coupon));
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Tab selection also follows pager swipes, since setupWithViewPager selects the matching
        // tab, so swipes restyle tabs and log events too.
        tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AppLogger.log("tab_log", "我没点击啊");
                updateTabStyles(tabLayout, tab);
                reportTabClick(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Runs last because the tabs exist only after setupWithViewPager.
        initTabs(tabLayout);
    }

    @Override
    public void onError(int requestCode, String errorMsg) {

    }

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results 405 and 1000001 are passed on to this screen's caller and the screen closes; any
        // other code keeps it open.
        if (resultCode == 405) {
            LoggerDebug.i("返回到设备列表");
            setResult(405);
            finish();
        } else if (resultCode == 1000001) {
            LoggerDebug.i("返回到订单列表");
            setResult(1000001);
            finish();
        }
    }

    @Override
    public void onRequestFail(int requestCode, String errorMsg) {

    }
}
