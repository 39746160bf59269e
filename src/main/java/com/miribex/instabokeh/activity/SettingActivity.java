/*
 * Settings screen that shows the app version and three checkboxes for image quality, 1280, 960 or
 * 612, kept as a string under qualityKey in the "Setting" preferences through PrefHelper. Checking
 * a box unchecks the other two, recolours the labels and saves at once; a click on a checked box
 * checks it again, so the boxes behave like radio buttons. getQuality reads the same key from
 * anywhere and falls back to 960.
 */
package com.miribex.instabokeh.activity;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.application.InstaBokehApplication;

import prefs.PrefHelper;

public class SettingActivity extends Activity {
    ImageView backButton;
    TextView versionText;
    CheckBox cb1280;
    CheckBox cb960;
    CheckBox cb612;

    TextView txt1280;
    TextView txt960;
    TextView txt612;

    /**
     * Used when no box is checked or nothing is saved.
     */
    static int defaultQuality = 960;
    static String qualityKey = "ImgQuality2";


    /**
     * Picks the first checked box in the order 1280, 960, 612 and stores it as a decimal string,
     * for example "612".
     */
    private void saveQuality() {
        int qu = defaultQuality;
        if (cb1280.isChecked()) {
            qu = 1280;
        } else if (cb960.isChecked()) {
            qu = 960;
        } else if (cb612.isChecked()) {
            qu = 612;
        }
        PrefHelper.put(InstaBokehApplication.getAppContext(), "Setting", qualityKey, String.valueOf(qu));
    }

    /**
     * Returns the saved value, or 960 when none is saved; a stored string that isn't a number
     * makes parseInt throw NumberFormatException.
     */
    public static int getQuality() {
        String qu = PrefHelper.get(InstaBokehApplication.getAppContext(), "Setting", qualityKey);
        if (qu == null) {
            return defaultQuality;
        } else {
            return Integer.parseInt(qu);
        }
    }

    /**
     * Returns null when the package lookup fails, in which case initViews leaves the version text
     * as laid out.
     */
    private String getVersionName() {
        String version = null;
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getApplication().getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public void initViews() {
        versionText = (TextView) findViewById(R.id.tx_version);
        String vn = getVersionName();
        if (vn != null) {
            versionText.setText("V" + vn);
        }

        backButton = (ImageView) findViewById(R.id.imgOnBack);
        backButton.setOnClickListener(new CloseClickListener());

        cb1280 = (CheckBox) findViewById(R.id.cb_1280);
        cb1280.setOnCheckedChangeListener(new Quality1280CheckedListener());
        // A CheckBox toggles before its click listener runs, so a tap on the checked box first
        // unchecks it and this handler checks it again; the checked listener then saves 1280
        // again.
        cb1280.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!cb1280.isChecked()) {
                    cb1280.setChecked(true);
                }
            }
        });

        cb960 = (CheckBox) findViewById(R.id.cb_960);
        cb960.setOnCheckedChangeListener(new Quality960CheckedListener());

        cb960.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!cb960.isChecked()) {
                    cb960.setChecked(true);
                }
            }
        });

        cb612 = (CheckBox) findViewById(R.id.cb_612);
        cb612.setOnCheckedChangeListener(new Quality612CheckedListener());
        cb612.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!cb612.isChecked()) {
                    cb612.setChecked(true);
                }
            }
        });


        txt1280 = (TextView) findViewById(R.id.txt_1280);
        txt960 = (TextView) findViewById(R.id.txt_960);
        txt612 = (TextView) findViewById(R.id.txt_612);

        // Restoring a saved value calls setChecked, which fires that box's checked listener, so
        // the labels are coloured and the same value is saved back. A stored value other than the
        // three leaves every box unchecked.
        String qu = PrefHelper.get(InstaBokehApplication.getAppContext(), "Setting", qualityKey);

        if (qu != null) {
            if (qu.equals("960")) {
                cb960.setChecked(true);
            } else if (qu.equals("1280")) {
                cb1280.setChecked(true);
            } else if (qu.equals("612")) {
                cb612.setChecked(true);
            }
        } else {
            // With no saved value 960 is checked, and its listener stores "960".
            cb960.setChecked(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting);

        initViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    class CloseClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }
    }

    class Quality1280CheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Reads the box's own state, which matches isChecked, so unchecking does nothing and
            // only a box turning on counts. The two setChecked(false) calls fire the other
            // listeners, but those return at once because their boxes are unchecked.
            if (cb1280.isChecked()) {
                cb960.setChecked(false);
                cb612.setChecked(false);

                // The selected label turns blue and the other two grey.
                txt1280.setTextColor(Color.rgb(74, 159, 209));
                txt960.setTextColor(Color.rgb(138, 136, 134));
                txt612.setTextColor(Color.rgb(138, 136, 134));
                saveQuality();
            }
        }
    }


    class Quality960CheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Same scheme as the 1280 listener, with 960 as the selected option.
            if (cb960.isChecked()) {
                cb612.setChecked(false);
                cb1280.setChecked(false);

                txt960.setTextColor(Color.rgb(74, 159, 209));
                txt1280.setTextColor(Color.rgb(138, 136, 134));
                txt612.setTextColor(Color.rgb(138, 136, 134));
                saveQuality();
            }
        }
    }


    class Quality612CheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Same scheme again, with 612 as the selected option.
            if (cb612.isChecked()) {
                cb960.setChecked(false);
                cb1280.setChecked(false);

                txt612.setTextColor(Color.rgb(74, 159, 209));
                txt1280.setTextColor(Color.rgb(138, 136, 134));
                txt960.setTextColor(Color.rgb(138, 136, 134));
                saveQuality();
            }
        }
    }

}
