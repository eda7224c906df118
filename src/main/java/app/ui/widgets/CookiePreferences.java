/*
 * Static helpers that read and write boolean and string flags in one private shared-preferences
 * file, opened from the application instance.
 */
package app.ui.widgets;

import android.content.Context;
import android.content.SharedPreferences;

import com.obveren.videodownloader.AndroidApp;

/**
 * Simple key-value cookie preferences storage utility.
 */
public final class CookiePreferences {

    /**
     * Opened when the class is first used, so AndroidApp.instance must already be set by then.
     */
    public static final SharedPreferences prefs =
            AndroidApp.instance.getSharedPreferences("com.obveren.videodownloader", Context.MODE_PRIVATE);

    public static boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public static String getString(String key) {
        // A missing key reads as an empty string, and the null check keeps the result non-null in
        // any case.
        String result = prefs.getString(key, "");

        if (result == null) {
            return "";
        }

        return result;
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background without reporting
        // failure.
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

}
