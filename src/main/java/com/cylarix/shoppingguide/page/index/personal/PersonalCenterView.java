/*
 * Declares what the personal center presenter may ask of its view: one getter per widget, covering
 * the user header, sign-in reminder, point summary, goods shortcuts and three container-and-grid
 * pairs, plus the host activity.
 */
package com.cylarix.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylarix.shoppingguide.ui.widget.MyGridView;

public interface PersonalCenterView {

    // 获取容器
    ImageView getUserLogo();

    LinearLayout getToolsContainer();

    MyGridView getToolsGrid();

    LinearLayout getActivityContainer();

    MyGridView getActivityGrid();

    TextView getLoginRegisterText();

    RelativeLayout getSignBase();

    TextView getSignRemindText();

    LinearLayout getSignInContainer();

    LinearLayout getNotSignRemindContainer();

    TextView getNotSignRemindText();

    LinearLayout getPointInfoContainer();

    TextView getPointNumText();

    LinearLayout getPointRulesContainer();

    LinearLayout getPointWithdrawContainer();

    LinearLayout getPointStoreContainer();

    TextView getMonthEstimateText();

    TextView getTodayEstimateText();

    LinearLayout getGoodsStatusContainer();

    LinearLayout getMyOrderContainer();

    LinearLayout getCollectContainer();

    LinearLayout getFootprintContainer();

    LinearLayout getTkToolsContainer();

    MyGridView getTkToolsGrid();

    /**
     * Lets the presenter reach an Activity without depending on the fragment class.
     */
    Activity getHostActivity();

}
