/*
 * Tests IndexActivity as a whole. One test visits all six tabs in order, logged in so the
 * favourites tab does not open the login screen. It checks that each tab's page is current,
 * visible to the user and shown. The other test closes the app while its first requests are held
 * back, then lets them finish and checks that nothing crashes or logs about the category page.
 */
package com.cylarix.shoppingguide;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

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

    @Test
    public void closingTheAppBeforeItsAnswersArriveDropsThemAndFreesThePagesViews() throws Exception {
        // Exceptions thrown on this thread are kept here rather than failing at once. They are
        // checked after the handler is restored.
        final Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        final TestScheduler io = new TestScheduler();
        // Every io scheduler becomes this TestScheduler, so no request runs until triggerActions.
        // The finally block restores both hooks for later tests.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        try {
            logIn();
            startApp(3); // the home sign-in state and the categories are asked for
            // Destroys the activity while the requests are still queued.
            controller.pause().stop().destroy();
            for (Class<?> page : new Class<?>[]{IndexNineNewFragment.class, IndexDdqNewFragment.class}) {
                for (Field field : page.getDeclaredFields()) {
                    // After destroy, every static object field of these two pages must be null, so
                    // none keeps the destroyed screen's views or fragments alive.
                    if (Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                        field.setAccessible(true);
                        assertNull(page.getSimpleName() + "." + field.getName(), field.get(null));
                    }
                }
            }
            // Runs the held requests now, and idle delivers their results to the main looper,
            // where late answers must be dropped.
            io.triggerActions();
            idle();
        } finally {
            RxJavaHooks.reset();
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertNull(crash[0]);
        // The category page's late answer must leave no log line naming IndexCategoryProFragment.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("IndexCategoryProFragment"));
        }
    }
}
