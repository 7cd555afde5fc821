/*
 * Lists goods up to a maximum price taken from the launching Intent. prepare must run first to
 * give the RecyclerView its layout manager and adapter. Each loadData then requests the list again
 * and replaces the adapter's data.
 */
package com.cylarix.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cylarix.shoppingguide.model.ApiData;
import com.cylarix.shoppingguide.net.ApiCall;
import com.cylarix.shoppingguide.net.ApiClientFactory;
import com.cylarix.shoppingguide.net.ApiParams;
import com.cylarix.shoppingguide.page.index.nine.GatherGoodsView;
import com.cylarix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.cylarix.shoppingguide.util.recycler.FloatButtonHelper;

import rx.functions.Action1;

/**
 * The 9.9 goods list screen's presenter: the goods at most the screen's price.
 */
public class GatherGoodsPresenterImpl implements GatherGoodsPresenter {
    private final GatherGoodsView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public GatherGoodsPresenterImpl(GatherGoodsView view) {
        this.view = view;
    }

    @Override
    public void prepare() {
        RecyclerView list = view.getRecyclerGoodsList();
        list.setLayoutManager(new LinearLayoutManager(view.getActivity()));
        list.setAdapter(adapter);
        FloatButtonHelper.bind(list, view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(),
                view.getTvFloatBtnNumCurrent(), view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop());
    }

    @Override
    public void loadData(int code) {
        // Read on every load from the "intent_tag" extra, which IndexNinePresenter fills with a
        // navigation entry's max_price. If the extra is absent, this is null.
        String maxPrice = view.getActivity().getIntent().getStringExtra("intent_tag");
        ApiCall.run(ApiClientFactory.create(ApiClientFactory.BASE_URL)
                        .requestGoods(ApiParams.build(view.getActivity(), "goods/list", "max_price", maxPrice)),
                code == 70002 ? view.getLinearLoading() : null, view.getErrorReloadLayout(),
                view.getSwipeToLoadLayout(), new Runnable() {
                    @Override
                    public void run() {
                        loadData(70002);
                    }
                }, new Action1<ApiData.GoodsList>() {
                    @Override
                    public void call(ApiData.GoodsList data) {
                        // Unlike the rush-buy list, this does not toggle an empty layout.
                        adapter.setData(data.list);
                    }
                });
    }
}
