/*
 * Holds one first-level category. Level1TabAdapter reads its title as the tab text, while c_id can
 * be set but has no getter.
 */
package com.cylarix.shoppingguide.page.index.category1.bean;

/**
 * A first-level category: one tab of the category page.
 */
public class CategoryLevel1 {
    private String c_id;
    private String title;

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
