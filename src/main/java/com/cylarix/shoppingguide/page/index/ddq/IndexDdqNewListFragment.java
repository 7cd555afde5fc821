/*
 * Shows the goods list for one round inside the paged screen of IndexDdqNewFragment. inflateViews
 * reads the round and the page index from the arguments, and onCreateView binds the views.
 * initView then sets up the recycler and marks the page prepared. After that, lazyLoad lets
 * IndexDdqListPresenterImpl either do the first load or take the current scroll position.
 * Pull-to-refresh reloads through the presenter. A touch listener coordinates downward drags with
 * the parent's app bar, reading that page's static views and offset directly. onResume and onPause
 * flip a static pageVisible flag that all instances share.
 */
package com.cylarix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1180556.R;
import com.cylarix.shoppingguide.model.RushBuyRoundBean;
import com.cylarix.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.cylarix.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.cylarix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cylarix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.cylarix.shoppingguide.util.common.LogUtil;
import com.cylarix.shoppingguide.util.statistics.PageStatistics;
import com.cylarix.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseChildFragment implements OnRefreshListener,
        OnItemClickListener, IndexDdqListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;   // 商品列表展示

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;       // 下拉、上拉加载更多

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;  //  网络检查

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;    //  设置网络

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;  // 重新加载

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;  //  加载中

    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;    // 空数据

    private LinearLayoutManager layoutManager;

    /**
     * Zero-based position among the round pages; statistics receive pageIndex + 1, so page 0 is
     * reported as "1".
     */
    private int pageIndex;

    private IndexDdqListPresenter presenter;

    private String roundShow;

    /**
     * Starts as an empty bean so onVisibilityChanged can call getRound_show before inflateViews
     * replaces it with the bean from the arguments.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();    // 轮次内容
    /**
     * Static and shared: onResume of any instance sets it to 1 and onPause of any instance sets it
     * to 0, so it reflects the latest of those calls across all pages.
     */
    public static int pageVisible = 0;

    /**
     * inflateViews and onVisible read the arguments back under the same keys, "page_obj" and
     * "page_index".
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean bean, int pageIndex) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", bean);
        args.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment f = new IndexDdqNewListFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 初始化，绑定资源
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the returned view; onDestroyView undoes this with
        // ButterKnife.unbind.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onItemClick(int position) {

    }


    /**
     * Raw screen coordinates of the last touch event, kept between events to compute the drag
     * delta of each move.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onVisibilityChanged() {
        super.onVisibilityChanged();
        if (isUserVisible) {
            if (roundBean.getRound_show() != null) {
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Runs only when the page is visible to the user and initView has prepared it. The position is
     * first set to 1. With no adapter yet, the presenter is initialised and loaded with code
     * 70004. Otherwise it receives the last visible item position of the existing list.
     */
    @Override
    protected void lazyLoad() {
        if (!isUserVisible || !isPrepared) {
            return;
        }
        presenter.updatePosition(1);
        if (recyclerGoodsList.getAdapter() == null) {
            // If activity is null nothing loads; the adapter stays null, so the next call tries
            // the first load again.
            if (activity != null) {
                presenter.init();
                presenter.loadData(70004);
            }
        } else {
            presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }


    private int currentPage = 0;

    @Override
    protected void initView() {

        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                10018, 15));    // item 间距
        // isPrepared is set only after the layout manager exists, because lazyLoad may call
        // findLastVisibleItemPosition on it.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Returns false so the swipe layout still handles every event; the listener only watches
        // the drag.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = x;
                        lastTouchY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = x - lastTouchX;
                        int offsetY = y - lastTouchY;
                        lastTouchX = x;
                        lastTouchY = y;
                        // On a downward move, a partly collapsed app bar (scrollOffset < 0) is
                        // expanded and refresh is turned off, so the drag opens the bar instead of
                        // refreshing. Once the offset is back at 0, refresh is turned on again.
                        // For example, moving from y=400 to y=420 with an offset of -120 expands
                        // the bar.
                        if (offsetY > 0) {                                         //下滑
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);                     //展开
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }

                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInitState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Replaces the placeholder bean with the one from the arguments and caches its round text
        // and page index.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isUserVisible) {
            // Reloads the bean and its derived values from the arguments if it is null at this
            // point.
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            // roundShow + "" turns a null round text into the string "null" instead of passing
            // null.
            PageStatistics.record(getContext(), roundShow + "");
            PageStatistics.trackPageDetail(getContext(), (pageIndex + 1) + "", "", roundShow, roundShow + "");
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with code 70001, distinct from the 70004 used by the first load.
        presenter.loadData(70001);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    /**
     * Both return null for these list pages.
     */
    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public String getPageSubtitle() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    /**
     * The float-button and app-bar getters forward to IndexDdqNewFragment's statics, so they
     * return whatever that page inflated last, or null after its onDestroyView.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisible = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisible = 0;
    }
}
