/*
 * Adapts a list of first-level categories for VerticalTabLayout. The layout asks getCount for the
 * number of tabs, then calls getTab for each index in turn, and each call builds a fresh
 * TextTabItem showing that category's title.
 */
package com.cylarix.shoppingguide.page.index.category1.adapter;

import android.app.Activity;

import com.cylarix.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.cylarix.shoppingguide.page.index.category1.widget.verticaltablayout.TextTabItem;
import com.cylarix.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabItem;
import com.cylarix.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;

import java.util.List;

/**
 * One text tab per first-level category.
 */
public class Level1TabAdapter implements VerticalTabLayout.TabAdapter {

    private final Activity activity;
    private final List<CategoryLevel1> items;

    public Level1TabAdapter(Activity activity, List<CategoryLevel1> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public VerticalTabItem getTab(int position) {
        // Builds a new view on every call. position must be below getCount, because List.get
        // throws otherwise.
        return new TextTabItem(activity, items.get(position).getTitle());
    }
}
