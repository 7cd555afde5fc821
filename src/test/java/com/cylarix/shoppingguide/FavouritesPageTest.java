/*
 * Tests the favourites tab at index 4 and the login screen it relies on. Logged out, selecting the
 * tab starts UserLoginActivity and shows the not-logged-in layout. Logged in, the stub data gives
 * five favourites, two of them invalid, and manage mode deletes only the selected invalid ones.
 * The login screen is driven as its own activity, not through the tab.
 */
package com.cylarix.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cylarix.shoppingguide.model.ApiData;
import com.cylarix.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.cylarix.shoppingguide.page.personal.login.UserLoginActivity;
import com.cylarix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.cylarix.shoppingguide.util.common.LoginUtil;
import com.dataoke.shoppingguide.app1180556.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FavouritesPageTest extends AppTestBase {
    private static final int TAB = 4;

    /**
     * Builds a fresh login screen for each attempt, fills both fields and submits. The wait ends
     * when the screen finishes, which is the success case, or when its message gets text, which is
     * a refusal. An attempt that does neither fails the test after ten seconds.
     */
    private static UserLoginActivity logInOnTheLoginScreen(String account, String password) throws Exception {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        TextView message = (TextView) login.findViewById(R.id.tv_login_message);
        waitFor(() -> login.isFinishing() || message.getText().length() > 0);
        return login;
    }

    @Test
    public void loggedOutTheTabOpensTheLoginScreenAndShowsTheNotLoggedInLayout() throws Exception {
        startApp(TAB);
        assertEquals(UserLoginActivity.class, startedActivity());
        assertTrue(page(IndexCollectFragment.class).getView().findViewById(R.id.linear_not_login).isShown());
    }

    @Test
    public void theLoginScreenKeepsTheTokenOrShowsTheRefusal() throws Exception {
        UserLoginActivity refused = logInOnTheLoginScreen("demo", "wrong");
        assertFalse(refused.isFinishing());
        assertEquals("Wrong account or password", ((TextView) refused.findViewById(R.id.tv_login_message)).getText()
                .toString());
        // A refused login must leave no token behind.
        assertFalse(LoginUtil.isLogin(RuntimeEnvironment.getApplication()));

        UserLoginActivity empty = logInOnTheLoginScreen("demo", "");
        // Since the screen did not finish, the helper's wait shows that a message was set for the
        // empty password.
        assertFalse(empty.isFinishing());

        assertTrue(logInOnTheLoginScreen("demo", "demo123").isFinishing());
        // The successful login stores the same token that logIn writes directly, so both routes
        // give the same state.
        assertEquals("tok-demo", LoginUtil.getToken(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void loggedInListsTheFavouritesAndDeletesTheInvalidOnes() throws Exception {
        logIn();
        startApp(TAB);
        View root = page(IndexCollectFragment.class).getView();
        RecyclerView list = (RecyclerView) root.findViewById(R.id.swipe_target);
        // Waits for the full list from the server: 5 favourites, of which the counts below report
        // 2 as invalid.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("5", ((TextView) root.findViewById(R.id.tv_collect_all_num)).getText().toString());
        assertEquals("2", ((TextView) root.findViewById(R.id.tv_collect_invalid_num)).getText().toString());
        assertFalse(root.findViewById(R.id.linear_not_login).isShown());
        assertTrue(texts(list).contains("Invalid"));
        list.scrollToPosition(3); // the favourite whose goods are gone
        idle();
        // Binding that item must not print a missing field as the text null.
        assertFalse(texts(list).toString().contains("null"));

        root.findViewById(R.id.linear_collect_manage).performClick();
        assertTrue(root.findViewById(R.id.linear_collect_delete).isShown());
        root.findViewById(R.id.linear_collect_delete).performClick();
        idle();
        // With no checkbox ticked, delete only warns by toast and keeps all 5 items.
        assertEquals("Nothing selected to delete", ShadowToast.getTextOfLatestToast());
        assertEquals(5, list.getAdapter().getItemCount());

        ((CheckBox) root.findViewById(R.id.checkbox_collect_invalid)).setChecked(true);
        root.findViewById(R.id.linear_collect_delete).performClick();
        // Ticking the invalid box selects the 2 invalid favourites, so 5 - 2 = 3 remain. Each
        // remaining item has invalid 0, and the invalid count drops to 0.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        for (ApiData.Goods goods : ((GoodsListAdapter) list.getAdapter()).getData()) {
            assertEquals(0, goods.invalid);
        }
        assertEquals("0", ((TextView) root.findViewById(R.id.tv_collect_invalid_num)).getText().toString());
    }
}
