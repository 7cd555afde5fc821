/*
 * Tests the personal centre tab at index 5 in three login states: no token, a token the stub
 * server does not know, and the logIn token. It also checks the title bar's fade as the page
 * scrolls, and the settings button.
 */
package com.cylarix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.cylarix.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.cylarix.shoppingguide.page.personal.login.UserLoginActivity;
import com.cylarix.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.cylarix.shoppingguide.util.common.LoginUtil;
import com.dataoke.shoppingguide.app1180556.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

public class PersonalCentrePageTest extends AppTestBase {
    private static final int TAB = 5;

    private View startPersonal() {
        startApp(TAB);
        return page(IndexPersonalCenterFragment.class).getView();
    }

    @Test
    public void loggedOutShowsLoginRegisterAndHidesThePoints() throws Exception {
        View root = startPersonal();
        waitFor(shows(root, "Log in / Register"));
        assertFalse(root.findViewById(R.id.linear_personal_point_info).isShown());
        assertFalse(root.findViewById(R.id.relative_sign_base).isShown());
        root.findViewById(R.id.tv_personal_login_register).performClick();
        assertEquals(UserLoginActivity.class, startedActivity());
    }

    @Test
    public void anUnknownTokenCountsAsLoggedOut() throws Exception {
        // A token the server refuses must end with the logged-out layout, even though isLogin on
        // the device still reads true.
        LoginUtil.saveToken(RuntimeEnvironment.getApplication(), "tok-unknown");
        View root = startPersonal();
        waitFor(() -> !root.findViewById(R.id.linear_personal_point_info).isShown());
        assertTrue(texts(root).contains("Log in / Register"));
    }

    @Test
    public void loggedInShowsTheUserThePointsAndTheModules() throws Exception {
        logIn();
        View root = startPersonal();
        waitFor(() -> texts(root).containsAll(Arrays.asList("1280", "My Orders")));
        // The user's name and money figures come from the server's answer for the logIn token.
        assertTrue(texts(root).containsAll(Arrays.asList("Demo Shopper", "35.60", "2.40")));
        assertTrue(root.findViewById(R.id.linear_not_sign_remind).isShown());
        assertTrue(texts(root).containsAll(Arrays.asList("My Orders", "Shopping Cart", "Track Parcel",
                "Daily Check-in", "Invite Friends")));
        assertFalse(root.findViewById(R.id.linear_personal_center_tk_tools_base).isShown());
        root.findViewById(R.id.tv_personal_login_register).performClick();
        // Logged in, the login entry starts no screen.
        assertEquals(null, startedActivity());
    }

    @Test
    public void scrollingFadesTheTitleBarIn() throws Exception {
        logIn();
        View root = startPersonal();
        waitFor(() -> texts(root).containsAll(Arrays.asList("1280", "My Orders")));
        View title = root.findViewById(R.id.linear_personal_title_base);
        android.widget.ScrollView scroll = (android.widget.ScrollView) root.findViewById(R.id.scroll_personal);
        // The bar's alpha follows the scroll as a share of the bar's height, capped at full. Half
        // the height gives about 127 of 255, with a delta of 2 allowing for rounding. Twice the
        // height stays at 255, and back at 0 the bar is transparent.
        scroll.scrollTo(0, title.getHeight() / 2);
        assertEquals(127, title.getBackground().getAlpha(), 2);
        scroll.scrollTo(0, title.getHeight() * 2);
        assertEquals(255, title.getBackground().getAlpha());
        scroll.scrollTo(0, 0);
        assertEquals(0, title.getBackground().getAlpha());
    }

    @Test
    public void settingsButtonOpensTheSettingsScreen() throws Exception {
        // The settings button works without logging in.
        startPersonal().findViewById(R.id.linear_personal_to_setting).performClick();
        assertEquals(UserSettingNewActivity.class, startedActivity());
    }
}
