// Stand-in for the SwipeToLoadLayout library's refresh listener (no registry serves the library).
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
