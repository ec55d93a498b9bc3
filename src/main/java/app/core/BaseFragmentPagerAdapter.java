/*
 * Base of the app's fragment pager adapters: a FragmentPagerAdapter with the behaviour flag that
 * each subclass passes (1: only the current fragment is resumed; without one, every fragment in
 * view is resumed).
 */
package app.core;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    /**
     * The app's lazy pages (BaseLayoutFragment, BaseMVPFragment) load once they are told they are
     * visible, which the resume-only behaviour no longer does; the page that becomes current is
     * told here.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object instanceof Fragment && object != currentPrimary) {
            currentPrimary = (Fragment) object;
            currentPrimary.setUserVisibleHint(true);
        }
        super.setPrimaryItem(container, position, object);
    }

    private Fragment currentPrimary;
}
