/*
 * Reports whether the calling thread is the Android main thread.
 */
package threading;

import android.os.Looper;

public abstract class ThreadUtil {

    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
