/*
 * Pager adapter that serves fragments directly from the list it was given. getItem indexes that
 * list, getCount reports its size (0 when it is null), and addFragments appends to the same list
 * in place.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentListAdapter extends BaseFragmentPagerAdapter {
    public List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, 1);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragments(List<Fragment> fragments) {
        // Nothing happens if either list is null, and no data-change notification is sent here.
        if (this.fragments != null && fragments != null) {
            this.fragments.addAll(fragments);
        }
    }

    public void addFragment(Fragment fragment) {
        if (this.fragments != null && fragment != null) {
            this.fragments.add(fragment);
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
