/*
 * Serves fragments from a supplied list to a view pager, one page per list element, in list order.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentListPagerAdapter2 extends BaseFragmentPagerAdapter {
    public List fragments;

    public FragmentListPagerAdapter2(FragmentManager fragmentManager, List fragments) {
        super(fragmentManager, 1);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages; getItem has no such check and reads the list directly.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The same value -2 is returned for every object, without checking whether the fragment is
        // still in the list.
        return -2;
    }
}
