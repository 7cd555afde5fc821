/*
 * Shows one tab of goods for a category and an optional price cap, on the home or 9.9 page. The
 * fragment loads lazily: initView marks the view prepared, and lazyLoad runs the first loadGoods
 * only once the tab is both prepared and visible, whichever comes last. Each time it shows, it
 * also takes over its host page's float buttons. loadGoods fills the shared GoodsListAdapter and
 * is reused for retries, pull-down refreshes and new intents.
 */
package com.cylarix.shoppingguide.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cylarix.shoppingguide.model.ApiData;
import com.cylarix.shoppingguide.net.ApiCall;
import com.cylarix.shoppingguide.net.ApiClientFactory;
import com.cylarix.shoppingguide.net.ApiParams;
import com.cylarix.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.cylarix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.cylarix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.cylarix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cylarix.shoppingguide.util.recycler.FloatButtonHelper;
import com.dataoke.shoppingguide.app1180556.R;

import rx.functions.Action1;

/**
 * One tab of goods (of a category, at most a price), for the home and 9.9 pages; it loads when it shows.
 */
public class GoodsListFragment extends BaseChildFragment {
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public static GoodsListFragment newInstance(String cid, String maxPrice) {
        Bundle args = new Bundle();
        // The cid is also stored as "tag", which BaseChildFragment.getPageName reads as this
        // page's name.
        args.putString("tag", cid);
        args.putString("cid", cid);
        args.putString("max_price", maxPrice);
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);
    }

    @Override
    protected void initView() {
        RecyclerView recycler = rootView.findViewById(R.id.recycler_goods);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setAdapter(adapter);
        isPrepared = true;
        // The visibility hint may have come before the view existed, and then lazyLoad did
        // nothing; calling it here catches that case.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isUserVisible && isPrepared) {
            // Rebinds on every showing, not just the first, because all tabs share the host's
            // float buttons and the visible tab must own them.
            bindFloatButtons();
        }
        if (isUserVisible && isPrepared && !isLoaded) {
            // isLoaded is set before the request, so showing the tab again never starts a second
            // automatic load.
            isLoaded = true;
            loadGoods(null);
        }
    }

    /**
     * The host page's float buttons (the home page's or the 9.9 page's) follow this tab's list while it shows.
     */
    private void bindFloatButtons() {
        RecyclerView recycler = rootView.findViewById(R.id.recycler_goods);
        // Any parent that is not the home page is treated as the 9.9 page, whose buttons come from
        // one number view holding both counters.
        if (getParentFragment() instanceof IndexHomeNewFragment) {
            FloatButtonHelper.bind(recycler, IndexHomeNewFragment.getFloatBtnBase(),
                    IndexHomeNewFragment.getFloatBtnNumBase(), IndexHomeNewFragment.getFloatBtnNumCurrent(),
                    IndexHomeNewFragment.getFloatBtnNumTotal(), IndexHomeNewFragment.getFloatBtnToTop());
        } else {
            View numBase = IndexNineNewFragment.getLinearFloatBtnNum();
            FloatButtonHelper.bind(recycler, IndexNineNewFragment.getRelativeFloatBtn(), numBase,
                    (TextView) numBase.findViewById(R.id.tv_float_btn_num_current),
                    (TextView) numBase.findViewById(R.id.tv_float_btn_num_total),
                    IndexNineNewFragment.getLinearFloatBtnToTop());
        }
    }

    /**
     * Loads the goods; a pull-down passes its refresh indicator, which then ends.
     */
    public void loadGoods(SwipeToLoadLayout refresh) {
        // The loading view is passed only when there is no pull-down indicator, so a pull-down
        // shows just its own spinner. The retry reloads without an indicator, so a retry shows the
        // loading view.
        ApiCall.run(ApiClientFactory.create(ApiClientFactory.BASE_URL).requestGoods(ApiParams.build(getActivity(),
                "goods/list", "cid", getArguments().getString("cid"), "max_price", getArguments().getString("max_price"))),
                refresh == null ? rootView.findViewById(R.id.linear_loading) : null,
                rootView.findViewById(R.id.linear_net_error_reload), refresh, new Runnable() {
                    @Override
                    public void run() {
                        loadGoods(null);
                    }
                }, new Action1<ApiData.GoodsList>() {
                    @Override
                    public void call(ApiData.GoodsList data) {
                        // The whole list is replaced, not appended, so every load shows only the
                        // latest result.
                        adapter.setData(data.list);
                    }
                });
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Reloads right away, without the visibility or isLoaded checks of lazyLoad.
        loadGoods(null);
    }
}
