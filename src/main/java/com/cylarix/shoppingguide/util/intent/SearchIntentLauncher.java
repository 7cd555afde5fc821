/*
 * Opens SearchActivity with the caller's origin and the hot word's name as the string extras
 * intent_from and intent_keyword.
 */
package com.cylarix.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.cylarix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.cylarix.shoppingguide.page.search.SearchActivity;

public class SearchIntentLauncher {

    /**
     * Opens the search screen with the hot word.
     */
    public static void startSearch(Activity activity, String from, Goods_Search_Hot_New hotWord) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("intent_from", from);
        // A null hot word sends an empty keyword rather than leaving the extra out, so the extra
        // is always present.
        intent.putExtra("intent_keyword", hotWord == null ? "" : hotWord.getName());
        activity.startActivity(intent);
    }
}
