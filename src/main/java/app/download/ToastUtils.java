/*
 * Shows centered toasts and keeps only the latest one: each new toast cancels the previous one
 * first. Calls made off the main thread are posted to the main looper, and cancel hides the most
 * recent toast.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public abstract class ToastUtils {

    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Toast currentToast;


    public static void cancel(){
       if(currentToast != null){
           currentToast.cancel();
       }
    }

    private static void showToast(Context context, String text, int duration){
        if(currentToast != null){
            currentToast.cancel();
        }
        currentToast = Toast.makeText(context, text, duration);
        currentToast.setGravity(Gravity.CENTER,0,0);
        currentToast.show();

    }

    public static void show(final Context context, final String text, final int duration) {
        // On the main thread the toast is shown at once; any other thread posts the work, so the
        // toast appears later.
        if(Looper.myLooper() == Looper.getMainLooper()) {
            showToast(context, text, duration);
        }else{
            mainHandler.post( new Runnable() {
                @Override
                public void run() {
                    showToast(context , text, duration );
                }
            });
        }
    }
}
