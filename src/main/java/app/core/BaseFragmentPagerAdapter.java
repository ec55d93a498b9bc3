/*
 * Base of the app's fragment pager adapters: a FragmentPagerAdapter with the behaviour flag that
 * each subclass passes (1: only the current fragment is resumed; without one, every fragment in
 * view is resumed).
 */
package app.core;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
