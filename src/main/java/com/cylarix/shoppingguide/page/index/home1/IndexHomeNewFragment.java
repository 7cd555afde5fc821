/*
 * Drives the home page: a category tab strip and a view pager, a pop-up grid of categories, a
 * sign-in entry, a search bar and floating buttons. inflateViews inflates the layout and stores
 * many of its views in static fields, which other classes read through the static getters.
 * onCreateView then binds the annotated fields, and initView wires the tabs, the click listeners
 * and the pager listener and starts the presenter. The presenter is created in initPresenter and
 * reaches the widgets through the IndexHomeView getters. setCategoryVisible keeps
 * categoryPopState, isCategoryOpen, the second bar and the floating views in step. onDestroyView
 * unbinds the fields and clears the static ones.
 */
package com.cylarix.shoppingguide.page.index.home1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1180556.R;
import com.cylarix.shoppingguide.aapush.bean.IntentDataBean;
import com.cylarix.shoppingguide.cache.home.HomeStateCache;
import com.cylarix.shoppingguide.page.index.home1.presenter.HomeDataHolder;
import com.cylarix.shoppingguide.page.personal.login.UserLoginActivity;
import com.cylarix.shoppingguide.page.point.SignInActivity;
import com.cylarix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cylarix.shoppingguide.ui.widget.HackyViewPager;
import com.cylarix.shoppingguide.ui.widget.MyGridView;
import com.cylarix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.cylarix.shoppingguide.util.common.DensityUtil;
import com.cylarix.shoppingguide.util.common.LogUtil;
import com.cylarix.shoppingguide.util.common.LoginUtil;
import com.cylarix.shoppingguide.util.intent.IntentNavigator;
import com.cylarix.shoppingguide.util.statistics.PageStatistics;

/**
 * Acts as its own click listener for the search bar and the sign-in area. Also serves as the
 * IndexHomeView that HomeDataHolder is given in initPresenter.
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeView {
    /**
     * The annotated fields are set by ButterKnife.bind in onCreateView and set back to null by
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;
    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Set in initView from the indicator layout inflated into frame_index_home_tab_base; stays
     * null until then.
     */
    private CustomTabLayout tabLayout;

    /**
     * Static so that the static reloadData can reach it. It is created in initPresenter and nulled
     * in onDestroyView, so reloadData needs a live view between those two points.
     */
    private static HomeDataHolder presenter;

    /**
     * Found in inflateViews and nulled in onDestroyView. selectPage, onNewIntent and the category
     * grid's item clicks all move this pager.
     */
    public static HackyViewPager viewPager;
    /**
     * The static views below are found in inflateViews and nulled in onDestroyView. Outside that
     * window the static getters return null.
     */
    private static View allBacBanner;
    private static View allBacNor;
    private static View allBacNor1;
    private static View allBacNor2;
    /**
     * Bars 3 and 4 are shown and hidden only through setFirstBarAlpha and setSecondBarAlpha,
     * together with allBacNor1 and allBacNor2.
     */
    private static LinearLayout pickFixationBase1;
    private static LinearLayout pickFixationBase2;
    private static LinearLayout pickFixationBase3;
    private static LinearLayout pickFixationBase4;

    private static LinearLayout strategyBase;//攻略布局
    private static View lineSnapTop;
    private static View lineSnapBottom;

    private static LinearLayout categoryPopBase;//分类浮窗
    private static MyGridView categoryGrid;
    private static View categoryPopClose;
    private static Animation popAnimation;
    private static LinearLayout categoryPickRemind;
    private static ImageView categoryPickPic;
    /**
     * 0 means the category pop is closed and 1 means it is open. The category-open button reads it
     * to decide whether a tap opens or closes the pop.
     */
    private static int categoryPopState;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;
    private static LinearLayout floatBtnNumBase;
    private static LinearLayout floatBtnToTop;
    private static RelativeLayout floatBtnBase;
    static LinearLayout dragFloatViewAd;


    public static boolean isPageActive = false;
    /**
     * Holds the argument of the latest setCategoryVisible call, even when a close finds the pop
     * already hidden.
     */
    public static boolean isCategoryOpen = false;


    /**
     * 切换到指定页面
     */
    private void selectPage(int position) {
        // Closes the category pop before moving, so the grid does not stay over the newly chosen
        // page. The pager scrolls to the page with animation.
        setCategoryVisible(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 返回 键监听
     */
    public static boolean onBackKey(int keyCode, KeyEvent event) {
        // A true result means the key is consumed. Back with the pop shown closes the pop and
        // returns true. Back with the pop hidden returns false, so the host handles it. Any other
        // key code returns true.
        boolean keyState = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // categoryPopBase is null after onDestroyView, so this method needs the view to still
            // exist.
            if (categoryPopBase.isShown()) {
                setCategoryVisible(false);
            } else {
                keyState = false;
            }
        }
        return keyState;
    }

    /**
     * 初始化 浮窗 内容
     */
    private void initCategoryGrid() {
        // The presenter fills the grid first. A tapped item's position is then used directly as
        // the pager index, so item 3 opens page 3.
        presenter.initCategoryGrid();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                // Hides the floating buttons after the jump; setCategoryVisible(false) inside
                // selectPage does not do this.
                floatBtnBase.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 搜索
     */
    private void onSearchClick() {
        setCategoryVisible(false);
        presenter.toSearch();
    }

    /**
     * 签到
     */
    private void onSignClick() {
        //判断登录
        setCategoryVisible(false);
        // The login check picks the destination: the sign-in screen when logged in, the login
        // screen otherwise. The pop is closed in both cases.
        if (LoginUtil.isLogin(getContext())) {
            //进入签到
            Intent intent = new Intent(getContext(), SignInActivity.class);
            activity.startActivity(intent);
        } else {
            //执行登录
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * The static getters let other classes reach the views without a fragment instance. They
     * return null before inflateViews and after onDestroyView.
     */
    public static View getAllBacBanner() {
        return allBacBanner;
    }

    public static View getAllBacNor() {
        return allBacNor;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    public static View getLineSnapTop() {
        return lineSnapTop;
    }

    public static View getLineSnapBottom() {
        return lineSnapBottom;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatViewAd() {
        return dragFloatViewAd;
    }

    public static RelativeLayout getFloatBtnBase() {
        return floatBtnBase;
    }

    public static LinearLayout getFloatBtnNumBase() {
        return floatBtnNumBase;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }

    @Override
    public LinearLayout getStrategyLayout() {
        return strategyBase;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public Fragment getSupportFragment() {
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getDragFloatLayout() {
        return dragFloatViewAd;
    }


    /**
     * Reloads through the static presenter, so a call before initPresenter or after onDestroyView
     * throws NullPointerException.
     */
    public static void reloadData() {
        presenter.loadData();
    }

    public static IndexHomeNewFragment newInstance(String tag) {
        // The tag goes under the key "tag" in the arguments bundle, which Android keeps when the
        // fragment is recreated.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 首页第一个栏目 的相关
     */
    private static void setFirstBarAlpha(float alpha) {
        // An alpha of exactly 1 shows the first bar and exactly 0 hides it; any value in between
        // changes only the alpha. For example, 0.5 leaves the visibility as it is and makes the
        // views half transparent. Exceptions, such as the views still being null, are swallowed.
        try {
            if (alpha == 1) {
                allBacNor1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                allBacNor1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            allBacNor1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {

        }
    }

    /**
     * 首页第二个栏目 的相关
     */
    private static void setSecondBarAlpha(float alpha) {
        // Same rules as setFirstBarAlpha, applied to allBacNor2 and pickFixationBase4.
        try {
            if (alpha == 1) {
                allBacNor2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0) {
                allBacNor2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            allBacNor2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {

        }
    }

    /**
     * 显示/隐藏分类浮窗
     */
    private static void setCategoryVisible(boolean isVisiable) {
        // Updated before either branch runs, so it is set even when a close finds nothing to
        // animate.
        isCategoryOpen = isVisiable;
        if (isVisiable) {
            // The second bar is shown while the pop is open; the close branch hides it again.
            setSecondBarAlpha(1);
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(popAnimation);
            categoryPickRemind.setVisibility(View.VISIBLE);
            // Setting the state to 1 makes the next tap on the open button close the pop. The
            // floating buttons and the drag ad are hidden while the grid covers the page.
            categoryPopState = 1;
            floatBtnBase.setVisibility(View.GONE);
            dragFloatViewAd.setVisibility(View.GONE);
        } else {
            categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // Only a pop that is currently on screen gets the dismiss animation and the state
            // reset. When the pop is already hidden, for example on a selectPage call, only the
            // icon is reset and categoryPopState keeps its value.
            if (categoryPopBase.isShown()) {
                setSecondBarAlpha(0);
                dragFloatViewAd.setVisibility(View.VISIBLE);
                popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(popAnimation);
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                categoryPopState = 0;
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds against the view returned by the base class, so the annotated fields
        // exist only from this point on.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean isVisibility);
    }

    private OnVisibilityChangeListener visibilityListener;

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        // The fragment acts only when INTENT_FROM_TYPE is present and intentBean is not null. Type
        // 6 closes the pop and hands the bean's url to the presenter. Type 13 jumps to page 0
        // without animation and passes the whole intent on to that page's fragment. Any other type
        // is ignored.
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (intentFromType != null) {
            if (intentBean != null) {
                int type = intentBean.getType();
                if (type == 6) {
                    String key = intentBean.getUrl();
                    setCategoryVisible(false);
                    presenter.handlePushUrl(key);
                } else if (type == 13) {
                    viewPager.setCurrentItem(0, false);
                    presenter.getPageFragment(0).onNewIntent(intent);
                }
            }
        }
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page is recorded with an empty name. Any exception from the presenter is swallowed,
        // so the visibility listener below is still notified.
        PageStatistics.record(this.getContext(), "");
        try {
            presenter.onFragmentVisible();
        } catch (Exception e) {

        }
        // The listener is called only when one has been set; it receives true here and false in
        // onInvisible.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (isPrepared) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    public void initNetErrorListener() {
        // Only the go-to-network-settings text gets a listener here.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入网络设置
                IntentNavigator.toNetSetting(getActivity());
            }
        });
    }

    @Override
    public RelativeLayout getSignBaseView() {
        return relative_index_home_sign_base;
    }

    @Override
    protected void initView() {
        //indicator view
        View indicatorView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false);
        frame_index_home_tab_base.addView(indicatorView);
        tabLayout = frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14, 14);
        // The scroll offset is 28 dp converted to pixels, with its sign flipped to negative.
        int offset = -DensityUtil.dp2px(28);

        tabLayout.setScrollOffset(offset);

        // These presenter calls need initPresenter to have run already, since the presenter field
        // is null until then.
        presenter.loadData();
        presenter.initSignIn();
        presenter.initFloatAd();
        presenter.initStrategy();

        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        // The icon and state are reset so that the first tap on the open button always opens the
        // pop.
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryPopState = 0;
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryVisible(false);
            }
        });
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryVisible(false);
            }
        });
        //更多分类 展开 动画
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the pop is closed, the grid is refilled and the pop is opened. When it is
                // open, the pop is closed and the pager is made non-focusable.
                if (categoryPopState == 0) {//打开
                    initCategoryGrid();
                    setCategoryVisible(true);
                } else if (categoryPopState == 1) {//关闭
                    setCategoryVisible(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        // Only onPageSelected acts. Page 0 gets white text and hides the first bar; any other page
        // gets 70% white text and shows it. For example, moving from page 0 to page 2 shows the
        // bar.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setFirstBarAlpha(0);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setFirstBarAlpha(1);
                }
            }
        });
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the tab strip back to its start as well as selecting page 0, so the
                // first tab is in view.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        initNetErrorListener();
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inflated here, and every static view is found from it. Both bars are hidden
        // right after the four bar views are found. Called any earlier, the alpha methods would
        // meet null views and silently skip the change.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);
        allBacBanner = rootView.findViewById(R.id.v_home_all_bac_banner);
        allBacNor = rootView.findViewById(R.id.v_home_all_bac_nor);
        allBacNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        allBacNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        setFirstBarAlpha(0);
        setSecondBarAlpha(0);
        lineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        lineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = rootView.findViewById(R.id.viewpager);
        categoryPickRemind = rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = rootView.findViewById(R.id.img_index_home_category_pick_pic);
        floatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumBase = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnBase = rootView.findViewById(R.id.relative_float_btn);
        dragFloatViewAd = rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    public void initPresenter() {
        // The presenter is given this fragment as its view and stored in the static field.
        presenter = new HomeDataHolder(this);
    }

    @Override
    public LinearLayout getNotSignBaseLayout() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignBaseLayout() {
        return linear_index_home_sign_base;
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.unbind clears the annotated fields. cancelSignIn must run before the
        // presenter is set to null. The static views are then cleared so they no longer point into
        // the destroyed layout. After this, the static methods such as onBackKey and reloadData
        // meet null fields.
        super.onDestroyView();
        ButterKnife.unbind(this);
        HomeStateCache.save("-1");
        isPageActive = false;
        presenter.cancelSignIn();
        presenter = null;
        viewPager = null;
        allBacBanner = allBacNor = allBacNor1 = allBacNor2 = lineSnapTop = lineSnapBottom = categoryPopClose = null;
        pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = strategyBase = null;
        categoryPopBase = categoryPickRemind = floatBtnNumBase = floatBtnToTop = dragFloatViewAd = null;
        categoryGrid = null;
        popAnimation = null;
        categoryPickPic = null;
        floatBtnNumCurrent = floatBtnNumTotal = null;
        floatBtnBase = null;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public void onClick(View v) {
        // Only the two ids registered with this in initView reach this method; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base://搜索
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base://签到
                onSignClick();
                break;
        }
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatContentImage() {
        return imageFloatContent;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }
}
