/*
 * Runs the 9.9 page. One request fetches the navigation entries and the goods tabs, shown as a
 * horizontal list of price links and as pager pages capped at MAX_PRICE. The response and its
 * pages are kept so refresh can reload just the visible tab and handlePushJump can find a tab by
 * cid. A pull-down refresh falls back to a full reload while no pages exist.
 */
package com.cylarix.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylarix.shoppingguide.model.ApiData;
import com.cylarix.shoppingguide.net.ApiCall;
import com.cylarix.shoppingguide.net.ApiClientFactory;
import com.cylarix.shoppingguide.net.ApiParams;
import com.cylarix.shoppingguide.page.index.nine.IndexNineView;
import com.cylarix.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.cylarix.shoppingguide.ui.fragment.GoodsListFragment;
import com.cylarix.shoppingguide.ui.fragment.GoodsTabs;
import com.cylarix.shoppingguide.util.common.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The 9.9 page's presenter: its price navigation and its tabs of goods at most 9.9.
 */
public class IndexNinePresenter {
    /**
     * Passed to GoodsTabs.show as the price cap; the home page passes null there instead.
     */
    private static final String MAX_PRICE = "9.9";
    private final IndexNineView view;
    /**
     * Null until the first successful load.
     */
    private ApiData.Nine nine;
    private List<GoodsListFragment> pages = new ArrayList<>();

    public IndexNinePresenter(IndexNineView view) {
        this.view = view;
    }

    public void loadData(int code) {
        // Only code 70002 passes the loading layout; a retry reloads with 70002.
        ApiCall.run(ApiClientFactory.create(ApiClientFactory.BASE_URL)
                        .requestNine(ApiParams.build(view.getHostActivity(), "nine/index")),
                code == 70002 ? view.getLinearLoading() : null, view.getLinearErrorReload(), view.getRefreshLayout(),
                new Runnable() {
                    @Override
                    public void run() {
                        loadData(70002);
                    }
                }, new Action1<ApiData.Nine>() {
                    @Override
                    public void call(ApiData.Nine data) {
                        nine = data;
                        showNavigation(data.navigation);
                        // Replaces the kept pages with those of the new tabs, so refresh indexes
                        // the list that matches the pager.
                        pages = GoodsTabs.show(data.tabs, MAX_PRICE, view.getPagerFragmentManager(),
                                view.getViewPager(), view.getTabLayout());
                    }
                });
    }

    private void showNavigation(final List<ApiData.Navigation> navigation) {
        RecyclerView recycler = view.getNavigationRecycler();
        // A new adapter is built on each load and holds the given navigation list by reference.
        recycler.setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL,
                false));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView name = new TextView(parent.getContext());
                name.setGravity(Gravity.CENTER);
                // 12 dp of side padding; the width wraps the name and the height fills the list.
                name.setPadding(DensityUtil.dp2px(12), 0, DensityUtil.dp2px(12), 0);
                name.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(name) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Bound per position, so after views are recycled a click still opens the entry at
                // that position.
                final ApiData.Navigation entry = navigation.get(position);
                ((TextView) holder.itemView).setText(entry.name);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(view.getHostActivity(), NineGatherGoodsListActivity.class);
                        intent.putExtra("intent_title", entry.name);
                        // GatherGoodsPresenterImpl reads this extra as its max_price; the title
                        // goes under "intent_title".
                        intent.putExtra("intent_tag", entry.max_price);
                        view.getHostActivity().startActivity(intent);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return navigation.size();
            }
        });
    }

    /**
     * A pull-down: loads the current tab's goods again, then ends the refresh indicator.
     */
    public void refresh() {
        // With no pages there is no tab to refresh, so the whole page reloads with code 70001,
        // which passes no loading layout.
        if (pages.isEmpty()) {
            loadData(70001);
        } else {
            // The pager's current index picks the fragment, so pages must match the pager's
            // adapter.
            pages.get(view.getViewPager().getCurrentItem()).loadGoods(view.getRefreshLayout());
        }
    }

    /**
     * A push: turns to the tab whose cid is the url.
     */
    public void handlePushJump(String url) {
        // Before any load, null is passed as the tab list.
        GoodsTabs.select(nine == null ? null : nine.tabs, url, view.getViewPager());
    }
}
