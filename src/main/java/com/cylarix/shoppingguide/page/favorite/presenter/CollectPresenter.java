/*
 * init wires the page's views; loadData fetches the favourites again.
 */
package com.cylarix.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {
    void init();

    void loadData(int code);
}
