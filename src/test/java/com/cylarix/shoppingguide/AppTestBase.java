/*
 * Each test starts a fresh stub ApiServer before it runs and stops it afterwards, publishing the
 * server's base address as the system property api.base.url before any activity is built. Tests
 * first set the login state with logIn or take the server down with stopServerFirst, then call
 * startApp. After that they wait on the main looper with waitFor and read screens through page and
 * texts. The fields are filled in that order, so activity and controller stay null until startApp
 * runs.
 */
package com.cylarix.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylarix.shoppingguide.page.index.IndexActivity;
import com.cylarix.shoppingguide.util.common.LoginUtil;
import com.dataoke.shoppingguide.app1180556.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.ApiServer;

/**
 * Runs the app as it runs: the stubs/ server on 127.0.0.1, IndexActivity started, a tab selected.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /** The server's clock: 11:30, while the 10:00 round runs. */
    protected static final Clock CLOCK = Clock.fixed(Instant.parse("2026-12-16T11:30:00Z"), ZoneOffset.UTC);
    protected ApiServer server;
    protected ActivityController<IndexActivity> controller;
    protected IndexActivity activity;

    @Before
    public void startServer() {
        // The stub.data system property picks another data file. The fixed CLOCK makes
        // time-dependent answers the same on every run.
        server = new ApiServer(Paths.get(System.getProperty("stub.data", "stubs/catalogue.json")), CLOCK);
        // Port 0 lets the server take any free port; start returns the base address that the app
        // is pointed at.
        System.setProperty("api.base.url", server.start(0));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void logIn() {
        // Writes a fixed token straight into the app's preferences. It must run before startApp
        // for the pages to start logged in.
        LoginUtil.saveToken(RuntimeEnvironment.getApplication(), "tok-demo");
    }

    protected IndexActivity startApp(int tab) {
        // setup runs the activity through create, start and resume, so the tab bar exists before
        // the click.
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        ((ViewGroup) activity.findViewById(R.id.linear_index_tabs)).getChildAt(tab).performClick();
        // Lets the work posted by the tab switch run before returning.
        idle();
        return activity;
    }

    /** The app with no server to reach: the server's port is closed. */
    protected void stopServerFirst() {
        server.stop();
    }

    /** The activity that the app started last, or null. */
    protected Class<?> startedActivity() throws ClassNotFoundException {
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue, so a second call gives the next
        // started activity, or null.
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    protected static void idle() {
        // Advances the main looper by 50 ms, running the tasks posted or due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // Alternates looper idling with a short real sleep so that answers from background threads
        // can reach the main looper. The deadline is wall-clock time, and fail throws, which ends
        // the loop.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            idle();
            Thread.sleep(10);
        }
    }

    protected <T extends Fragment> T page(Class<T> type) {
        // Only fragments added to the activity's own manager are searched, and the first fragment
        // of the type wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type);
    }

    /** The texts of the shown TextViews under root, in order. */
    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view's whole subtree is skipped, so texts inside a gone layout never appear.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out. The walk is depth first, so a view's own text comes before its
        // children's texts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    protected static Callable<Boolean> shows(final View root, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Recomputes the texts on each call, so waitFor sees views that appear later.
                return texts(root).contains(text);
            }
        };
    }
}
