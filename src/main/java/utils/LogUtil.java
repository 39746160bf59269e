/*
 * Writes tagged logcat lines at debug, info or error level.
 */
package utils;

import android.util.Log;

/**
 * Logcat lines by level.
 */
public abstract class LogUtil {

    public static void debug(String tag, String msg) {
        // String.valueOf logs a null message as the text null.
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
