/*
 * Adds a fixed gap below every item, the last one included, by setting only the bottom offset. The
 * gap is converted from dp to pixels once, when the decoration is made.
 */
package com.cylarix.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cylarix.shoppingguide.util.common.DensityUtil;

/**
 * Spaces a list's items by spaceDp.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(Context context, int type, int spaceDp) {
        space = DensityUtil.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
