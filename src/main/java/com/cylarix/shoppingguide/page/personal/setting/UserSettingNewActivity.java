/*
 * Shows the settings screen as a plain titled page, using the shared title layout with the
 * settings title.
 */
package com.cylarix.shoppingguide.page.personal.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1180556.R;

/**
 * The settings screen, in its plainest form: a screen with its title.
 */
public class UserSettingNewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.setting_title);
    }
}
