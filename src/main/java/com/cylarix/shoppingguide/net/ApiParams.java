/*
 * Turns a route and its name-value pairs into a query map. The three-argument build puts the route
 * under the empty key and skips pairs whose value is null. The two-argument build turns every
 * value into a string and adds the login token.
 */
package com.cylarix.shoppingguide.net;

import android.content.Context;

import com.cylarix.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiParams {

    /**
     * Returns the value unchanged; the route and the pair values go through it.
     */
    public static String build(String value) {
        return value;
    }

    /**
     * The request's parameters as strings, with the token when the user is logged in.
     */
    public static Map<String, String> build(Map<String, Object> params, Context context) {
        Map<String, String> built = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf would turn a null value into "null"; the route builder never passes a
            // null value.
            built.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // The token goes in last, so it replaces any "token" pair the caller gave.
        if (LoginUtil.isLogin(context)) {
            built.put("token", LoginUtil.getToken(context));
        }
        return built;
    }

    /**
     * The parameters of a route: the route under the empty key, then the name-value pairs whose value is set.
     */
    public static Map<String, String> build(Context context, String route, String... pairs) {
        Map<String, Object> params = new HashMap<>();
        // ApiService GETs the base URL itself, so this empty key is what carries the route.
        params.put("", build(route));
        // Pairs are read two at a time, and an odd last name is dropped. Example: ("ids", "1,2")
        // becomes {"": "collect/delete", "ids": "1,2"}, plus the token when logged in. A repeated
        // name keeps its last value.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                params.put(pairs[i], build(pairs[i + 1]));
            }
        }
        return build(params, context);
    }
}
