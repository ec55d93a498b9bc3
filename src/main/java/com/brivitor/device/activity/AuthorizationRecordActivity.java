/*
 * Record screen that shows two fragments in a ViewPager linked to a TabLayout with custom tab
 * views. initData builds the pages and titles in matching order, then wires the adapter and tabs.
 * It sizes each tab's underline to its text once layout is done, and styles the tabs by selection.
 * The selected tab is drawn opaque with a visible line; unselected tabs are dimmed with the line
 * hidden. A 535 result from a child screen is passed on to this screen's caller.
 */
package com.brivitor.device.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.google.android.material.tabs.TabLayout;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;
import com.brivitor.device.fragment.AuthoriFragment;
import com.brivitor.device.fragment.IsAuthoriedFragment;

import java.util.ArrayList;
import java.util.List;

import app.core.ActionWidget;
import app.core.AppLogger3;
import app.core.StatusBarUtils;
import app.core.TabPagerAdapter;

/**
 * Description:授权记录
 */
@Route(path = "/pad_layer/authorization/record")
public class AuthorizationRecordActivity extends BaseMVPActivity {

    public ViewGroup contentLayout;
    public ActionWidget titleBar;

    public ViewPager viewPager;

    public TabLayout tabLayout;

    /**
     * Matched to tabTitles by index: page 0 takes the first title, and page 1 takes the second.
     */
    public List fragments = new ArrayList();
    public List tabTitles = new ArrayList();

    public TabPagerAdapter pagerAdapter;

    @Override
    public boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_authorization_record;
    }

    @Override
    public void initView() {
        StatusBarUtils.setColor(this, R.color.white);
        contentLayout = findViewById(R.id.layout_content);
        titleBar = new ActionWidget.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, contentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.grant_record))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick())
                            finish();
                    }
                })
                .build();
        viewPager = findViewById(R.id.authori_viewpager);
        tabLayout = findViewById(R.id.tab_authori);
    }

    @Override
    public void initData() {
        // Both lists are cleared first, so a repeated initData never duplicates pages or titles.
        fragments.clear();
        fragments.add(new AuthoriFragment());
        fragments.add(new IsAuthoriedFragment());
        tabTitles.clear();
        tabTitles.add(getResources().getString(R.string.authori_apply_tab));

        tabTitles.add(getResources().getString(R.string.is_authoried_tab));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, this, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so the loop below runs over exactly
        // these two tabs.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
                final View tabLine = tab.getCustomView().findViewById(R.id.tab_line);
                final TextView tabText = tab.getCustomView().findViewById(R.id.tv_tab);
                // The width is read in a posted runnable because the text has no measured size
                // until layout has run. Reading it earlier would give 0.
                tabText.post(new Runnable() {
                    @Override
                    public void run() {
                        AppLogger3.debug("tab_log", "tab宽度:" + tabText.getMeasuredWidth());
                        // If measurement still yields 0 or less, the underline falls back to 100
                        // pixels rather than collapsing to nothing.
                        int width = tabText.getMeasuredWidth() <= 0 ? 100 : tabText.getMeasuredWidth();
                        ViewGroup.LayoutParams params = tabLine.getLayoutParams();
                        params.width = width;
                        tabLine.setLayoutParams(params);
                    }
                });
            }
        }

        viewPager.setCurrentItem(0);
        // The selection listener is attached only after this point, so the first tab's selected
        // look is applied by hand here.
        View tabFirstView = tabLayout.getTabAt(0).getCustomView();
        TextView firstTabText = tabFirstView.findViewById(R.id.tv_tab);
        firstTabText.setAlpha(1f);
        tabFirstView.findViewById(R.id.tab_line).setVisibility(View.VISIBLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.tv_tab);
                textView.setAlpha(1f);
                view.findViewById(R.id.tab_line).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView textView = view.findViewById(R.id.tv_tab);
                // Unselected tabs drop to 0.4 alpha, while the selected tab goes back to 1.
                textView.setAlpha(0.4f);

                // INVISIBLE rather than GONE keeps the line's space, so tab heights do not shift
                // when the selection changes.
                view.findViewById(R.id.tab_line).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The 535 is passed on to this screen's caller, but this screen stays open, unlike
        // AuthorizationProcessActivity, which finishes.
        if (resultCode == 535) {
            LoggerDebug.i("设置onActivityResult");
            setResult(535);
        } else {
            LoggerDebug.i("没有设置onActivityResult");
        }
    }
}
