/*
 * Opens the search screen with its keyword field filled from the "intent_keyword" extra the caller
 * passed in.
 */
package com.cylarix.shoppingguide.page.search;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1180556.R;

/**
 * The search screen, in its plainest form: a search field holding the word it was opened with.
 */
public class SearchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ((EditText) findViewById(R.id.et_search_keyword)).setText(getIntent().getStringExtra("intent_keyword"));
    }
}
