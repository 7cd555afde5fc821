/*
 * Base for the app's pages, the fragments that load lazily once visible. onCreateView sets up in a
 * fixed order: presenter, views, binding, then initView. setUserVisibleHint keeps isUserVisible
 * and calls onVisible, which calls lazyLoad. Because the hint can arrive before or after the view
 * is built, subclasses check isUserVisible, isPrepared and isLoaded in lazyLoad to load once, at
 * the right time.
 */
package com.cylarix.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A page of the app: builds its view once, and loads lazily when it shows to the user.
 */
public abstract class BaseChildFragment extends Fragment {
    /**
     * Static, so it holds the activity of whichever page created its view last, for every page.
     */
    protected static Activity activity;
    protected View rootView;
    protected boolean isUserVisible;
    protected boolean isPrepared;
    protected boolean isLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        initPresenter();
        // inflateViews must assign rootView, because binding and the returned view both use it.
        inflateViews(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // onVisibilityChanged runs on every change, before the onVisible or onInvisible for that
        // change.
        onVisibilityChanged();
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisibilityChanged() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    public void initPresenter() {
    }

    protected String getPageName() {
        // A page without arguments gets an empty name.
        return getArguments() == null ? "" : getArguments().getString("tag");
    }

    protected abstract void inflateViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void lazyLoad();

    public abstract void onNewIntent(Intent intent);
}
