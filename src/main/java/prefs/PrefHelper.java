package prefs;

import android.content.Context;

/**
 * String and int values in named SharedPreferences files.
 */
public abstract class PrefHelper {

    /**
     * The stored value, or null when the key was never set.
     */
    public static String get(Context context, String file, String key) {
        // MODE_PRIVATE keeps each file readable by this app alone.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void put(Context context, String file, String key, String value) {
        // apply writes to disk in the background, but a get right after already sees the new
        // value.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * The stored int, or 0 when the key was never set.
     */
    public static int getInt(Context context, String file, String key) {
        // A stored 0 cannot be told apart from a missing key.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void setInt(Context context, String file, String key, int value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
