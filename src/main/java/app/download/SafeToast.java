/*
 * Below API 26, shows a toast after replacing the handler inside the toast's private mTN object
 * with a wrapper that catches and prints exceptions raised while handling its messages. The
 * reflected fields are looked up once in the static block. If that lookup fails, the fields stay
 * null, so hookHandler's access throws, is caught, and the toast is shown without the wrapper. On
 * API 26 and above the toast is shown directly, and any exception from showing is printed rather
 * than thrown.
 */
package app.download;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public abstract class SafeToast {

    private static Field toastField;
    private static Field handlerField;

    static {
        try {
            toastField = Toast.class.getDeclaredField("mTN");
            toastField.setAccessible(true);

            handlerField = toastField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private static void hookHandler(Toast toast){
        try {
            Object tn = toastField.get(toast);
            Handler handler = (Handler) handlerField.get(tn);
            // The original handler is kept inside the wrapper, so the toast's own message handling
            // still runs.
            handlerField.set(tn, new SafeHandler(handler));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static void showSafely(final Context context, final CharSequence text, final int duration) {
        try {
            if (Build.VERSION.SDK_INT < 26) {
                Toast toast = Toast.makeText(context, text, duration);
                hookHandler(toast);
                toast.show();
            } else {
                Toast.makeText(context, text, duration).show();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private static class SafeHandler extends Handler {

        private Handler target;

        public SafeHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // For messages without a callback, super.dispatchMessage calls handleMessage
                // below, which forwards to the original handler; any exception it throws stops
                // here.
                super.dispatchMessage(msg);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            target.handleMessage(msg);
        }
    }
}
