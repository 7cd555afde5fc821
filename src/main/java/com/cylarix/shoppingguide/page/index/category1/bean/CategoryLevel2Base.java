/*
 * Carries one category's second-level entries to its page, and Level2PagerAdapter passes each
 * instance to Level2PageFragment.newInstance. Because the class is Serializable, its list and the
 * CategoryLevel2 items in it must serialize too, or writing it fails.
 */
package com.cylarix.shoppingguide.page.index.category1.bean;

import com.cylarix.shoppingguide.page.index.category.bean.CategoryLevel2;

import java.io.Serializable;
import java.util.List;

/**
 * The items of one category's second-level page.
 */
public class CategoryLevel2Base implements Serializable {
    private String c_id;
    private String c_name;
    private List<CategoryLevel2> categoryLevel2;

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public List<CategoryLevel2> getCategoryLevel2() {
        return categoryLevel2;
    }

    public void setCategoryLevel2(List<CategoryLevel2> categoryLevel2) {
        this.categoryLevel2 = categoryLevel2;
    }
}
