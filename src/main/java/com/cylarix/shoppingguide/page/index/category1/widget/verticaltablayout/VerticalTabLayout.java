/*
 * Stacks tabs in a vertical LinearLayout inside a ScrollView and keeps one selected. setTabAdapter
 * builds the tabs and selects the first without telling listeners. A tab click or a setTabSelected
 * call re-checks every tab, scrolls the chosen one into view, then tells each listener whether it
 * is a new selection or a repeat.
 */
package com.cylarix.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical, scrolling column of tabs; one tab is selected at a time.
 */
public class VerticalTabLayout extends ScrollView {

    private final LinearLayout tabStrip;
    private final List<TabSelectedListener> listeners = new ArrayList<>();
    /**
     * The height each tab gets when it is built. It stays WRAP_CONTENT until setTabHeight is
     * called, so set it before setTabAdapter.
     */
    private int tabHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no tab is selected, as before any adapter or after an adapter with no tabs.
     */
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the strip stretch to the full height when the tabs are shorter than the view.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int px) {
        tabHeight = px;
    }

    /**
     * Replaces the tabs by those of the adapter and selects the first one without telling the listeners.
     */
    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        selectedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            VerticalTabItem tab = adapter.getTab(i);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click listener captures its own index, so tab i selects position i
                    // until the tabs are rebuilt.
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
        }
        if (tabStrip.getChildCount() > 0) {
            selectedPosition = 0;
            getTab(0).setChecked(true);
        }
    }

    public void addTabSelectedListener(TabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabSelected(int position) {
        // set before the listeners run: a listener that leads back here finds the tab already selected
        boolean reselected = position == selectedPosition;
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // position must be an index of the current tabs. Every tab is visited so that only
            // that one ends up checked.
            getTab(i).setChecked(i == position);
        }
        VerticalTabItem tab = getTab(position);
        scrollToTab(tab);
        for (TabSelectedListener listener : listeners) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }

    private VerticalTabItem getTab(int position) {
        return (VerticalTabItem) tabStrip.getChildAt(position);
    }

    private void scrollToTab(View tab) {
        // Scrolls only when the tab is cut off. With the view 600 high and scrolled to 0, a tab
        // spanning 700 to 900 scrolls to 300; a tab whose top lies above the scroll position
        // scrolls to that top.
        if (tab.getTop() < getScrollY()) {
            smoothScrollTo(0, tab.getTop());
        } else if (tab.getBottom() > getScrollY() + getHeight()) {
            smoothScrollTo(0, tab.getBottom() - getHeight());
        }
    }

    public interface TabAdapter {
        int getCount();

        VerticalTabItem getTab(int position);
    }

    public interface TabSelectedListener {
        void onTabSelected(VerticalTabItem tab, int position);

        void onTabReselected(VerticalTabItem tab, int position);
    }
}
