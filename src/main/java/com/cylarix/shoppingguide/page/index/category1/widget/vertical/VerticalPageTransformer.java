/*
 * Makes ViewPager's sideways page movement show as vertical movement.
 */
package com.cylarix.shoppingguide.page.index.category1.widget.vertical;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Moves the pages of {@link XVerticalViewPager} up and down instead of sideways.
 */
public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Pages more than one page away are hidden. Inside that range, translationX cancels the
        // sideways offset, so at position 0.5 the page sits half a height lower.
        if (position < -1 || position > 1) {
            page.setAlpha(0);
        } else {
            page.setAlpha(1);
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        }
    }
}
