/*
 * Shows the personal center tab by wiring its layout to a presenter. It inflates the layout, binds
 * the widgets through ButterKnife and creates a presenter that reads them through the
 * PersonalCenterView getters and fills the user, sign-in, point and tool sections. initView
 * registers the settings click, runs presenter.init, installs the scroll listener, marks the view
 * prepared and calls lazyLoad. Each time the fragment becomes visible to the user, onVisible asks
 * the presenter to refresh user info, modules and point info, then records a page view.
 * onDestroyView releases the bindings.
 */
package com.cylarix.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1180556.R;
import com.cylarix.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.cylarix.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.cylarix.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.cylarix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.cylarix.shoppingguide.ui.widget.MyGridView;
import com.cylarix.shoppingguide.ui.widget.NotifyingScrollView;
import com.cylarix.shoppingguide.util.ScrollTitleUtil;
import com.cylarix.shoppingguide.util.statistics.PageStatistics;

public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener,
        PersonalCenterView {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null in onDestroyView. The field
     * is package-private so the binder can assign it.
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_today)
    TextView tv_personal_module_point_info_estimate_today;
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    /**
     * Set only in initPresenter. onVisible checks it for null, but initView calls it without a
     * check, so initPresenter must have run before initView.
     */
    private PersonalCenterPresenter presenter;

    /**
     * Returns true for every key code except KEYCODE_BACK and false for the back key. The event
     * argument is not read.
     */
    public static boolean isBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Requires scrollPersonal to be bound. ScrollTitleUtil gets the new and previous vertical
     * offsets along with the title bar. For example, a scroll from 0 to 120 passes scrollYNew 120
     * and scrollYOld 0. Horizontal offsets are ignored.
     */
    private void setupScrollListener() {
        // 滚动时更新标题栏
        scrollPersonal.setOnScrollChangedListener(
                new NotifyingScrollView.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged(ScrollView who, int l, int scrollYNew, int oldl, int scrollYOld) {
                        ScrollTitleUtil.updateScrollTitle(getActivity(), scrollYNew,
                                scrollYOld, linear_personal_title_base);
                    }
                });
    }

    /**
     * 打开设置页面
     */
    private void openUserSetting() {
        // Dereferences getActivity(), so it must run only while the fragment is attached, as it is
        // when a click arrives.
        Intent intent = new Intent(this.getActivity(), UserSettingNewActivity.class);
        this.getActivity().startActivity(intent);
    }

    /**
     * 传递参数进行初始化
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        // The tag is stored in the fragment arguments under the key "tag". Android keeps these
        // when it recreates the fragment, which a constructor argument would not survive.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /* --------- Presenter Callback ---------- */
    @Override
    public ImageView getUserLogo() {
        // These getters return the bound fields as they are, so they yield null before binding and
        // after onDestroyView.
        return this.img_personal_user_logo;
    }

    @Override
    public LinearLayout getToolsContainer() {
        return this.linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return this.grid_personal_center_tools;
    }

    @Override
    public LinearLayout getActivityContainer() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return this.grid_personal_center_activity;
    }

    @Override
    public TextView getLoginRegisterText() {
        return this.tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBase() {
        return this.relative_sign_base;
    }

    @Override
    public TextView getSignRemindText() {
        return this.tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInContainer() {
        return this.linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindContainer() {
        return this.linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindText() {
        return this.tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoContainer() {
        return this.linear_personal_point_info;
    }

    @Override
    public TextView getPointNumText() {
        return this.tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointRulesContainer() {
        return this.linear_personal_module_point_info_rules;
    }

    @Override
    public LinearLayout getPointWithdrawContainer() {
        return this.linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreContainer() {
        return this.linear_personal_module_point_info_store;
    }

    @Override
    public TextView getMonthEstimateText() {
        return this.tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public TextView getTodayEstimateText() {
        return this.tv_personal_module_point_info_estimate_today;
    }

    @Override
    public LinearLayout getGoodsStatusContainer() {
        return this.linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderContainer() {
        return this.linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectContainer() {
        return this.linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintContainer() {
        return this.linear_to_footprint;
    }

    @Override
    public LinearLayout getTkToolsContainer() {
        return this.linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return this.grid_personal_center_tk_tools;
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field inherited from the base class rather than calling
        // getActivity().
        return activity;
    }

    /* --------- 新 Intent 回调 ---------- */
    @Override
    public void onNewIntent(Intent intent) {

    }

    /* -------------------- Fragment Override --------------------- */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds against whatever view the base class returns. That view must contain every id the
        // binder requires, or bind throws.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // 绑定视图
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls every bound field so the fragment no longer refers
        // to the destroyed view hierarchy.
        ButterKnife.unbind(this);
    }

    @Override
    protected void lazyLoad() {
        // Marks the fragment as loaded once, and only after initView has set isPrepared. Later
        // calls find isLoaded set and do nothing.
        if (!isLoaded && isPrepared) {
            try {
                isLoaded = true;
            } catch (Exception e) {
                // empty
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // presenter can still be null if the fragment turns visible before initPresenter has run.
        // In that case the refreshes are skipped, but the statistics call still happens.
        if (isUserVisible) {
            if (presenter != null) {
                presenter.refreshUserInfo();
                presenter.refreshModules();
                presenter.refreshPointInfo();
            }
            // Runs on every visible transition, with an empty string as the second argument.
            PageStatistics.record(getActivity(), "");
        }
    }

    @Override
    protected void onVisibilityChanged() {
        super.onVisibilityChanged();
        if (isUserVisible) {

        }
    }

    /**
     * Needs the bound fields and a non-null presenter. isPrepared is set just before lazyLoad is
     * called, because lazyLoad does nothing while isPrepared is false.
     */
    @Override
    protected void initView() {

        // This routes the settings row to onClick, which handles its id.
        linear_personal_to_setting.setOnClickListener(this);

        // init
        presenter.init();

        // -- 滚动监听设置
        setupScrollListener();

        // -- 视图创建完毕
        isPrepared = true;

        // -- 调用懒加载
        lazyLoad();
    }

    @Override
    protected void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false, so the container's layout params apply but this call
        // does not attach the view. The result is stored in rootView, declared outside this class.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its PersonalCenterView and reaches the widgets
        // through the getters above.
        presenter = new PersonalCenterPresenterImpl(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Any id other than the settings row falls to default and is
        // ignored.
        switch (v.getId()) {
            /* 跳转设置 */
            case R.id.linear_personal_to_setting:
                openUserSetting();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isUserVisible) {

        }
    }

}
