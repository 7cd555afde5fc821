/*
 * Hosts a paged screen: it inflates a layout holding a tab strip, a view pager and loading and
 * error layouts, hands itself as IndexDdqViewProvider to IndexDdqNewPresenterImpl, and lets the
 * presenter load once the page is both prepared and visible to the user. The app bar, coordinator
 * and floating-button views are kept in static fields so that list fragments on the pages can read
 * them through the static getters. The app bar's vertical offset is mirrored into scrollOffset for
 * the same readers. onDestroyView clears the statics, so readers must expect null between one
 * view's destruction and the next inflation.
 */
package com.cylarix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1180556.R;
import com.cylarix.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenterImpl;
import com.cylarix.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.cylarix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cylarix.shoppingguide.ui.widget.HackyViewPager;
import com.cylarix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.cylarix.shoppingguide.util.common.LogUtil;
import com.cylarix.shoppingguide.util.statistics.PageStatistics;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqViewProvider {

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;     //tab 背景

    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;    //指针 tab

    @Bind(R.id.viewpager)
    HackyViewPager viewpager;       //fragment viewpager

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    private IndexDdqPresenter presenter;

    /**
     * Static, so child list fragments can reach it without a reference to this fragment; only one
     * view tree is held at a time, the one inflated last.
     */
    public static CoordinatorLayout coordinatorLayout;

    public static AppBarLayout appBarLayout;

    /**
     * Last vertical offset reported by appBarLayout, which is 0 when the bar is fully expanded and
     * negative as it collapses. IndexDdqNewListFragment reads it to decide whether a downward drag
     * should expand the bar or allow refresh.
     */
    public static int scrollOffset = 0;

    private static RelativeLayout relativeFloatBtn;

    private static LinearLayout linearFloatBtnNum;

    private static LinearLayout linearFloatBtnToTop;

    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;

    /**
     * Puts the tag into the arguments bundle so that it survives fragment recreation.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment f = new IndexDdqNewFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Returns false only for KEYCODE_BACK; the event itself is not consulted.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * Does nothing until initView has set isPrepared and the page is visible to the user. It loads
     * only while the pager has no adapter yet, so coming back to the page does not reload. Any
     * exception is logged rather than rethrown.
     */
    @Override
    protected void lazyLoad() {
        if (!isUserVisible || !isPrepared) {
            return;
        }
        try {
            if (viewpager.getAdapter() == null && viewpager != null) {
                presenter.loadData();
            }
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view with an empty page name each time the page becomes visible.
        PageStatistics.record(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {
        }
    }

    /**
     * Needs inflateViews to have run first, because appBarLayout is assigned there. The listener
     * is added before isPrepared is set, so scrollOffset is tracked from the start, and lazyLoad
     * is then tried at once in case the page is already visible.
     */
    @Override
    protected void initView() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                scrollOffset = verticalOffset;
            }
        });
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInitState) {
        // The float-button and app-bar views are looked up by hand into statics rather than
        // through @Bind, so ButterKnife's unbind does not clear them; onDestroyView does.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void initPresenter() {
        // Passes this as the view provider; the presenter reads the views through the getters
        // below.
        presenter = new IndexDdqNewPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The statics are nulled after unbinding so they do not hold this view tree; a list
        // fragment that asks for them afterwards gets null.
        coordinatorLayout = null;
        appBarLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
    }

    /**
     * These getters are static so list fragments can call them without an instance. They return
     * null before inflateViews and after onDestroyView.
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

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Returns the child manager, so fragments created with it are nested in this fragment's
        // lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
