/*
 * Provides the rush-buy rounds' tab row, behaving exactly like CustomTabLayout, inflatable from
 * layout files.
 */
package com.cylarix.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

import com.cylarix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The rush-buy rounds' tab row.
 */
public class RecyclerIndicatorView extends CustomTabLayout {

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
