/*
 * Wraps one private SharedPreferences file, named after the app package, with getters and setters
 * for boolean and long values.
 */
package ua.a5.kidpuzzles.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPreferences {

    private SharedPreferences preferences;

    public UserPreferences(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public boolean getBooleanPreference(String key) {
        // A key that was never set reads as false.
        return preferences.getBoolean(key, false);
    }

    public void setBooleanPreference(String key, boolean value) {
        // commit writes to disk before returning, so it blocks the calling thread.
        preferences.edit().putBoolean(key, value).commit();
    }

    public long getLongPreference(String key) {
        // A key that was never set reads as 0.
        return preferences.getLong(key, 0);
    }

    public void setLongPreference(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }
}
