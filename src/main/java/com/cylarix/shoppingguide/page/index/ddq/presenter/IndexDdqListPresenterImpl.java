/*
 * Shows one rush-buy round's goods in the view's RecyclerView through a GoodsListAdapter it owns.
 * init attaches the adapter and the float buttons. loadData requests the round's goods and
 * replaces the adapter's data. updatePosition writes the scroll position and the item count into
 * the float button's text.
 */
package com.cylarix.shoppingguide.page.index.ddq.presenter;

import android.view.View;
import android.widget.TextView;

import com.cylarix.shoppingguide.model.ApiData;
import com.cylarix.shoppingguide.net.ApiCall;
import com.cylarix.shoppingguide.net.ApiClientFactory;
import com.cylarix.shoppingguide.net.ApiParams;
import com.cylarix.shoppingguide.page.index.ddq.IndexDdqListView;
import com.cylarix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.cylarix.shoppingguide.util.recycler.FloatButtonHelper;
import com.dataoke.shoppingguide.app1180556.R;

import rx.functions.Action1;

/**
 * A rush-buy round's presenter: the goods of that round.
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    private final IndexDdqListView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerView().setAdapter(adapter);
        FloatButtonHelper.bind(view.getRecyclerView(), view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(),
                numText(R.id.tv_float_btn_num_current), numText(R.id.tv_float_btn_num_total),
                view.getLinearFloatBtnToTop());
    }

    /**
     * Looks the TextView up inside the float number layout on every call instead of keeping it.
     */
    private TextView numText(int id) {
        return view.getLinearFloatBtnNum().findViewById(id);
    }

    @Override
    public void loadData(int code) {
        // The loading layout is passed only for code 70004; other codes go without it. The retry
        // Runnable reloads with 70004, so a retry passes it.
        ApiCall.run(ApiClientFactory.create(ApiClientFactory.BASE_URL).requestGoods(ApiParams.build(
                view.getHostActivity(), "ddq/goods", "round_show", view.getRoundBean().getRound_show())),
                code == 70004 ? view.getLoadingLayout() : null, view.getErrorReloadLayout(), view.getSwipeLayout(),
                new Runnable() {
                    @Override
                    public void run() {
                        loadData(70004);
                    }
                }, new Action1<ApiData.GoodsList>() {
                    @Override
                    public void call(ApiData.GoodsList data) {
                        adapter.setData(data.list);
                        // Shown when the new list leaves the adapter with no items, hidden
                        // otherwise.
                        view.getEmptyLayout().setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void updatePosition(int position) {
        // The total is the adapter's current item count, so it reads 0 before the first load.
        FloatButtonHelper.show(numText(R.id.tv_float_btn_num_current), numText(R.id.tv_float_btn_num_total), position,
                adapter.getItemCount());
    }
}
