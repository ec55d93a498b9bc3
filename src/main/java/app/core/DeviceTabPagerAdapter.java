/*
 * Fragment pager adapter over a caller-supplied list of fragments and titles. The list is kept by
 * reference, so the page count always reflects its current size. Every page reports as changed, so
 * a data-set change rebuilds all pages.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class DeviceTabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Raw list that must hold Fragment instances. The method below casts each entry.
     */
    public List fragments;
    public String[] titles;

    public DeviceTabPagerAdapter(FragmentManager fm, List fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages rather than throwing.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The pager drops and recreates every page whenever notifyDataSetChanged is called, so
        // edits to the list take effect.
        return -2; // POSITION_NONE
    }
}
