/*
 * Each nested class mirrors the data part of one route's answer, and ApiService names which one
 * goes with which route. The fields are public and mutable, with no logic. A key missing from the
 * JSON leaves its field null, or 0 for the int fields.
 */
package com.cylarix.shoppingguide.model;

import com.cylarix.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.List;

/**
 * The data of the API's answers (see the API's routes), filled by Gson by field name.
 */
public class ApiData {

    public static class Tab {
        public String cid;
        public String name;
    }

    public static class Link {
        public String title;
        public String url;
    }

    public static class Home {
        public List<Tab> tabs;
        /**
         * The entry whose assign is 1 is the one shown in the search boxes.
         */
        public List<Goods_Search_Hot_New> hot_words;
        public Link float_ad;
        public Link strategy;
    }

    /**
     * Prices, coupon and sales stay strings as the API sends them; invalid 1 marks an invalid
     * goods, which CollectPresenterImpl deletes when the "invalid" box is checked.
     */
    public static class Goods {
        public String id;
        public String title;
        public String price;
        public String original_price;
        public String coupon;
        public String sales;
        public int invalid;
    }

    /**
     * total and invalid are the counts the favourites page prints beside its "all" and "invalid"
     * rows; list is what the adapter shows.
     */
    public static class GoodsList {
        public int total;
        public int invalid;
        public List<Goods> list;
    }

    public static class Navigation {
        public String name;
        public String max_price;
    }

    public static class Nine {
        public List<Navigation> navigation;
        public List<Tab> tabs;
    }

    public static class User {
        public String token;
        public String nickname;
        public String points;
        public String estimate_month;
        public String estimate_today;
        public boolean signed;
    }

    public static class Module {
        public String name;
        public String url;
    }

    public static class Modules {
        public List<Module> tools;
        public List<Module> activities;
        public List<Module> tk_tools;
    }
}
