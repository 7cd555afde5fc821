/*
 * Contract for a goods list screen: prepare the views, then load.
 */
package com.cylarix.shoppingguide.page.index.nine.presenter;

public interface GatherGoodsPresenter {
    void prepare();

    void loadData(int code);
}
