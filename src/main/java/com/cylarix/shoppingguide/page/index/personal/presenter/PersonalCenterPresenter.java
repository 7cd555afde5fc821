/*
 * Declares what the personal centre screen asks its presenter to do.
 */
package com.cylarix.shoppingguide.page.index.personal.presenter;

public interface PersonalCenterPresenter {
    void init();

    void refreshUserInfo();

    void refreshPointInfo();

    void refreshModules();
}
