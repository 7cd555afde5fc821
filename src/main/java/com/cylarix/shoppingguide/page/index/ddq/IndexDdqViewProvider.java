/*
 * Lists what a presenter of the paged screen needs from its host: the activity, a fragment manager
 * for the pages, the tab background and indicator, the pager, and the loading and error layouts.
 */
package com.cylarix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cylarix.shoppingguide.ui.widget.HackyViewPager;
import com.cylarix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqViewProvider {
    Activity getHostActivity();

    FragmentManager getSupportFragmentManager();

    RelativeLayout getTabBackground();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

}
