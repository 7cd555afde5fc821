/*
 * bind wires one list to a set of shared float views, and show writes their two numbers. The
 * scroll listener calls show on every scroll, so the numbers track the list while the group stays
 * visible.
 */
package com.cylarix.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/**
 * A list's float buttons: the number button shows the last visible position of the total while the list
 * scrolls, and the to-top button scrolls back to the top. Binding a list again replaces its last binding, so that
 * buttons that a page shares between its tabs follow the tab shown; the buttons' group shows again on a scroll.
 */
public class FloatButtonHelper {

    public static void bind(final RecyclerView list, final View group, View numBase, final TextView current,
                            final TextView total, View toTop) {
        numBase.setVisibility(View.VISIBLE);
        toTop.setVisibility(View.VISIBLE);
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.scrollToPosition(0);
            }
        });
        // Removes every scroll listener on the list, not only one added by an earlier bind, so
        // repeated binds never stack listeners.
        list.clearOnScrollListeners();
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                group.setVisibility(View.VISIBLE);
                // The list must use a LinearLayoutManager or a subclass; any other layout manager
                // fails this cast on the first scroll. Positions are zero-based, hence the + 1:
                // with items 0 to 9 visible out of 20, the buttons read 10 and 20.
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                show(current, total, last + 1, recyclerView.getAdapter().getItemCount());
            }
        });
    }

    /**
     * Writes both numbers exactly as given; the scroll listener passes a one-based position and
     * the adapter's full count.
     */
    public static void show(TextView current, TextView total, int position, int count) {
        current.setText(String.valueOf(position));
        total.setText(String.valueOf(count));
    }
}
