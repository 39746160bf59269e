package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads, which is not served here. There is no ad network: ads never
 * fill, so initialising has nothing to do.
 */
public class MobileAds {
    /**
     * This does nothing here; the SDK initialises itself in this call.
     */
    public static void initialize(Context context) {
    }
}
