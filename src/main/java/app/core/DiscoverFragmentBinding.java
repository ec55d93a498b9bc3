/*
 * Holds direct references to the views of the discover layout and builds them from an inflated
 * root. inflate creates the layout and can attach it to a parent, then bind looks up each required
 * child by id and fails fast if one is absent. getRoot returns the CoordinatorLayout root to meet
 * the ViewBinding contract.
 */
package app.core;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.basecomp.widget.RecycleViewWithScrollStatus;
import com.android.basecomp.widget.XIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.brivitor.info.R;

public final class DiscoverFragmentBinding implements ViewBinding {

    /**
     * Every field is non-null once constructed, because bind throws before the constructor is
     * called if any lookup fails.
     */
    public final CoordinatorLayout rootView;
    public final AppBarLayout appbarLayout;
    public final RecycleViewWithScrollStatus bannerRv;
    public final CollapsingToolbarLayout collapsingLayout;
    public final TextView communityTitle;
    public final AppCompatImageView contactFab;
    public final XIndicator indicator;
    public final TabLayout infoTabs;
    public final AppCompatImageView ivSearch;
    public final ConstraintLayout llTab;
    public final ViewPager viewpager;

    public DiscoverFragmentBinding(CoordinatorLayout rootView, AppBarLayout appbarLayout, RecycleViewWithScrollStatus bannerRv,
                                   CollapsingToolbarLayout collapsingLayout, TextView communityTitle, AppCompatImageView contactFab,
                                   XIndicator indicator, TabLayout infoTabs, AppCompatImageView ivSearch, ConstraintLayout llTab,
                                   ViewPager viewpager) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.bannerRv = bannerRv;
        this.collapsingLayout = collapsingLayout;
        this.communityTitle = communityTitle;
        this.contactFab = contactFab;
        this.indicator = indicator;
        this.infoTabs = infoTabs;
        this.ivSearch = ivSearch;
        this.llTab = llTab;
        this.viewpager = viewpager;
    }

    /**
     * Looks children up in a fixed order and stops at the first missing one. Because id always
     * holds the id just searched, after falling out of the nesting it names exactly the missing
     * view; e.g. if banner_rv is absent, the message carries its name and the later ids are never
     * tried. The root itself is cast to CoordinatorLayout, so a root of any other type throws
     * ClassCastException.
     */
    public static DiscoverFragmentBinding bind(View rootView) {
        int id = R.id.appbar_layout;
        AppBarLayout appbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appbarLayout != null) {
            id = R.id.banner_rv;
            RecycleViewWithScrollStatus bannerRv = (RecycleViewWithScrollStatus) ViewBindings.findChildViewById(rootView, id);
            if (bannerRv != null) {
                id = R.id.collapsing_layout;
                CollapsingToolbarLayout collapsingLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
                if (collapsingLayout != null) {
                    id = R.id.community_title;
                    TextView communityTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (communityTitle != null) {
                        id = R.id.contact_fab;
                        AppCompatImageView contactFab = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (contactFab != null) {
                            id = R.id.indicator;
                            XIndicator indicator = (XIndicator) ViewBindings.findChildViewById(rootView, id);
                            if (indicator != null) {
                                id = R.id.info_tabs;
                                TabLayout infoTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                                if (infoTabs != null) {
                                    id = R.id.iv_search;
                                    AppCompatImageView ivSearch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (ivSearch != null) {
                                        id = R.id.ll_tab;
                                        ConstraintLayout llTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (llTab != null) {
                                            id = R.id.viewpager;
                                            ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
                                            if (viewpager != null) {
                                                return new DiscoverFragmentBinding((CoordinatorLayout) rootView, appbarLayout, bannerRv,
                                                        collapsingLayout, communityTitle, contactFab, indicator, infoTabs, ivSearch,
                                                        llTab, viewpager);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DiscoverFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the call returns the layout root rather than the
        // parent, which is what bind needs, and attaching is then done by hand; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.info_fragemnt_discover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
