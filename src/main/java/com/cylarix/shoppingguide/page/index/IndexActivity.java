/*
 * Hosts the six pages in a ViewPager and builds one text tab per name in the index_tabs array. A
 * tab click switches the page without animation, and every page change recolours the tabs. The
 * back key goes to the current page's static key method, and a new intent goes to the current
 * page. The order of the pages array is the tab order that the key switch and the launcher's tab
 * names rely on.
 */
package com.cylarix.shoppingguide.page.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylarix.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.cylarix.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.cylarix.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.cylarix.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.cylarix.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.cylarix.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.cylarix.shoppingguide.ui.adapter.FragmentListPagerAdapter;
import com.cylarix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dataoke.shoppingguide.app1180556.R;

import java.util.Arrays;

/**
 * The app's start: the six pages as tabs (home, 9.9, rush-buy, categories, favourites, personal centre).
 */
public class IndexActivity extends FragmentActivity {
    /**
     * Created with the activity object, before onCreate; index 0 to 5 here is the pager position
     * used by onKeyDown and onNewIntent.
     */
    private final BaseChildFragment[] pages = {IndexHomeNewFragment.newInstance("home"),
            IndexNineNewFragment.newInstance("nine"), IndexDdqNewFragment.newInstance("ddq"),
            new IndexCategoryPro1Fg(), IndexCollectFragment.newInstance("collect"),
            IndexPersonalCenterFragment.newInstance("personal")};
    private ViewPager pager;
    private LinearLayout tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        pager = findViewById(R.id.index_pager);
        tabs = findViewById(R.id.linear_index_tabs);
        // A limit of 5 keeps all six pages created, so switching tabs never destroys a page or
        // loses its state.
        pager.setOffscreenPageLimit(pages.length - 1);
        pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), Arrays.asList(pages)));
        // The number of tabs follows this array's length; it must match the six pages for each
        // click to reach a page.
        String[] names = getResources().getStringArray(R.array.index_tabs);
        for (int i = 0; i < names.length; i++) {
            // A final copy of i is needed so the anonymous listener below can use it.
            final int position = i;
            TextView tab = new TextView(this);
            tab.setText(names[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // false switches straight to the page without a scroll animation; the
                    // page-change listener still recolours the tabs.
                    pager.setCurrentItem(position, false);
                }
            });
            // Width WRAP_CONTENT with weight 1 shares the row's spare width evenly among the tabs.
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Fires for tab clicks and swipes alike, so both keep the highlight in step.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelectedTab(position);
            }
        });
        // The pager starts on page 0, so the first tab is coloured here.
        showSelectedTab(0);
    }

    private void showSelectedTab(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) tabs.getChildAt(i)).setTextColor(getResources().getColor(
                    i == position ? R.color.color_primary : R.color.color_text));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) { // only the back key goes to the current page's key method
            return super.onKeyDown(keyCode, event);
        }
        boolean handled;
        // Categories (3) and favourites (4) have no key method and fall to the default.
        switch (pager.getCurrentItem()) {
            case 0:
                handled = IndexHomeNewFragment.onBackKey(keyCode, event);
                break;
            case 1:
                handled = IndexNineNewFragment.isBackKey(keyCode, event);
                break;
            case 2:
                handled = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case 5:
                handled = IndexPersonalCenterFragment.isBackKey(keyCode, event);
                break;
            default:
                handled = false;
        }
        // When the page did not consume the key, the activity's default back handling runs.
        return handled || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the new intent.
        setIntent(intent);
        pages[pager.getCurrentItem()].onNewIntent(intent);
    }
}
