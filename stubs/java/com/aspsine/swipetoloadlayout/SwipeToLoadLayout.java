// Stand-in for the SwipeToLoadLayout library, which no registry serves: the pull-to-refresh container
// around the list, doing its work through the support library's SwipeRefreshLayout.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SwipeToLoadLayout extends SwipeRefreshLayout {

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final com.aspsine.swipetoloadlayout.OnRefreshListener listener) {
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    /**
     * Disables the whole view here; the library's version turns off only refreshing, not loading
     * more.
     */
    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }
}
