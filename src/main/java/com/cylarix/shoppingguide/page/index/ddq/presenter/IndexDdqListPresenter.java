/*
 * Contract for one rush-buy round's list: set up, load, and show position.
 */
package com.cylarix.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqListPresenter {
    void init();

    void loadData(int code);

    void updatePosition(int position);
}
