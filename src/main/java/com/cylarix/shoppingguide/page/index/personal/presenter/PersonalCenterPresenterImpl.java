/*
 * Fills the personal centre screen from the server: the user's name, sign state, points and three
 * grids of modules. init wires the login text. refreshUserInfo and refreshPointInfo both go
 * through requestUser, which keeps one cached user request in userRequest, so calling
 * refreshUserInfo first (which clears it) and then refreshPointInfo makes one network call for
 * both. refreshModules makes its own request on every call, and showModules turns each module list
 * into a grid.
 */
package com.cylarix.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.cylarix.shoppingguide.model.ApiData;
import com.cylarix.shoppingguide.net.ApiCall;
import com.cylarix.shoppingguide.net.ApiClientFactory;
import com.cylarix.shoppingguide.net.ApiParams;
import com.cylarix.shoppingguide.net.ApiResponse;
import com.cylarix.shoppingguide.page.index.personal.PersonalCenterView;
import com.cylarix.shoppingguide.page.personal.login.UserLoginActivity;
import com.cylarix.shoppingguide.ui.widget.MyGridView;
import com.cylarix.shoppingguide.util.common.LoginUtil;
import com.cylarix.shoppingguide.util.intent.IntentNavigator;
import com.dataoke.shoppingguide.app1180556.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * The personal centre's presenter: the user, the sign state, the points, and the module grids.
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {
    /**
     * Status the server returns when the stored token is not known; status 0 is success, and any
     * other status is ignored.
     */
    private static final int STATUS_UNKNOWN_TOKEN = 2;
    private final PersonalCenterView view;
    /**
     * Cached user request shared by the user and point refreshes; null means the next requestUser
     * builds a new one.
     */
    private Observable<ApiResponse<ApiData.User>> userRequest;

    public PersonalCenterPresenterImpl(PersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // A tap opens the login screen only while logged out; once logged in, the same text shows
        // the nickname and a tap does nothing here.
        view.getLoginRegisterText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!LoginUtil.isLogin(view.getHostActivity())) {
                    view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
                }
            }
        });
    }

    /**
     * The logged-in user's data to onUser; logged out, or an unknown token, shows the logged-out state. The user
     * and point parts of one refresh share one request.
     */
    private void requestUser(final Action1<ApiData.User> onUser) {
        Activity activity = view.getHostActivity();
        // Logged out, no request is made, and userRequest is left as it is.
        if (!LoginUtil.isLogin(activity)) {
            showLoggedOut();
            return;
        }
        if (userRequest == null) {
            // cache() makes the observable replay its one response to every later subscriber, so a
            // second requestUser in the same refresh reuses the result instead of calling the
            // server again.
            userRequest = ApiClientFactory.create(ApiClientFactory.BASE_URL)
                    .requestUser(ApiParams.build(activity, "user/info")).cache();
        }
        ApiCall.answer(userRequest, new Action1<ApiResponse<ApiData.User>>() {
            @Override
            public void call(ApiResponse<ApiData.User> response) {
                // A null response or a status other than 0 or 2 changes nothing on screen, so the
                // last shown state stays.
                if (response != null && response.getStatus() == 0) {
                    onUser.call(response.getData());
                } else if (response != null && response.getStatus() == STATUS_UNKNOWN_TOKEN) {
                    showLoggedOut();
                }
            }
        });
    }

    private void showLoggedOut() {
        // Hides both the sign area and the points block, so a logged-out user sees only the login
        // prompt.
        view.getLoginRegisterText().setText(R.string.personal_login_register);
        view.getSignBase().setVisibility(View.GONE);
        view.getPointInfoContainer().setVisibility(View.GONE);
    }

    @Override
    public void refreshUserInfo() {
        // Clearing the cache first forces a fresh user request; refreshPointInfo does not clear
        // it, so it must run after this to share the new response.
        userRequest = null;
        requestUser(new Action1<ApiData.User>() {
            @Override
            public void call(ApiData.User user) {
                view.getLoginRegisterText().setText(user.nickname);
                view.getSignBase().setVisibility(View.VISIBLE);
                // Exactly one of the signed and not-signed blocks shows, chosen by user.signed.
                view.getSignInContainer().setVisibility(user.signed ? View.VISIBLE : View.GONE);
                view.getNotSignRemindContainer().setVisibility(user.signed ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void refreshPointInfo() {
        // Reuses the request made by the last refreshUserInfo if there is one; if none was made
        // yet, this call creates and caches it.
        requestUser(new Action1<ApiData.User>() {
            @Override
            public void call(ApiData.User user) {
                view.getPointInfoContainer().setVisibility(View.VISIBLE);
                view.getPointNumText().setText(user.points);
                view.getMonthEstimateText().setText(user.estimate_month);
                view.getTodayEstimateText().setText(user.estimate_today);
            }
        });
    }

    @Override
    public void refreshModules() {
        ApiCall.answer(ApiClientFactory.create(ApiClientFactory.BASE_URL)
                        .requestModules(ApiParams.build(view.getHostActivity(), "personal/modules")),
                new Action1<ApiResponse<ApiData.Modules>>() {
                    @Override
                    public void call(ApiResponse<ApiData.Modules> response) {
                        // Any failure leaves the grids as they were; on success all three groups
                        // are redrawn from the one response.
                        if (response != null && response.getStatus() == 0) {
                            ApiData.Modules modules = response.getData();
                            showModules(view.getToolsContainer(), view.getToolsGrid(), modules.tools);
                            showModules(view.getActivityContainer(), view.getActivityGrid(), modules.activities);
                            showModules(view.getTkToolsContainer(), view.getTkToolsGrid(), modules.tk_tools);
                        }
                    }
                });
    }

    /**
     * A grid of the entries' names, each opening its url; a group without entries hides its container.
     */
    private void showModules(LinearLayout container, MyGridView grid, final List<ApiData.Module> entries) {
        // Both null and an empty list hide the container; an empty list still goes on to set an
        // empty adapter.
        container.setVisibility(entries == null || entries.isEmpty() ? View.GONE : View.VISIBLE);
        if (entries == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (ApiData.Module entry : entries) {
            names.add(entry.name);
        }
        grid.setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_grid_text, names));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The position indexes the same list the names were built from, so names and urls
                // stay in step.
                IntentNavigator.openUrl(view.getHostActivity(), entries.get(position).url);
            }
        });
    }
}
