/*
 * Exposes the home page's views, host Activity and fragment to HomeDataHolder, which reaches every
 * widget it fills through these getters.
 */
package com.cylarix.shoppingguide.page.index.home1;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylarix.shoppingguide.ui.widget.HackyViewPager;
import com.cylarix.shoppingguide.ui.widget.MyGridView;
import com.cylarix.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeView {
    View getPlaceholderView();

    LinearLayout getStrategyLayout();

    LinearLayout getStrategyBtn();

    /**
     * HomeDataHolder builds the goods tab pages with this fragment's child FragmentManager.
     */
    Fragment getSupportFragment();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getDragFloatLayout();

    /**
     * Receives the assigned hot word's name, or empty text.
     */
    TextView getSearchRecommendView();

    RelativeLayout getSignBaseView();

    LinearLayout getNotSignBaseLayout();

    LinearLayout getSignBaseLayout();

    Activity getHostActivity();

    HackyViewPager getViewPager();

    MyGridView getCategoryGrid();

    LinearLayout getFloatCloseLayout();

    ImageView getFloatContentImage();
}
