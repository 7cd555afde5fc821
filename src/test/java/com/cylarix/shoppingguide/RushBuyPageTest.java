/*
 * Tests the timed-round tab at index 2 against the server's fixed 11:30 clock. The round started
 * at 10:00 is running, earlier ones have ended and later ones are coming, so the pager opens on
 * the running round at index 2. Other tests cover a round with no goods and the error layout
 * without a server.
 */
package com.cylarix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cylarix.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.cylarix.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.dataoke.shoppingguide.app1180556.R;

import org.junit.Test;

import java.util.Arrays;

public class RushBuyPageTest extends AppTestBase {
    private static final int TAB = 2;

    /**
     * instantiateItem is used to reach the round fragment at a position, whose view holds that
     * round's goods.
     */
    private View roundPage(IndexDdqNewFragment ddq, int position) {
        ViewPager pager = (ViewPager) ddq.getView().findViewById(R.id.viewpager);
        return ((IndexDdqNewListFragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    @Test
    public void showsTheRoundsWithTheRunningOneSelectedAndItsGoods() throws Exception {
        startApp(TAB);
        IndexDdqNewFragment ddq = page(IndexDdqNewFragment.class);
        // Each indicator label is the start time and the state, split by a newline.
        waitFor(shows(ddq.getView(), "10:00\nRunning"));
        assertTrue(texts(ddq.getView()).containsAll(Arrays.asList("00:00\nEnded", "08:00\nEnded", "13:00\nComing",
                "15:00\nComing", "20:00\nComing")));
        assertEquals(2, ((ViewPager) ddq.getView().findViewById(R.id.viewpager)).getCurrentItem());
        View running = roundPage(ddq, 2);
        waitFor(shows(running, "LED Desk Lamp"));
        assertTrue(texts(running).containsAll(Arrays.asList("Mixed Nuts Jar", "Cotton Socks 3 Pairs")));
    }

    @Test
    public void aRoundWithoutGoodsShowsTheEmptyLayout() throws Exception {
        startApp(TAB);
        IndexDdqNewFragment ddq = page(IndexDdqNewFragment.class);
        waitFor(shows(ddq.getView(), "15:00\nComing"));
        ViewGroup indicator = (ViewGroup) ((ViewGroup) ddq.getView().findViewById(R.id.recycler_indicator))
                .getChildAt(0);
        // Indicator child 4 is the 15:00 round, which has no goods in the stub data.
        indicator.getChildAt(4).performClick();
        View empty = roundPage(ddq, 4).findViewById(R.id.relative_empty_base);
        waitFor(empty::isShown);
        // The empty layout must come with an empty list, not goods left from another round.
        assertEquals(0, ((RecyclerView) roundPage(ddq, 4).findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }

    @Test
    public void showsTheErrorLayoutWithoutServer() throws Exception {
        stopServerFirst();
        startApp(TAB);
        View root = page(IndexDdqNewFragment.class).getView();
        waitFor(() -> root.findViewById(R.id.linear_net_error_reload).isShown());
    }
}
