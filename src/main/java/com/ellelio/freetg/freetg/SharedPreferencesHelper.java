/*
 * Saves and reads one int, the click count, in the app's default shared preferences.
 */
package com.ellelio.freetg.freetg;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesHelper {

    public static final String CLICK_COUNT = "click_count";

    public static void saveClickCount(Context context, int count) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // apply writes to disk in the background, while the new value is visible to reads straight
        // away.
        preferences.edit().putInt(CLICK_COUNT, count).apply();
    }

    public static int getClickCount(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 1, not 0, when no count has been saved yet.
        return preferences.getInt(CLICK_COUNT, 1);
    }
}
