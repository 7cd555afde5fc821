/*
 * The favourites page's views that CollectPresenterImpl needs, handed over as getters so that the
 * presenter touches no layout ids except the reload and login buttons. It wires the list and the
 * adapter, toggles the selection rows and delete bar in manage mode, prints counts into the number
 * views, and switches the not-logged-in, loading and error layouts.
 */
package com.cylarix.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface CollectView {
    CheckBox getInvalidCheckBox();

    TextView getInvalidRemindView();

    LinearLayout getInvalidBaseLayout();

    TextView getInvalidBracket1View();

    TextView getInvalidNumView();

    TextView getInvalidBracket2View();

    LinearLayout getInvalidCbxLayout();

    LinearLayout getAllCbxLayout();

    LinearLayout getAllBaseLayout();

    CheckBox getAllCheckBox();

    TextView getManageView();

    TextView getAllRemindView();

    TextView getAllBracket1View();

    TextView getAllNumView();

    TextView getAllBracket2View();

    LinearLayout getDeleteLayout();

    LinearLayout getManageLayout();

    SwipeToLoadLayout getSwipeLayout();

    RecyclerView getGoodsListView();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    TextView getLoadingMessageView();

    LinearLayout getNotLoginLayout();

    /**
     * Used as the Context for login checks, toasts and the layout manager, and to start the login
     * page.
     */
    Activity getHostActivity();
}
