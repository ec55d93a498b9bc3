/*
 * Pager adapter over a caller-supplied list of fragments. a(pos) returns the list entry at pos
 * cast to Fragment, and getCount reports the list size. The list reference is stored as given, so
 * later changes to that list show through.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentListPagerAdapter3 extends BaseFragmentPagerAdapter {
    public List fragmentList;

    public FragmentListPagerAdapter3(FragmentManager fm, List list) {
        super(fm);
        this.fragmentList = list;
    }

    @Override
    public Fragment getItem(int pos) {
        return (Fragment) this.fragmentList.get(pos);
    }

    @Override
    public int getCount() {
        List list = this.fragmentList;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
