/*
 * View binding of the diamond redeem screen (app_activity_diamond_redeem): toolbar, sapphire total, hours line, the tab strip and the two-page pager.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import brivitor.netlibrary.widget.SimpleToolbar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivitor.global.R;

public final class DiamondRedeemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SimpleToolbar toolbar;
    public final TextView tvTotalSapphire;
    public final TextView tvTotalHours;
    public final TabLayout tabLayoutRedeem;
    public final ViewPager2 viewPager;

    public DiamondRedeemBinding(LinearLayout rootView, SimpleToolbar toolbar, TextView tvTotalSapphire, TextView tvTotalHours, TabLayout tabLayoutRedeem, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvTotalSapphire = tvTotalSapphire;
        this.tvTotalHours = tvTotalHours;
        this.tabLayoutRedeem = tabLayoutRedeem;
        this.viewPager = viewPager;
    }

    public static DiamondRedeemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DiamondRedeemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.app_activity_diamond_redeem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DiamondRedeemBinding bind(View rootView) {
        int id;
        id = R.id.toolbar;
        SimpleToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_total_sapphire;
        TextView tvTotalSapphire = ViewBindings.findChildViewById(rootView, id);
        if (tvTotalSapphire == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_total_hours;
        TextView tvTotalHours = ViewBindings.findChildViewById(rootView, id);
        if (tvTotalHours == null) {
            throw missing(rootView, id);
        }
        id = R.id.tab_layout_redeem;
        TabLayout tabLayoutRedeem = ViewBindings.findChildViewById(rootView, id);
        if (tabLayoutRedeem == null) {
            throw missing(rootView, id);
        }
        id = R.id.view_pager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
        if (viewPager == null) {
            throw missing(rootView, id);
        }
        return new DiamondRedeemBinding((LinearLayout) rootView, toolbar, tvTotalSapphire, tvTotalHours, tabLayoutRedeem, viewPager);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
