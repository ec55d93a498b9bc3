/*
 * Wires a TabLayout to a ViewPager backed by a DeviceTabPagerAdapter and gives every tab a custom
 * title view. That view's color and background mark which tab is selected. setupWithPager stores
 * the titles, sets the adapter, and links the TabLayout so tabs exist. It then swaps in the custom
 * views through initTabViews and only after that registers the selection listener. updateTabStyles
 * restyles all tabs on each selection, so exactly one carries the highlight.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivitor.device.R;

import java.util.List;

public class DeviceTabsController {
    /**
     * The adapter created by the latest setupWithPager call; each call replaces it.
     */
    public DeviceTabPagerAdapter pagerAdapter;
    /**
     * Read by tab position in both initTabViews and updateTabStyles, so it needs at least as many
     * entries as the TabLayout has tabs.
     */
    public String[] tabTitles;

    public void setupWithPager(final TabLayout tabLayout, ViewPager viewPager, FragmentManager fragmentManager, List list, String[] strArr) {
        this.tabTitles = strArr;
        DeviceTabPagerAdapter tabPagerAdapter = new DeviceTabPagerAdapter(fragmentManager, list, strArr);
        this.pagerAdapter = tabPagerAdapter;
        viewPager.setAdapter(tabPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        initTabViews(tabLayout);
        // Registered after initTabViews so every tab already has a custom view when
        // updateTabStyles reads it. Reselection and unselection need nothing, because restyling
        // the selected tab also resets all others.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                DeviceTabsController.this.updateTabStyles(tabLayout, tab);
            }
        });
    }

    public final void initTabViews(TabLayout tabLayout) {
        tabLayout.getTabCount();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Inflating with a null root drops the layout params declared on the tab layout's root
            // element.
            View inflate = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.device_install_tab, (ViewGroup) null);
            ((TextView) inflate.findViewById(R.id.tab_title)).setText(this.tabTitles[i]);
            tabLayout.getTabAt(i).setCustomView(inflate);
        }
        // Tab 0 is styled directly because the listener is not attached yet. With zero tabs,
        // getTabAt(0) is null and updateTabStyles throws.
        selectTab(tabLayout, 0);
    }

    /**
     * Only changes appearance; neither the TabLayout selection nor the ViewPager page moves.
     */
    public void selectTab(TabLayout tabLayout, int i) {
        updateTabStyles(tabLayout, tabLayout.getTabAt(i));
    }

    public void updateTabStyles(TabLayout tabLayout, TabLayout.Tab tab) {
        TextView textView;
        int position = tab.getPosition();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View customView = tabLayout.getTabAt(i).getCustomView();
            TextView textView2 = (TextView) customView.findViewById(R.id.tab_title);
            // Titles are reapplied on every pass, so edits to tabTitles show up at the next
            // selection.
            textView2.setText(this.tabTitles[i]);
            if (position == i) {
                textView2.setTextColor(tabLayout.getContext().getResources().getColor(R.color.color_1E222B));
                textView = textView2;
                customView.setBackground(tabLayout.getContext().getDrawable(R.drawable.device_install_tab_item_bg));
            } else {
                textView = textView2;
                textView.setTextColor(tabLayout.getContext().getResources().getColor(R.color.color_9B9DA3));
                customView.setBackground(null);
            }
        }
    }
}
