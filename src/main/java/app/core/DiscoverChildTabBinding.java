/*
 * View binding for a layout that holds a TabLayout and a ViewPager under a LinearLayout root.
 * inflate creates the view, and bind looks up both children and fails fast if either is missing.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.brivitor.info.R;

public final class DiscoverChildTabBinding implements ViewBinding {
    public final TabLayout tabLayout;
    public final LinearLayout rootView;
    public final ViewPager viewPager;

    public DiscoverChildTabBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static DiscoverChildTabBinding bind(View rootView) {
        // id is updated before each lookup, so the exception below names whichever view was not
        // found.
        int id = R.id.child_tabs;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
            id = R.id.child_viewpager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
                // The root is cast to LinearLayout, so binding a root of any other type throws
                // ClassCastException.
                return new DiscoverChildTabBinding((LinearLayout) rootView, tabLayout, viewPager);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static DiscoverChildTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view by hand keeps root as the inflated
        // layout; with attach true, inflate would return the parent instead and bind would search
        // the wrong view.
        View root = inflater.inflate(R.layout.info_fragment_discover_child_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
