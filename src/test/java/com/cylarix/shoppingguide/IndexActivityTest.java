package com.cylarix.shoppingguide;

import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.cylarix.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.cylarix.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.cylarix.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.cylarix.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.cylarix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.cylarix.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.cylarix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dataoke.shoppingguide.app1180556.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class IndexActivityTest extends AppTestBase {

    @Test
    public void eachTabShowsItsPage() {
        Class<?>[] pages = {IndexHomeNewFragment.class, IndexNineNewFragment.class, IndexDdqNewFragment.class,
                IndexCategoryPro1Fg.class, IndexCollectFragment.class, IndexPersonalCenterFragment.class};
        logIn();
        startApp(0);
        for (int tab = 0; tab < pages.length; tab++) {
            ((android.view.ViewGroup) activity.findViewById(R.id.linear_index_tabs)).getChildAt(tab).performClick();
            idle();
            ViewPager pager = (ViewPager) activity.findViewById(R.id.index_pager);
            assertEquals(tab, pager.getCurrentItem());
            BaseChildFragment page = (BaseChildFragment) page(pages[tab].asSubclass(BaseChildFragment.class));
            assertTrue(page.getUserVisibleHint());
            assertTrue(page.getView().isShown());
        }
    }
}
