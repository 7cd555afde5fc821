/*
 * A read-only holder that Gson fills as one entry of the home answer's hot_words list.
 */
package com.cylarix.shoppingguide.model.db;

import java.io.Serializable;

/**
 * A hot search word; assign 1 marks the one shown in the search boxes.
 */
public class Goods_Search_Hot_New implements Serializable {
    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
