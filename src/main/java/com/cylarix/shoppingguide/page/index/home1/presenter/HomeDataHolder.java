/*
 * Loads the home data on each loadData call and spreads it over the page: goods tabs through
 * GoodsTabs, the shared hot-word list and search hint, the float ad and the strategy link. The
 * loaded data is kept in home, which the category grid, float ad, strategy and push handling read
 * later and treat as absent while it is null. Sign-in state comes from a separate user request
 * each time the fragment becomes visible. That request is tracked so cancelSignIn can drop answers
 * once the views are gone.
 */
package com.cylarix.shoppingguide.page.index.home1.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cylarix.shoppingguide.model.ApiData;
import com.cylarix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cylarix.shoppingguide.net.ApiCall;
import com.cylarix.shoppingguide.net.ApiClientFactory;
import com.cylarix.shoppingguide.net.ApiParams;
import com.cylarix.shoppingguide.net.ApiResponse;
import com.cylarix.shoppingguide.page.index.home1.IndexHomeView;
import com.cylarix.shoppingguide.ui.fragment.GoodsListFragment;
import com.cylarix.shoppingguide.ui.fragment.GoodsTabs;
import com.cylarix.shoppingguide.util.common.LoginUtil;
import com.cylarix.shoppingguide.util.intent.IntentNavigator;
import com.cylarix.shoppingguide.util.intent.SearchIntentLauncher;
import com.dataoke.shoppingguide.app1180556.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The home page's presenter: its tabs of goods, hot words, sign-in state, float ad and strategy.
 */
public class HomeDataHolder {
    /**
     * The hot search words of the last home load; the search boxes show the one assigned.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;
    /**
     * Null until the first successful load.
     */
    private ApiData.Home home;
    /**
     * Replaced on every load and empty before the first, so getPageFragment needs an index from a
     * loaded page.
     */
    private List<GoodsListFragment> pages = new ArrayList<>();
    /**
     * Collects each user-info request so cancelSignIn can unsubscribe them all at once.
     */
    private final CompositeSubscription signInRequests = new CompositeSubscription();

    public HomeDataHolder(IndexHomeView view) {
        this.view = view;
    }

    public void loadData() {
        // No loading layout or swipe layout is passed; the retry Runnable calls loadData again.
        ApiCall.run(ApiClientFactory.create(ApiClientFactory.BASE_URL)
                        .requestHome(ApiParams.build(view.getHostActivity(), "home/index")), null,
                view.getErrorReloadLayout(), null, new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, new Action1<ApiData.Home>() {
                    @Override
                    public void call(ApiData.Home data) {
                        showHome(data);
                    }
                });
    }

    private void showHome(ApiData.Home data) {
        // Stored first, because initFloatAd and initStrategy below read the field rather than the
        // argument.
        home = data;
        pages = GoodsTabs.show(data.tabs, null, view.getSupportFragment().getChildFragmentManager(),
                view.getViewPager(), view.getTabLayout());
        // Cleared even when hot_words is null, so a load without words leaves the shared list
        // empty rather than stale.
        hotSearchList.clear();
        if (data.hot_words != null) {
            hotSearchList.addAll(data.hot_words);
        }
        Goods_Search_Hot_New hotWord = getAssignedWord();
        view.getSearchRecommendView().setText(hotWord == null ? "" : hotWord.getName());
        initFloatAd();
        initStrategy();
    }

    /**
     * The last hot word flagged as assigned, as the category page picks it.
     */
    private Goods_Search_Hot_New getAssignedWord() {
        // Later matches overwrite earlier ones. With assign values 0, 1, 1 the third word wins; if
        // none is flagged the result is null.
        Goods_Search_Hot_New assigned = null;
        for (Goods_Search_Hot_New word : hotSearchList) {
            if (word.getAssign() == 1) {
                assigned = word;
            }
        }
        return assigned;
    }

    public void initCategoryGrid() {
        List<String> names = new ArrayList<>();
        // Stops at once while home is null, which leaves an empty grid.
        for (int i = 0; home != null && i < home.tabs.size(); i++) {
            names.add(home.tabs.get(i).name);
        }
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_grid_text, names));
    }

    public void toSearch() {
        SearchIntentLauncher.startSearch(view.getHostActivity(), "intent_search_from_normal_start", getAssignedWord());
    }

    /**
     * Shows the signed layout when the logged-in user has signed in today, else the not-signed one.
     */
    public void initSignIn() {
        // Shows the not-signed layout first, so logged-out users and pending requests see the
        // not-signed state.
        showSigned(false);
        Activity activity = view.getHostActivity();
        if (!LoginUtil.isLogin(activity)) {
            return;
        }
        signInRequests.add(ApiCall.answer(ApiClientFactory.create(ApiClientFactory.BASE_URL)
                .requestUser(ApiParams.build(activity, "user/info")), new Action1<ApiResponse<ApiData.User>>() {
            @Override
            public void call(ApiResponse<ApiData.User> response) {
                // Only a non-null response with status 0 and a signed user switches to the signed
                // layout.
                showSigned(response != null && response.getStatus() == 0 && response.getData().signed);
            }
        }));
    }

    /**
     * Drops the sign-in answers still to come, once the page's views are gone.
     */
    public void cancelSignIn() {
        // clear, unlike unsubscribe, leaves the composite usable, so a later initSignIn can add
        // requests again.
        signInRequests.clear();
    }

    private void showSigned(boolean signed) {
        view.getSignBaseLayout().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBaseLayout().setVisibility(signed ? View.GONE : View.VISIBLE);
    }

    public void onFragmentVisible() {
        // Queries the sign-in state again on every visible turn.
        initSignIn();
    }

    public void initFloatAd() {
        final ApiData.Link ad = home == null ? null : home.float_ad;
        // ad is captured when this runs, so the image listener opens the link from the data loaded
        // at that time.
        view.getDragFloatLayout().setVisibility(ad == null ? View.GONE : View.VISIBLE);
        view.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the layout; calling initFloatAd again shows it if the data still has
                // an ad.
                view.getDragFloatLayout().setVisibility(View.GONE);
            }
        });
        view.getFloatContentImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.openUrl(view.getHostActivity(), ad.url);
            }
        });
    }

    public void initStrategy() {
        final ApiData.Link strategy = home == null ? null : home.strategy;
        view.getStrategyLayout().setVisibility(strategy == null ? View.GONE : View.VISIBLE);
        // The title and click listener are set only when a strategy exists; otherwise the layout
        // is just hidden.
        if (strategy != null) {
            ((TextView) view.getStrategyLayout().findViewById(R.id.tv_index_home_strategy_title))
                    .setText(strategy.title);
            view.getStrategyBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentNavigator.openUrl(view.getHostActivity(), strategy.url);
                }
            });
        }
    }

    /**
     * A push of type 6: turns to the tab whose cid is the key.
     */
    public void handlePushUrl(String key) {
        // Before the first load, the tab list passed is null.
        GoodsTabs.select(home == null ? null : home.tabs, key, view.getViewPager());
    }

    public GoodsListFragment getPageFragment(int position) {
        // position must be below the number of pages from the last load.
        return pages.get(position);
    }
}
