/*
 * Supplies a pager with fragments and tab titles, using both lists exactly as given. Page count
 * follows the fragments list alone, so titles must hold at least as many entries as there are
 * fragments.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class TabPagerAdapter extends BaseFragmentPagerAdapter {
    public List<Fragment> fragments;
    public List<String> titles;
    public Context context;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, Context context, List<String> titles) {
        this(fm, fragments, titles);
        this.context = context;
    }

    /**
     * A tab's custom view: its title over an underline (tv_tab, tab_line).
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(context).inflate(com.brivitor.device.R.layout.tab_title_line_item, null);
        ((TextView) view.findViewById(com.brivitor.device.R.id.tv_tab)).setText(getPageTitle(position));
        return view;
    }

    @Override
    public int getCount() {

        // A null fragments list yields zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {

        return fragments != null ? fragments.get(position) : null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list is not checked for null, unlike fragments.
        return titles.get(position);
    }
}
