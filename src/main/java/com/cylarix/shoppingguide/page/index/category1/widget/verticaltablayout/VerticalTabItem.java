/*
 * Abstract base for one vertical tab entry: a FrameLayout that each subclass must give its
 * checked-state behaviour through Checkable.
 */
package com.cylarix.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class VerticalTabItem extends FrameLayout implements Checkable {

    public VerticalTabItem(Context context) {
        super(context);
    }

}
