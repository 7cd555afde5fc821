/*
 * Keeps the last saved value in one static field, which holds "-1" until save is first called.
 */
package com.cylarix.shoppingguide.cache.home;

/**
 * The home page's last state, kept while the app runs.
 */
public class HomeStateCache {
    private static String state = "-1";

    public static void save(String value) {
        state = value;
    }
}
