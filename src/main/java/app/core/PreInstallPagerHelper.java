/*
 * The two pages of the pre-install guide in PreInstallTypeActivity's pager: the want-type question
 * (AskWantFragment) and the soft choice (PreInstallChooseFragment). The pager reports each page it
 * shows; the activity hands the loaded soft list to a page, which then comes into view. Written
 * from PreInstallTypeActivity, its one caller.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivitor.user.fragment.AskWantFragment;
import com.brivitor.user.fragment.ParentPreSoftFragment;
import com.brivitor.user.fragment.PreInstallChooseFragment;

import java.util.ArrayList;
import java.util.List;

public class PreInstallPagerHelper {
    public interface OnPageChangedListener {
        void onPageChanged(int position);
    }

    public static void setupPager(Context context, FragmentManager fragmentManager, ViewPager viewPager, OnPageChangedListener listener) {
        viewPager.setAdapter(new PagesAdapter(fragmentManager));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onPageChanged(position);
            }
        });
    }

    public static int getPageCount() {
        return 2;
    }

    public static Fragment getFragment(ViewPager viewPager, int index) {
        return ((PagesAdapter) viewPager.getAdapter()).pages.get(index);
    }

    /** Empties the page's list, so items of an earlier type choice do not stay. */
    public static void clearPage(ViewPager viewPager, int index) {
        Fragment page = getFragment(viewPager, index);
        if (page instanceof PreInstallChooseFragment) {
            ((PreInstallChooseFragment) page).softHelper.setData(new ArrayList());
        }
    }

    /** Hands the loaded list to the page and shows it. */
    public static void setPageData(ViewPager viewPager, int index, List data) {
        ((ParentPreSoftFragment) getFragment(viewPager, index)).onDataLoaded(data);
        viewPager.setCurrentItem(index);
    }

    static class PagesAdapter extends FragmentPagerAdapter {
        final List<Fragment> pages = new ArrayList<>();

        PagesAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
            pages.add(AskWantFragment.newInstance());
            pages.add(PreInstallChooseFragment.newInstance(0));
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            pages.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }
}
