/*
 * Pages through a list of fragments in order: getItem casts each entry to Fragment, and getCount
 * is the list size. The list must hold only fragments, and it is kept by reference, so later
 * changes to it show up in these calls.
 */
package app.core;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivitor.aop.util.LoggerDebug;

import java.util.List;

/**
 * fragment的PagerAdapter
 */
public class FragmentListPagerAdapter extends BaseFragmentPagerAdapter {

    public List fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }


    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Any exception from the superclass finishUpdate is logged and swallowed rather than
        // propagated to the pager.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            LoggerDebug.e("error:" + e);
        }
    }

}
