/*
 * Shows a full-screen, title-less loading screen that closes itself after delayMillis. delayMillis
 * is a static delay that loadDelayFromConfig can replace from remote config before the screen
 * opens.
 */
package com.miribex.instabokeh.levelpart.int_ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.levelpart.RemoteConfig;

public class ShowLoadingAdActivity extends Activity {
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static ShowLoadingAdActivity current;
    /**
     * Delay in milliseconds before the screen finishes. It is read when onCreate schedules the
     * close.
     */
    public static int delayMillis = 1500;


    /**
     * Takes the config value only when it is positive, so a result of 0 or less keeps the current
     * value, e.g. the 1500 ms default. It must run before onCreate for the new delay to apply.
     */
    public static void loadDelayFromConfig() {
        int remoteDelay = RemoteConfig.getInt("fb_coverview_delay_time");
        if (remoteDelay > 0) {
            delayMillis = remoteDelay;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_showingad);
        current = this;

        // Closes this screen once the configured delay has passed
        findViewById(R.id.ll_loading_ad_root).postDelayed(new Runnable() {
            @Override
            public void run() {

                finish();
            }
        }, delayMillis);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

}
