/*
 * Feeds a ViewPager from a fixed list of fragments, one page per entry in list order. The list is
 * kept by reference, not copied, so the page count follows the list.
 */
package com.cylarix.shoppingguide.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a ViewPager, one fragment each; the pager tells each whether the user sees it.
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> pages;

    public FragmentListPagerAdapter(FragmentManager fm, List<? extends Fragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
