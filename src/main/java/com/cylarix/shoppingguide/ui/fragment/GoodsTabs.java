/*
 * Builds a tab row of goods pages from a list of tabs and moves a pager to a tab by cid. show
 * makes one GoodsListFragment per tab, all with the same price cap, in the tabs' order, and hooks
 * the pager to the tab row.
 */
package com.cylarix.shoppingguide.ui.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.cylarix.shoppingguide.model.ApiData;
import com.cylarix.shoppingguide.ui.adapter.FragmentListPagerAdapter;
import com.cylarix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs of goods pages (the home and 9.9 pages): one goods page per tab, its names in the tab row.
 */
public class GoodsTabs {

    public static List<GoodsListFragment> show(List<ApiData.Tab> tabs, String maxPrice, FragmentManager fm,
                                               ViewPager pager, CustomTabLayout tabLayout) {
        List<GoodsListFragment> pages = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (ApiData.Tab tab : tabs) {
            pages.add(GoodsListFragment.newInstance(tab.cid, maxPrice));
            names.add(tab.name);
        }
        pager.setAdapter(new FragmentListPagerAdapter(fm, pages));
        tabLayout.setViewPager(pager, names);
        // The pages come back in tab order, so a caller can reach a tab's page by its index.
        return pages;
    }

    /**
     * Turns the pager to the tab whose cid is given, if there is one.
     */
    public static void select(List<ApiData.Tab> tabs, String cid, ViewPager pager) {
        // A null list or no matching cid leaves the pager where it is; if several tabs share the
        // cid, the last one is chosen.
        for (int i = 0; tabs != null && i < tabs.size(); i++) {
            if (tabs.get(i).cid.equals(cid)) {
                pager.setCurrentItem(i);
            }
        }
    }
}
