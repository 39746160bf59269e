/*
 * Static helpers read device state through Android system services: network reachability,
 * memory-class buckets, an image side limit derived from the memory class, and screen-height
 * thresholds. An instance-level integer is also kept in the "Config" preference file. The three
 * memory flags are shared static state and only reflect the device after getDeviceMemoryInfo has
 * run; before that, isLowMemoryDevice stays true.
 */
package com.garnobex.ai;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import prefs.PrefHelper;
import display.DensityUtil;

public class SysConfig {
    static final String prefsName = "Config";
    static final String key_save_pix = "key_save_pix";

    /**
     * Counts Wi-Fi or mobile as up when either is connected or still connecting; a null context, a
     * missing connectivity service or missing network info all give false.
     */
    public static boolean checkNetwork(Context context) {
        if (context == null) { return false; }
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager==null){
            return false;
        }
        NetworkInfo mWiFiNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobileNetworkInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean con_wf = false;
        boolean con_mb = false;
        con_wf = mWiFiNetworkInfo!=null?mWiFiNetworkInfo.isConnectedOrConnecting():false;
        con_mb = mMobileNetworkInfo!=null?mMobileNetworkInfo.isConnectedOrConnecting():false;

        return con_wf | con_mb;
    }

    public static boolean isLowMemoryDevice = true;
    public static boolean isMiddleMemoryDevice = false;
    public static boolean isLargeMemoryDevice = false;

    /**
     * Buckets by memory class in MB: 32 or less is low, 64 or more is large, and values in
     * between, such as 48, set the middle flag.
     */
    public static void getDeviceMemoryInfo(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        isLowMemoryDevice = activityManager.getMemoryClass() <= 32;
        isLargeMemoryDevice = activityManager.getMemoryClass() >= 64;
        if (activityManager.getMemoryClass() > 32 && activityManager.getMemoryClass() < 64) {
            isMiddleMemoryDevice = true;
        }
    }

    /**
     * Gives 800 for a memory class of 48 or less. Otherwise, for a class of 256: 256 × 0.125 = 32,
     * then / 6 × 1048576 ≈ 5592405, and its square root is ≈ 2364. That is capped to 1920 on API
     * 26 and later, or 1280 on older levels. A class of 64 gives ≈ 1182, which stays under both
     * caps.
     */
    public static int getImageQuality(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int value;
        if (activityManager.getMemoryClass() <= 48) {
            value = 800;
        } else {
            float ratioWithLimitUseMemory = 0.125f; // use 1/8 of the memory class
            int size = activityManager.getMemoryClass();
            value = (int) Math.sqrt(size * ratioWithLimitUseMemory / 6.0f * 1024.0f * 1024.0f);
            if (Build.VERSION.SDK_INT >= 26) {
                if (value > 1920) {
                    value = 1920;
                }
            } else {
                if (value > 1280) {
                    value = 1280;
                }
            }
        }
        return value;
    }

    /**
     * Treats a screen height of 800 dp or more as tablet mode.
     */
    public static boolean isPadScreenMode(Context context){
        int heightDp  =   DensityUtil.screenHeightDp(context);
        return heightDp>=800;
    }

    /**
     * Allows ads only when the screen height is strictly above 450 dp.
     */
    public static boolean isShowAd(Context context) {
        return DensityUtil.screenHeightDp(context) > 450;
    }

    /**
     * Falls back to 612 when nothing is stored or the stored text does not parse as an int.
     */
    public int getSavePix(Context context) {
        String value = PrefHelper.get(context, prefsName, key_save_pix);
        int i = 612;
        if (value != null) {
            try {
                i = Integer.parseInt(value);
            }catch (Exception e){}
        }
        return i;
    }

    /**
     * Stores the value as a string under the same key that getSavePix parses.
     */
    public void setSavePix(Context context, int maxSideLen) {
        PrefHelper.put(context, prefsName, key_save_pix, String.valueOf(maxSideLen));
    }
}
