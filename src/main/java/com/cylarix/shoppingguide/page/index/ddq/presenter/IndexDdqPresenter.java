/*
 * Contract for the rush-buy page: load its rounds.
 */
package com.cylarix.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {
    void loadData();
}
