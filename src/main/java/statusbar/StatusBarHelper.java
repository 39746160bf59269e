/*
 * Paints the status bar black on API 21 and later and leaves older devices unchanged.
 */
package statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

/**
 * Gives the editor screens a black status bar.
 */
public abstract class StatusBarHelper {

    public static void apply(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor takes effect only once the window draws the system bar
            // backgrounds.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.BLACK);
        }
    }
}
