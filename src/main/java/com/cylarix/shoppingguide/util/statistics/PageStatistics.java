/*
 * Writes page views as info lines through LogUtil. All three entry points build one message of the
 * form "page view: name page", and trackPageDetail joins its four parts with spaces to form the
 * page part passed to record.
 */
package com.cylarix.shoppingguide.util.statistics;

import android.content.Context;

import com.cylarix.shoppingguide.util.common.LogUtil;

/**
 * Page views, recorded in the app's log.
 */
public class PageStatistics {

    public static void record(Context context, String page) {
        // A null context gives an empty name instead of failing.
        LogUtil.i("page view: " + (context == null ? "" : context.getClass().getSimpleName()) + " " + page);
    }

    public static void recordPageShow(String pageName, String page) {
        LogUtil.i("page view: " + pageName + " " + page);
    }

    public static void trackPageDetail(Context context, String index, String title, String name, String page) {
        record(context, index + " " + title + " " + name + " " + page);
    }
}
