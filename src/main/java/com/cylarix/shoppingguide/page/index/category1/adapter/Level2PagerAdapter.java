/*
 * Supplies a FragmentStatePagerAdapter with one Level2PageFragment per CategoryLevel2Base, in list
 * order. setData swaps the whole list and notifies the pager. Because getItemPosition always
 * answers POSITION_NONE, the pager then drops every existing page and calls getItem again, so no
 * page keeps the old data.
 */
package com.cylarix.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.cylarix.shoppingguide.page.index.category1.Level2PageFragment;
import com.cylarix.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * One second-level page per first-level category.
 */
public class Level2PagerAdapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel2Base> items;

    public Level2PagerAdapter(FragmentManager fm, List<CategoryLevel2Base> items) {
        super(fm);
        // Keeps the caller's list as it is, so later changes to that list reach the pager only
        // through setData or a notify.
        this.items = items;
    }

    public void setData(List<CategoryLevel2Base> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return Level2PageFragment.newInstance(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // new data replaces every page
        return POSITION_NONE;
    }
}
