/*
 * Fades a title bar's background in over the first title-height of scrolling: with a height of
 * 200, a scroll of 100 gives alpha 100 * 255 / 200 = 127.
 */
package com.cylarix.shoppingguide.util;

import android.app.Activity;
import android.view.View;

public class ScrollTitleUtil {

    /**
     * Fades the title's background in as the page scrolls down over the title's height.
     */
    public static void updateScrollTitle(Activity activity, int scrollY, int oldScrollY, View title) {
        // At least 1, so a title not yet laid out (height 0) does not cause division by zero.
        int height = Math.max(1, title.getHeight());
        int alpha = Math.min(255, Math.max(0, scrollY * 255 / height));
        // mutate() keeps the alpha change from reaching other views that share the same background
        // drawable.
        title.getBackground().mutate().setAlpha(alpha);
    }
}
