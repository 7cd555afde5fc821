/*
 * Home screen fragment with a top navigation list, a tab strip over a view pager, pull-to-refresh
 * and floating buttons. It hands loading, refresh and push jumps to an IndexNinePresenter, which
 * reaches the views through the IndexNineView getters. inflateViews creates the root view and
 * stores the refresh, coordinator and app bar layouts. initView uses those layouts: it builds the
 * tab strip, finds the floating buttons, lets the app bar offset switch pull-to-refresh on and
 * off, marks the fragment prepared and calls lazyLoad. The presenter and several views sit in
 * static fields, shared through static getters and nulled in onDestroyView.
 */
package com.cylarix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1180556.R;
import com.cylarix.shoppingguide.aapush.bean.IntentDataBean;
import com.cylarix.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.cylarix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cylarix.shoppingguide.ui.widget.HackyViewPager;
import com.cylarix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.cylarix.shoppingguide.util.common.LogUtil;
import com.cylarix.shoppingguide.util.statistics.PageStatistics;
import com.cylarix.shoppingguide.util.intent.IntentNavigator;

/**
 * 描述：首页
 */

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener,
        IndexNineView {

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;


    /**
     * Found inside indicatorBase once initView has inflated the tab layout there; null before
     * that.
     */
    private CustomTabLayout tabLayout;
    /**
     * Static so other classes can reach these views without the fragment; each instance's
     * inflateViews overwrites them, so they point at the most recently inflated views until
     * onDestroyView clears them.
     */
    public static SwipeToLoadLayout refreshLayout;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    /**
     * Created in initPresenter; onNewIntent and onRefresh call it directly, so they need it set,
     * while lazyLoad catches any exception.
     */
    private static IndexNinePresenter presenter;
    private String jumpUrl = "";
    /**
     * Set and cleared within one onNewIntent call, so it is false between calls.
     */
    private boolean pendingJump = false;
    /**
     * Latest AppBarLayout offset from the listener in initView: 0 when the bar is fully expanded,
     * negative as it collapses. Static so other code can read it.
     */
    public static int verticalOffset = 0;
    /**
     * 返回键时返回false，其他按键返回true
     */
    public static boolean isBackKey(int keyCode, KeyEvent event) {
        // KEYCODE_BACK gives false; any other code, such as a volume key, gives true.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
            default:
                return true;
        }
    }

    /**
     * Returns the static view, which is null before initView runs and after onDestroyView.
     */
    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * 实例化示例
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // 推送专用，用于从推送页面过来
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String onNewIntentType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + onNewIntentType);
        // Both the INTENT_FROM_TYPE extra and an intentBean must be present; otherwise the intent
        // changes nothing.
        if (onNewIntentType != null && intentBean != null) {
            jumpUrl = intentBean.getUrl();
            pendingJump = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            // The flag was set just above, so the jump URL goes to the presenter at once and the
            // flag is reset.
            if (pendingJump) {
                presenter.handlePushJump(jumpUrl);
                pendingJump = false;
            }
        }
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    protected void lazyLoad() {
        // isPrepared turns true only at the end of initView, so nothing loads before the views
        // exist; visibility is the other gate.
        if (isUserVisible && isPrepared) {
            // Any exception here, such as one from a null presenter, is swallowed, so lazyLoad
            // never throws an Exception.
            try {
                // A pager without an adapter has not been filled yet; once one is set, later
                // visibility changes do not reload.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
            }

        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageStatistics.recordPageShow(getPageName(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {
        }
    }

    public void setupNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentNavigator.toNetSetting(IndexNineNewFragment.this.getActivity());
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void initView() {

        // 导航标签栏
        indicatorBase.addView(LayoutInflater.from(getActivity())
                        .inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase,
                                false));
        // The tab view is looked up inside indicatorBase, where the line above added the inflated
        // layout.
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setRefreshEnabled(false);
        // 悬浮按钮
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                IndexNineNewFragment.verticalOffset = verticalOffset;
                // Refresh is allowed only when the bar is fully expanded: an offset of 0 enables
                // it, and -120 after scrolling up disables it, so a pull only refreshes from the
                // top.
                if (IndexNineNewFragment.verticalOffset >= 0) {
                    refreshLayout.setRefreshEnabled(true);
                } else {
                    refreshLayout.setRefreshEnabled(false);
                }
            }
        });
        // Set before calling lazyLoad so that a fragment which is already visible loads right
        // here.
        isPrepared = true;
        lazyLoad();

        setupNetErrorClick();
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        refreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }


    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public void onRefresh() {
        // Called by the SwipeToLoadLayout when the user pulls; the presenter does the reloading.
        presenter.refresh();
    }

    @Override
    public FragmentManager getPagerFragmentManager() {
        // The child manager keeps the pager's page fragments nested inside this fragment.
        return getChildFragmentManager();
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the seven bound fields. The static fields are then cleared by hand, since
        // unbinding does not touch them, so they stop holding the destroyed views.
        ButterKnife.unbind(this);
        refreshLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        presenter = null;
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
