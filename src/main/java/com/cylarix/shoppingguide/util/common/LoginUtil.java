/*
 * Keeps the login token as one string in a private SharedPreferences file. saveToken writes it,
 * and getToken reads it back, or the empty string when none is saved. isLogin treats any non-empty
 * value as logged in without checking it with anyone.
 */
package com.cylarix.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The logged-in user's token, kept in SharedPreferences.
 */
public class LoginUtil {
    public static final String PREFS = "user";
    public static final String KEY_TOKEN = "token";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }

    public static void saveToken(Context context, String token) {
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }
}
