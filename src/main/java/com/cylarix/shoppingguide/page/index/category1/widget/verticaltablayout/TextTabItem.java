/*
 * Draws one tab of VerticalTabLayout as a centred TextView whose colours and weight follow a
 * checked flag. VerticalTabLayout calls setChecked when the selection changes, and toggle and
 * isChecked both work from the same flag.
 */
package com.cylarix.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1180556.R;

/**
 * A tab of {@link VerticalTabLayout} showing its title in the middle.
 */
public class TextTabItem extends VerticalTabItem {

    private final TextView titleView;
    private boolean checked;

    public TextTabItem(Context context, String title) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Starts unchecked so the first look matches the flag; VerticalTabLayout checks tab 0
        // afterwards.
        setChecked(false);
    }

    @Override
    public void setChecked(boolean checked) {
        // The flag is stored before styling so isChecked and toggle agree with what is drawn.
        // Checked means a white background with bold primary-coloured text; unchecked means a
        // transparent background with plain text colour.
        this.checked = checked;
        if (checked) {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_white));
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_primary));
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_text));
            titleView.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
