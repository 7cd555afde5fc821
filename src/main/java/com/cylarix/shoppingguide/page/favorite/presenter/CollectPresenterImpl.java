/*
 * init runs once and wires the list, the manage toggle, delete and the login button; loadData can
 * then run any number of times. loadData asks collect/list only when logged in. Code 70002 shows
 * the full loading layout, while other codes rely on the swipe indicator alone. delete builds an
 * id list from the adapter's current data and the two checkboxes, calls collect/delete, then
 * unchecks both boxes and reloads. The adapter and the managing flag are the state these steps
 * share.
 */
package com.cylarix.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cylarix.shoppingguide.model.ApiData;
import com.cylarix.shoppingguide.net.ApiCall;
import com.cylarix.shoppingguide.net.ApiClientFactory;
import com.cylarix.shoppingguide.net.ApiParams;
import com.cylarix.shoppingguide.page.favorite.CollectView;
import com.cylarix.shoppingguide.page.personal.login.UserLoginActivity;
import com.cylarix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.cylarix.shoppingguide.util.common.LoginUtil;
import com.dataoke.shoppingguide.app1180556.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The favourites page's presenter: the user's favourites, their counts, and deleting them in manage mode.
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    /**
     * Owned by the presenter; delete reads what it last showed, so it selects from the list as of
     * the last successful load.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /**
     * Flipped by the manage button; it stays true after a delete until the user taps again.
     */
    private boolean managing;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getGoodsListView().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getGoodsListView().setAdapter(adapter);
        view.getManageLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setManaging(!managing);
            }
        });
        view.getDeleteLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
    }

    private void setManaging(boolean managing) {
        this.managing = managing;
        view.getManageView().setText(managing ? R.string.collect_done : R.string.collect_manage);
        // The "all" and "invalid" selection rows and the delete bar only show in manage mode.
        int visibility = managing ? View.VISIBLE : View.GONE;
        view.getAllBaseLayout().setVisibility(visibility);
        view.getInvalidBaseLayout().setVisibility(visibility);
        view.getDeleteLayout().setVisibility(visibility);
    }

    @Override
    public void loadData(int code) {
        Activity activity = view.getHostActivity();
        boolean loggedIn = LoginUtil.isLogin(activity);
        // When logged out, the refresh indicator is stopped and no request is sent, and the
        // adapter keeps whatever list it last had.
        view.getNotLoginLayout().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        if (!loggedIn) {
            view.getSwipeLayout().setRefreshing(false);
            return;
        }
        // With 70002 the loading layout shows; with any other code, such as 70001 after a delete,
        // it passes null, so only the swipe indicator ends. A retry always reloads with 70002.
        ApiCall.run(ApiClientFactory.create(ApiClientFactory.BASE_URL)
                        .requestGoods(ApiParams.build(activity, "collect/list")),
                code == 70002 ? view.getLoadingLayout() : null, view.getErrorReloadLayout(), view.getSwipeLayout(),
                new Runnable() {
                    @Override
                    public void run() {
                        loadData(70002);
                    }
                }, new Action1<ApiData.GoodsList>() {
                    @Override
                    public void call(ApiData.GoodsList data) {
                        // Replaces the list, then prints both counts, e.g. total 5 and invalid 2.
                        adapter.setData(data.list);
                        view.getAllNumView().setText(String.valueOf(data.total));
                        view.getInvalidNumView().setText(String.valueOf(data.invalid));
                    }
                });
    }

    /**
     * Deletes the selected favourites: all of them when "all" is checked, the invalid ones when "invalid" is.
     */
    private void delete() {
        List<String> ids = new ArrayList<>();
        for (ApiData.Goods goods : adapter.getData()) {
            // "All" wins over "invalid". Example: three goods, one with invalid 1, and only
            // "invalid" checked gives one id; with "all" checked, all three ids are kept.
            if (view.getAllCheckBox().isChecked() || (view.getInvalidCheckBox().isChecked() && goods.invalid == 1)) {
                ids.add(goods.id);
            }
        }
        // Nothing selected: a toast, and no request.
        if (ids.isEmpty()) {
            Toast.makeText(view.getHostActivity(), R.string.collect_nothing_selected, Toast.LENGTH_SHORT).show();
            return;
        }
        // The ids go as one comma-joined pair, e.g. "a,b". The answer's data is not read, and a
        // retry reloads the list rather than repeating the delete.
        ApiCall.run(ApiClientFactory.create(ApiClientFactory.BASE_URL).requestGoods(ApiParams.build(
                view.getHostActivity(), "collect/delete", "ids", TextUtils.join(",", ids))),
                view.getLoadingLayout(), view.getErrorReloadLayout(), null, new Runnable() {
                    @Override
                    public void run() {
                        loadData(70002);
                    }
                }, new Action1<ApiData.GoodsList>() {
                    @Override
                    public void call(ApiData.GoodsList data) {
                        // The boxes are cleared before the reload so the next delete starts with
                        // nothing selected.
                        view.getAllCheckBox().setChecked(false);
                        view.getInvalidCheckBox().setChecked(false);
                        loadData(70001);
                    }
                });
    }
}
