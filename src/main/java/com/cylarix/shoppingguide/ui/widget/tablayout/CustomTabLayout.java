/*
 * Shows a horizontally scrolling row of tab titles kept in step with a ViewPager. setViewPager
 * rebuilds the title views in strip and registers pageListener, and select marks one title in both
 * colour and size and scrolls the row to it. Taps go from a title to the pager, and page changes
 * come back through pageListener, so both directions end in select.
 */
package com.cylarix.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylarix.shoppingguide.util.common.DensityUtil;
import com.dataoke.shoppingguide.app1180556.R;

import java.util.List;

/**
 * A scrolling row of tab names, light on the coloured bar, that follows a ViewPager and turns it when a name is
 * tapped.
 */
public class CustomTabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    /**
     * Sizes are in sp; both default to 14, so selection shows by colour only until setTabTextSize
     * changes them.
     */
    private float textSize = 14;
    private float selectedTextSize = 14;
    /**
     * Added to the selected title's left edge when scrolling: for a title at 300 px and an offset
     * of -100, the row scrolls to 200, leaving the title 100 px in from the left.
     */
    private int scrollOffset;
    private final int textColor;
    private final int selectedTextColor;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        textColor = getResources().getColor(R.color.color_white_70);
        selectedTextColor = getResources().getColor(R.color.color_white);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * New sizes take effect at the next select, not on titles already shown.
     */
    public void setTabTextSize(float textSize, float selectedTextSize) {
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    public void setViewPager(final ViewPager pager, List<String> titles) {
        // Old titles are removed so the row can be rebuilt for a new list of pages.
        strip.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            // 12 dp of padding on each side of every title, turned into pixels for this display.
            tab.setPadding(DensityUtil.dp2px(12), 0, DensityUtil.dp2px(12), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Removing before adding keeps one listener even when setViewPager is called again on the
        // same pager.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        // Marks the pager's current page at once, since no page-change event fires for it.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tab = (TextView) strip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? selectedTextColor : textColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : textSize);
        }
        // A position beyond the titles restyles them all as unselected and skips the scroll.
        if (position < strip.getChildCount()) {
            // Clamped at 0 so a negative offset never asks for a negative scroll.
            smoothScrollTo(Math.max(0, strip.getChildAt(position).getLeft() + scrollOffset), 0);
        }
    }
}
