package com.miribex.instabokeh.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: opens Home and closes. The app-open ad is never shown over it.
 */
public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing right after the start means Back from Home leaves the app, not this screen.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
