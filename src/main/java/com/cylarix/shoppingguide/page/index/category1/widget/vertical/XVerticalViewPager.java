/*
 * Lets a standard ViewPager page vertically by rescaling each touch so that its y axis is read as
 * x. VerticalPageTransformer draws the pages to match.
 */
package com.cylarix.shoppingguide.page.index.category1.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that pages up and down: it reads touches with x and y swapped, and
 * {@link VerticalPageTransformer} lays the pages out vertically.
 */
public class XVerticalViewPager extends ViewPager {

    public XVerticalViewPager(Context context) {
        super(context);
    }

    public XVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Swaps x and y, scaled to the other side; doing it twice gives the event back. */
    private MotionEvent swapXY(MotionEvent ev) {
        // For example, on a 400 by 800 view a touch at (100, 400) becomes (200, 200), and a second
        // swap gives (100, 400) back.
        float width = getWidth();
        float height = getHeight();
        float x = ev.getY() / height * width;
        float y = ev.getX() / width * height;
        ev.setLocation(x, y);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // the children get the event as it was
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The event is left in swapped form after this call.
        return super.onTouchEvent(swapXY(ev));
    }

    public interface PageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
