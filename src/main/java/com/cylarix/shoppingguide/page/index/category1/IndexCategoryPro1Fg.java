/*
 * Shows a two-level category screen: a vertical tab list of top-level categories beside a vertical
 * pager with one page of second-level items per category. inflateViews stores the tab layout,
 * pager and activity in static fields, marks the fragment prepared and calls lazyLoad. Once the
 * fragment is visible and prepared, lazyLoad refreshes the search hint and loads categories if the
 * pager has no adapter. loadCategories requests the data off the main thread and turns each
 * top-level entry into one tab and one page, handing both lists to the static showLevel1Tabs and
 * showLevel2Pages. A failed or null response shows a reload panel whose button repeats the
 * request; onDestroyView cancels the request and clears the statics.
 */
package com.cylarix.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1180556.R;
import com.cylarix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cylarix.shoppingguide.page.index.category.util.CategoryTextChecker;
import com.cylarix.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.cylarix.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.cylarix.shoppingguide.page.index.category1.adapter.Level1TabAdapter;
import com.cylarix.shoppingguide.page.index.category1.adapter.Level2PagerAdapter;
import com.cylarix.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.cylarix.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.cylarix.shoppingguide.page.index.category1.widget.vertical.VerticalPageTransformer;
import com.cylarix.shoppingguide.page.index.category1.widget.vertical.XVerticalViewPager;
import com.cylarix.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabItem;
import com.cylarix.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.cylarix.shoppingguide.page.index.home1.presenter.HomeDataHolder;
import com.cylarix.shoppingguide.net.ApiClientFactory;
import com.cylarix.shoppingguide.net.ApiParams;
import com.cylarix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cylarix.shoppingguide.util.common.DensityUtil;
import com.cylarix.shoppingguide.util.common.LogUtil;
import com.cylarix.shoppingguide.util.statistics.PageStatistics;
import com.cylarix.shoppingguide.util.intent.SearchIntentLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnLoadMoreListener {

    /**
     * Static so that the static show methods can reach it; set in inflateViews and cleared in
     * onDestroyView, so it is non-null only while a view exists.
     */
    static FragmentActivity activity;
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * These three statics are shared by every instance, so a second live instance would overwrite
     * them and a destroyed one would null them for the other.
     */
    static VerticalTabLayout tabLayout;
    static XVerticalViewPager viewPager;
    static Level2PagerAdapter pagerAdapter;
    /**
     * The hint chosen by refreshSearchKeyword and passed to the search screen when the search bar
     * is tapped; it stays null until that method has run with tvSearch bound.
     */
    Goods_Search_Hot_New hotSearchWord;
    /**
     * Kept so that onDestroyView can cancel the request; each call to loadCategories replaces it
     * with the newest subscription.
     */
    private Subscription categoryRequest;

    /**
     * Needs tabLayout and activity set, so it only works between inflateViews and onDestroyView;
     * each call installs a new adapter built from the 45dp-high items.
     */
    public static void showLevel1Tabs(List<CategoryLevel1> items) {
        tabLayout.setTabHeight(DensityUtil.dp2px(45.0F));
        Level1TabAdapter adapter = new Level1TabAdapter(activity, items);
        tabLayout.setTabAdapter(adapter);
    }

    /**
     * Reads the list shared through HomeDataHolder; it does nothing while tvSearch is unbound.
     */
    private void refreshSearchKeyword() {
        if (tvSearch != null) {
            final List<Goods_Search_Hot_New> hotSearchList = HomeDataHolder.hotSearchList;
            LogUtil.i("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            // A fresh empty object replaces any earlier pick, so a hint from a previous call does
            // not survive when no entry is flagged now.
            hotSearchWord = new Goods_Search_Hot_New();
            // the last entry flagged as assigned becomes the search hint
            for (Goods_Search_Hot_New info : hotSearchList) {
                // For entries flagged 1, 0, 1, the third entry ends up as the hint.
                if (info.getAssign() == 1) {
                    hotSearchWord = info;
                }
            }
            String searchKeyword = hotSearchWord.getName();
            // A null or empty name clears the text instead of leaving an older hint on screen.
            if (!TextUtils.isEmpty(searchKeyword)) {
                tvSearch.setText(searchKeyword);
            } else {
                tvSearch.setText("");
            }
        }
    }

    /**
     * Keeps the tab list and the pager in step: picking tab i moves the pager to page i, and
     * settling on page i selects tab i; reselecting a tab does nothing.
     */
    private void bindTabListeners() {
        tabLayout.addTabSelectedListener(new VerticalTabLayout.TabSelectedListener() {
            @Override
            public void onTabSelected(VerticalTabItem tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(VerticalTabItem tab, int position) {

            }
        });

        viewPager.setOnPageChangeListener(new XVerticalViewPager.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void loadCategories() {
        // INVISIBLE hides the content but keeps its layout space while the spinner shows.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);

        // Installing an empty adapter before the request makes getAdapter non-null at once, so
        // later lazyLoad passes do not start a second load; the response later fills this same
        // adapter.
        List<CategoryLevel2Base> items = new ArrayList<>();
        pagerAdapter = new Level2PagerAdapter(activity.getSupportFragmentManager(), items);
        viewPager.setAdapter(pagerAdapter);
        // An 80dp gap between pages, painted with the white color resource.
        viewPager.setPageMargin(DensityUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        // Hides the error panel left over from a failed earlier attempt when this runs as a retry.
        linearErrorReload.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("", ApiParams.build("home/agg-class"));
        params.put("type", ApiParams.build("0"));
        // The request runs on the io scheduler and the callbacks run on the main thread, because
        // both callbacks change views.
        categoryRequest = ApiClientFactory.create("http://mapi.shop-guide.example/")
                .requestCategoryPro(ApiParams.build(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro response) {
                        if (response != null) {
                            LogUtil.i("IndexCategoryProFragment--call---->" + response.getStatus());
                            List<ResponseCategoryPro.DataBean> data = response.getData();
                            List<CategoryLevel1> items1 = new ArrayList<>();
                            List<CategoryLevel2Base> items2Base = new ArrayList<>();
                            // Tab i and page i come from the same entry, and both lists grow by
                            // one per entry, so the tab position passed to setCurrentItem matches
                            // its page.
                            for (int i = 0; i < data.size(); i++) {
                                ResponseCategoryPro.DataBean dataBean = data.get(i);
                                //第一级列表
                                CategoryLevel1 level1 = new CategoryLevel1();
                                level1.setC_id(dataBean.getCid());
                                level1.setTitle(dataBean.getName());
                                items1.add(level1);
                                //第二级列表
                                String categoryName = dataBean.getName();
                                // The page's c_id and c_name are set only when the category name
                                // is not blank; otherwise the page keeps only its item list.
                                CategoryLevel2Base base = new CategoryLevel2Base();
                                List<CategoryLevel2> items2 = new ArrayList<>();

                                //顶 分类名称
                                if (!CategoryTextChecker.isBlank(categoryName)) {
                                    base.setC_id(dataBean.getCid());
                                    base.setC_name(categoryName);
                                    CategoryLevel2 level2 = new CategoryLevel2();
                                    // parentPosition records the tab index that each item belongs
                                    // to.
                                    level2.setParentPosition(i);
                                    level2.setC_id(dataBean.getCid());
                                    level2.setItem_type(Level2PageFragment.TYPE_TITLE);
                                    level2.setTitle(dataBean.getName());
                                    level2.setJump_type(dataBean.getJump_type());
                                    level2.setJump_value(dataBean.getJump_value());
                                    items2.add(level2);
                                }
                                //banner图
                                String banner = dataBean.getBanner();
                                if (!CategoryTextChecker.isBlank(banner)) {
                                    CategoryLevel2 level2 = new CategoryLevel2();
                                    level2.setParentPosition(i);
                                    level2.setC_id(dataBean.getCid());
                                    level2.setItem_type(Level2PageFragment.TYPE_BANNER);
                                    level2.setTitle(dataBean.getName());
                                    level2.setPic(banner);
                                    level2.setJump_type(dataBean.getJump_type());
                                    level2.setJump_value(dataBean.getJump_value());
                                    items2.add(level2);
                                }
                                //item项
                                List<CategoryLevel2> others = new ArrayList<>();
                                List<ResponseCategoryPro.DataBean.SubClassBean> sub_class = dataBean.getSub_class();
                                // Each sub-class becomes a type 1 item with its own name, icon and
                                // jump data, but it carries the parent's cid.
                                for (ResponseCategoryPro.DataBean.SubClassBean subBean : sub_class) {
                                    CategoryLevel2 level2 = new CategoryLevel2();
                                    level2.setParentPosition(i);
                                    level2.setC_id(dataBean.getCid());
                                    level2.setItem_type(1);
                                    level2.setTitle(subBean.getName());
                                    level2.setPic(subBean.getIcon());
                                    level2.setJump_type(subBean.getJump_type());
                                    level2.setJump_value(subBean.getJump_value());
                                    items2.add(level2);
                                }

                                base.setCategoryLevel2(items2);
                                items2Base.add(base);
                            }

                            // The view switches from loading to content only after both lists are
                            // fully built.
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            showLevel1Tabs(items1);
                            showLevel2Pages(items2Base);

                        } else {
                            // A null response takes the same path as a network error.
                            showErrorReload();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error callback shows the reload panel before logging the failure.
                        showErrorReload();
                        LogUtil.i("IndexCategoryProFragment_call---HTTP_ERROR->" + "异常");
                        LogUtil.e("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * 显示重加载
     */
    private void showErrorReload() {

        // The field is null once ButterKnife.unbind has run, so a failure that arrives after the
        // view is destroyed touches nothing.
        if (linearErrorReload != null) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            //绑定数据点击监听
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    /**
     * Does nothing when pagerAdapter is null, which happens before the first load and after
     * onDestroyView.
     */
    public static void showLevel2Pages(List<CategoryLevel2Base> items) {
        if (pagerAdapter != null) {
            pagerAdapter.setData(items);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void lazyLoad() {
        // The hint is refreshed on every pass that meets the guard, but categories load only while
        // the pager has no adapter; exceptions from starting the load are logged and not rethrown.
        if (isUserVisible && isPrepared) {
            refreshSearchKeyword();
            try {
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }
            } catch (Exception e) {
                LogUtil.e("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view each time the fragment becomes visible.
        PageStatistics.record(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isLoaded) {
        }
    }

    @Override
    protected void initView() {

        // Opens search with whatever hint refreshSearchKeyword last chose.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchIntentLauncher.startSearch(activity, "intent_search_from_normal_start", hotSearchWord);
            }
        });

        bindTabListeners();
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tab layout and pager are looked up by hand into the static fields, unlike the bound
        // fields above.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);
        tabLayout = rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPager.setPageTransformer(false, new VerticalPageTransformer());
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // activity must be set before lazyLoad, because loadCategories uses it for the fragment
        // manager and resources.
        activity = getActivity();
        // Setting isPrepared lets lazyLoad pass its guard; if the fragment is not yet visible,
        // loading waits for a later lazyLoad call.
        isPrepared = true;
        lazyLoad();
    }

    public void onHidden() {
    }

    @Override
    public void onLoadMore() {
        // Reloads the whole category list, replacing the pager adapter and its pages.
        loadCategories();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, and cancelling the subscription stops a late response
        // from reaching them.
        ButterKnife.unbind(this);
        if (categoryRequest != null) {
            categoryRequest.unsubscribe();
        }
        // Clearing the statics stops them from keeping the destroyed view and its activity
        // reachable.
        activity = null;
        tabLayout = null;
        viewPager = null;
        pagerAdapter = null;
    }

    @Override
    public void onNewIntent(Intent intent) {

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
