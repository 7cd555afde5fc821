/*
 * Tests the home tab at index 0 against the stub data. startHome waits until the first category's
 * goods load, then each test checks one behaviour. These are the category tabs and goods, the
 * sign-in entry while logged out, a push that turns to a category, the back key with the category
 * pop-up open, and the float buttons over the first category's list.
 */
package com.cylarix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cylarix.shoppingguide.aapush.bean.IntentDataBean;
import com.cylarix.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.cylarix.shoppingguide.page.personal.login.UserLoginActivity;
import com.dataoke.shoppingguide.app1180556.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class HomePageTest extends AppTestBase {

    private View startHome() throws Exception {
        startApp(0);
        View root = page(IndexHomeNewFragment.class).getView();
        waitFor(shows(root, "Spicy Potato Chips"));
        return root;
    }

    @Test
    public void showsTheTabsTheFirstTabsGoodsAndTheHotWord() throws Exception {
        List<String> texts = texts(startHome());
        assertTrue(texts.containsAll(Arrays.asList("Snacks", "Home", "Beauty", "Phone case")));
        assertTrue(texts.containsAll(Arrays.asList("Spicy Potato Chips", "Dried Mango Slices", "Mixed Nuts Jar")));
        // Goods of another category must not be loaded into the first tab.
        assertFalse(texts.contains("Kitchen Sponge Pack"));
    }

    @Test
    public void signInEntryOpensTheLoginScreenWhenLoggedOut() throws Exception {
        startHome().findViewById(R.id.relative_index_home_sign_base).performClick();
        assertEquals(UserLoginActivity.class, startedActivity());
    }

    @Test
    public void pushOfTypeSixTurnsToThatTab() throws Exception {
        View root = startHome();
        // Delivers a second intent to the running activity, as a push would. Type 6 with the id c3
        // is expected to turn the home pager to index 2.
        Intent push = new Intent(activity, activity.getClass());
        push.putExtra("INTENT_FROM_TYPE", "push");
        push.putExtra("intentBean", new IntentDataBean(6, "c3"));
        controller.newIntent(push);
        idle();
        assertEquals(2, ((ViewPager) root.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void backKeyClosesTheOpenCategoryPopUpFirst() throws Exception {
        View root = startHome();
        root.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        idle();
        View popUp = root.findViewById(R.id.index_home_category_pop_base);
        assertTrue(popUp.isShown());
        assertTrue(texts(popUp).containsAll(Arrays.asList("Snacks", "Home", "Beauty")));

        // With the pop-up open, the activity consumes the back key and closes the pop-up.
        // Afterwards the fragment's static handler no longer consumes back, and the activity does
        // not consume other keys.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitFor(() -> !popUp.isShown());
        assertFalse(IndexHomeNewFragment.onBackKey(KeyEvent.KEYCODE_BACK, null));
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void scrollingTheFirstTabShowsTheFloatNumberAndTopBringsItBack() throws Exception {
        View root = startHome();
        ViewPager pager = (ViewPager) root.findViewById(R.id.viewpager);
        // instantiateItem is used to reach the fragment at pager position 0 and, through it, the
        // first category's list.
        RecyclerView list = (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView()
                .findViewById(R.id.recycler_goods);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Scrolls 300 px so the first item leaves the screen. The float number must then show, and
        // its total must equal the list's 5 items.
        list.scrollBy(0, 300);
        idle();
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        assertTrue(root.findViewById(R.id.linear_float_btn_num).isShown());
        assertEquals("5", ((TextView) root.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        // The to-top button must bring the first item back into view.
        root.findViewById(R.id.linear_float_btn_to_top).performClick();
        idle();
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }
}
