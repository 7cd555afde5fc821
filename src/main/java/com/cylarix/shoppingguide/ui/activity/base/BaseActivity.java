/*
 * Base for the app's screens that fixes the setup order in onCreate: keep the intent, set the
 * layout, bind views, then the subclass's tag, presenter, data and first load. Subclasses fill in
 * only these steps.
 */
package com.cylarix.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A screen of the app: its layout, its views bound, then its presenter and data.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    protected Intent intent;
    protected String pageTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the bound views exist only once the layout is
        // inflated.
        ButterKnife.bind(this);
        initTag();
        initPresenter();
        // The presenter is made before initData and loadInitialData, so both can already use it.
        initData(savedInstanceState);
        loadInitialData();
    }

    public abstract int getLayoutId();

    protected abstract void initTag();

    public abstract void initPresenter();

    public abstract void initData(Bundle savedInstanceState);

    protected abstract void loadInitialData();
}
