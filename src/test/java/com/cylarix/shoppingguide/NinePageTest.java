/*
 * Tests the tab at index 1, whose goods are capped by price. It checks the navigation entries and
 * the first price tab's goods, and a pull-down refresh on the second pager page. It also checks
 * that an entry opens NineGatherGoodsListActivity with its price, and the error layout without a
 * server. Prices are checked against their cap with assertAllAtMost.
 */
package com.cylarix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cylarix.shoppingguide.model.ApiData;
import com.cylarix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.cylarix.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.cylarix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dataoke.shoppingguide.app1180556.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

public class NinePageTest extends AppTestBase {
    private static final int TAB = 1;

    /**
     * Compares prices as BigDecimal, so text such as 9.90 equals 9.9 and no binary rounding
     * applies. An empty list fails, so the check cannot pass vacuously. Each price must be decimal
     * text, or the constructor throws.
     */
    private static void assertAllAtMost(String maxPrice, List<ApiData.Goods> goods) {
        assertFalse(goods.isEmpty());
        for (ApiData.Goods item : goods) {
            assertTrue(item.title, new BigDecimal(item.price).compareTo(new BigDecimal(maxPrice)) <= 0);
        }
    }

    @Test
    public void showsTheNavigationAndTheFirstTabsGoodsAtMostNinePointNine() throws Exception {
        startApp(TAB);
        View root = page(IndexNineNewFragment.class).getView();
        waitFor(shows(root, "Chocolate Wafers"));
        assertTrue(texts(root).containsAll(Arrays.asList("Under 3.9", "Under 6.9", "Under 9.9", "Snacks", "Home")));
        RecyclerView goods = (RecyclerView) root.findViewById(R.id.recycler_goods);
        assertAllAtMost("9.9", ((GoodsListAdapter) goods.getAdapter()).getData());
        // The stub data holds 4 goods for the first tab.
        assertEquals(4, goods.getAdapter().getItemCount());
    }

    @Test
    public void pullDownLoadsTheCurrentTabAgainAndEndsTheIndicator() throws Exception {
        startApp(TAB);
        IndexNineNewFragment nine = page(IndexNineNewFragment.class);
        waitFor(shows(nine.getView(), "Chocolate Wafers"));
        ((android.support.v4.view.ViewPager) nine.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        // Turns the indicator on by hand and calls onRefresh directly, as a pull would. The wait
        // passes only once the refresh turns the indicator off.
        nine.getRefreshLayout().setRefreshing(true);
        nine.onRefresh();
        waitFor(() -> !nine.getRefreshLayout().isRefreshing());
        // Kitchen Sponge Pack belongs to pager page 1, so finding it shows the refresh reloaded
        // the page now current.
        assertTrue(texts(nine.getView()).contains("Kitchen Sponge Pack"));
    }

    @Test
    public void navigationEntryOpensTheGoodsListOfItsPrice() throws Exception {
        startApp(TAB);
        RecyclerView navigation = (RecyclerView) page(IndexNineNewFragment.class).getView()
                .findViewById(R.id.recycler_nine_new_top_navigation);
        // Waits for the three price entries to be laid out as children before clicking.
        waitFor(() -> navigation.getChildCount() == 3);
        navigation.getChildAt(0).performClick();
        // The click starts the list screen with its title and with its price cap as the tag.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("Under 3.9", started.getStringExtra("intent_title"));
        assertEquals("3.9", started.getStringExtra("intent_tag"));

        // The list activity is built from the captured intent, as the system would start it.
        NineGatherGoodsListActivity list = Robolectric.buildActivity(NineGatherGoodsListActivity.class, started)
                .setup().get();
        RecyclerView goods = (RecyclerView) list.findViewById(R.id.swipe_target);
        waitFor(() -> goods.getAdapter().getItemCount() > 0);
        assertEquals("Under 3.9", texts(list.findViewById(R.id.tv_goods_list_title)).get(0));
        assertAllAtMost("3.9", ((GoodsListAdapter) goods.getAdapter()).getData());
        // Three goods in the stub data are at or under 3.9.
        assertEquals(3, goods.getAdapter().getItemCount());
    }

    @Test
    public void showsTheErrorLayoutWithoutServer() throws Exception {
        stopServerFirst();
        startApp(TAB);
        View root = page(IndexNineNewFragment.class).getView();
        waitFor(() -> root.findViewById(R.id.linear_net_error_reload).isShown());
        // The loading layout must be gone once the error layout shows.
        assertFalse(root.findViewById(R.id.linear_loading).isShown());
    }
}
