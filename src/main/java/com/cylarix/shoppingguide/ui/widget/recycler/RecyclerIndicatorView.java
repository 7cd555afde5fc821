package com.cylarix.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

import com.cylarix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dataoke.shoppingguide.app1180556.R;

/**
 * The rush-buy rounds' tab row, light text on the coloured bar.
 */
public class RecyclerIndicatorView extends CustomTabLayout {

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textColor = getResources().getColor(R.color.color_white_70);
        selectedTextColor = getResources().getColor(R.color.color_white);
    }
}
