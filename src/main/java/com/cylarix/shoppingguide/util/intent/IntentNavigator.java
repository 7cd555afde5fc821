/*
 * Starts screens outside the app from the given context: either the system wireless settings or
 * the app that handles viewing the address, which Uri.parse reads as given.
 */
package com.cylarix.shoppingguide.util.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class IntentNavigator {

    /**
     * Opens the system's network settings.
     */
    public static void toNetSetting(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /**
     * Opens a web address.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
