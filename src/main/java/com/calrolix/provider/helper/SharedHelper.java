/*
 * Stores and reads string settings in one private SharedPreferences file named "Cache", which
 * every caller shares.
 */
package com.calrolix.provider.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedHelper {

    private static final String PREFERENCES = "Cache";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static void putKey(Context context, String key, String value) {
        // apply writes to disk in the background, but getKey sees the new value at once.
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getKey(Context context, String key) {
        // A key that was never stored reads as an empty string rather than null.
        return getKey(context, key, "");
    }

    public static String getKey(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }
}
