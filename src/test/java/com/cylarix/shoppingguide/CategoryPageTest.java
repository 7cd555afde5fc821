/*
 * Tests the category tab at index 3. It checks the level-one tabs, the first category's level-two
 * entries and banner, and switching category by tab. It also checks the error layout and a reload
 * once the server is back.
 */
package com.cylarix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.cylarix.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.dataoke.shoppingguide.app1180556.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class CategoryPageTest extends AppTestBase {
    private static final int TAB = 3;

    @Test
    public void showsTheLevelOneTabsAndEachCategorysPage() throws Exception {
        startApp(TAB);
        final View root = page(IndexCategoryPro1Fg.class).getView();
        waitFor(shows(root, "Chips"));
        List<String> texts = texts(root);
        assertTrue(texts.containsAll(Arrays.asList("Phone case", "Snacks", "Home", "Beauty", "Clothing")));
        assertTrue(texts.containsAll(Arrays.asList("Chips", "Nuts", "Sweets", "Dried Fruit", "Cookies")));
        assertTrue(root.findViewById(R.id.img_category_level2_banner).isShown());

        // The tab layout's first child holds the tab views, so child 2 is the third category.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.tab_layout_category_level1)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        waitFor(shows(root, "Face Care"));
        // Clicking a tab must move the vertical pager to the same index and leave only that tab
        // checked.
        assertEquals(2, ((android.support.v4.view.ViewPager) root.findViewById(
                R.id.vertical_viewpager_category_level1)).getCurrentItem());
        assertTrue(((android.widget.Checkable) tabs.getChildAt(2)).isChecked());
        assertFalse(((android.widget.Checkable) tabs.getChildAt(0)).isChecked());
    }

    @Test
    public void showsTheErrorLayoutWithoutServerAndReloadsOnceItIsUp() throws Exception {
        // Keeps the port so the server can come back where the app expects it. The pattern reduces
        // an address ending in :41234/ to 41234.
        int port = Integer.parseInt(System.getProperty("api.base.url").replaceAll(".*:(\\d+)/", "$1"));
        stopServerFirst();
        startApp(TAB);
        final View root = page(IndexCategoryPro1Fg.class).getView();
        waitFor(() -> root.findViewById(R.id.linear_net_error_reload).isShown());
        // Restarting on the same port keeps the app's configured address valid for the reload.
        server.start(port);
        root.findViewById(R.id.btn_net_error_reload).performClick();
        waitFor(shows(root, "Clothing"));
        assertFalse(root.findViewById(R.id.linear_net_error_reload).isShown());
    }
}
