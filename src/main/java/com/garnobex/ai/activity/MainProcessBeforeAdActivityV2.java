/*
 * Bare activity that only shows the layout activity_main_process_before_ad_v2 and has no behaviour
 * of its own.
 */
package com.garnobex.ai.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garnobex.ai.R;

public class MainProcessBeforeAdActivityV2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_process_before_ad_v2);
    }
}
