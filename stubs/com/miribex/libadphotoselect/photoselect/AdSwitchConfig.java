package com.miribex.libadphotoselect.photoselect;

import android.content.Context;

/**
 * Stand-in for the house-ad SDK's remote switches (no ad service here): no switch is set, so
 * the ad mark and the install button keep their default visibility.
 */
public class AdSwitchConfig {
    private static final AdSwitchConfig instance = new AdSwitchConfig();

    public static AdSwitchConfig getInstance() {
        return instance;
    }

    public String getShowSwitch(Context context) {
        return null;
    }

    public String getClickSwitch(Context context) {
        return null;
    }
}
