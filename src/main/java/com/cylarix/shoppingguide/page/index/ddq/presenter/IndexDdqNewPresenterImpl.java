/*
 * Loads the day's rush-buy rounds and builds one IndexDdqNewListFragment per round in a pager with
 * a titled indicator. The pager opens on the first running round, else the first coming one, else
 * the first page.
 */
package com.cylarix.shoppingguide.page.index.ddq.presenter;

import com.cylarix.shoppingguide.model.RushBuyRoundBean;
import com.cylarix.shoppingguide.net.ApiCall;
import com.cylarix.shoppingguide.net.ApiClientFactory;
import com.cylarix.shoppingguide.net.ApiParams;
import com.cylarix.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.cylarix.shoppingguide.page.index.ddq.IndexDdqViewProvider;
import com.cylarix.shoppingguide.ui.adapter.FragmentListPagerAdapter;
import com.dataoke.shoppingguide.app1180556.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The rush-buy page's presenter: the day's rounds, one goods page each, the running round first shown.
 */
public class IndexDdqNewPresenterImpl implements IndexDdqPresenter {
    private final IndexDdqViewProvider view;

    public IndexDdqNewPresenterImpl(IndexDdqViewProvider view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Always passes the loading layout and no swipe layout; the retry Runnable simply calls
        // loadData again.
        ApiCall.run(ApiClientFactory.create(ApiClientFactory.BASE_URL)
                        .requestRounds(ApiParams.build(view.getHostActivity(), "ddq/rounds")),
                view.getLoadingLayout(), view.getErrorReloadLayout(), null, new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                }, new Action1<List<RushBuyRoundBean>>() {
                    @Override
                    public void call(List<RushBuyRoundBean> rounds) {
                        showRounds(rounds);
                    }
                });
    }

    private void showRounds(List<RushBuyRoundBean> rounds) {
        // Indexed by each round's status, so every status must be a valid index into this array.
        String[] statusWords = view.getHostActivity().getResources().getStringArray(R.array.ddq_round_status);
        List<IndexDdqNewListFragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        int running = -1;
        int coming = -1;
        for (int i = 0; i < rounds.size(); i++) {
            RushBuyRoundBean round = rounds.get(i);
            pages.add(IndexDdqNewListFragment.newInstance(round, i));
            titles.add(round.getRound_show() + "\n" + statusWords[round.getStatus()]);
            // Keeps only the first round of each status, since both start at -1.
            if (round.getStatus() == 1 && running < 0) {
                running = i;
            } else if (round.getStatus() == 2 && coming < 0) {
                coming = i;
            }
        }
        view.getViewPager().setAdapter(new FragmentListPagerAdapter(view.getSupportFragmentManager(), pages));
        // For example, statuses 0, 2, 1, 1 give running 2 and open page 2. Statuses 0, 2, 2 give
        // coming 1 and open page 1. All 0 gives max(-1, 0), which is page 0.
        view.getViewPager().setCurrentItem(running >= 0 ? running : Math.max(coming, 0), false);
        // Bound after the adapter and current item are set, with one title per page in the same
        // order.
        view.getIndicatorView().setViewPager(view.getViewPager(), titles);
    }
}
