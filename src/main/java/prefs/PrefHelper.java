package prefs;

import android.content.Context;

/**
 * String values in named SharedPreferences files.
 */
public abstract class PrefHelper {

    /**
     * The stored value, or null when the key was never set.
     */
    public static String get(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void put(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
