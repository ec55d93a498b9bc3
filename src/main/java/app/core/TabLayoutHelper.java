/*
 * Connects a ViewPager of fragments to a TabLayout and gives each tab an inflated custom view with
 * a title and an indicator. setup installs the adapter and links the pager, then inflateTabs
 * builds the custom views and styles tab 0 as selected. A selection listener restyles every tab
 * each time one is chosen. titles is read by both steps and must have at least as many entries as
 * the layout has tabs.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivitor.device.R;

import java.util.List;

public class TabLayoutHelper {
    public DeviceTabPagerAdapter pagerAdapter;
    public String[] titles;

    /**
     * inflateTabs runs before the listener is added because updateTabStyles reads getCustomView on
     * every tab and needs the custom views to exist.
     */
    public void setup(final TabLayout tabLayout, ViewPager viewPager, FragmentManager fragmentManager, List fragments, String[] strArr) {
        this.titles = strArr;
        this.pagerAdapter = new DeviceTabPagerAdapter(fragmentManager, fragments, strArr);
        viewPager.setAdapter(this.pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        inflateTabs(tabLayout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabLayoutHelper.this.updateTabStyles(tabLayout, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    public final void inflateTabs(TabLayout tabLayout) {
        tabLayout.getTabCount();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View inflate = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.device_install_parent_tab, null);
            ((TextView) inflate.findViewById(R.id.tab_title)).setText(this.titles[i]);
            tabLayout.getTabAt(i).setCustomView(inflate);
        }
        selectTab(tabLayout, 0);
    }

    public void selectTab(TabLayout tabLayout, int i) {
        updateTabStyles(tabLayout, tabLayout.getTabAt(i));
    }

    /**
     * Restyles every tab, not just the old and new ones: the chosen position gets color_1E222B and
     * a VISIBLE indicator, all others get color_9B9DA3 and an INVISIBLE indicator that still keeps
     * its space.
     */
    public void updateTabStyles(TabLayout tabLayout, TabLayout.Tab tab) {
        int position = tab.getPosition();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View customView = tabLayout.getTabAt(i).getCustomView();
            TextView textView = (TextView) customView.findViewById(R.id.tab_title);
            View findViewById = customView.findViewById(R.id.tab_indicator);
            textView.setText(this.titles[i]);
            if (position == i) {
                textView.setTextColor(tabLayout.getContext().getResources().getColor(R.color.color_1E222B));
                findViewById.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(tabLayout.getContext().getResources().getColor(R.color.color_9B9DA3));
                findViewById.setVisibility(View.INVISIBLE);
            }
        }
    }
}
