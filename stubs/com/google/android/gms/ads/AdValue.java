package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' paid-event value. Stand-in ads never show, so none is made.
 */
public class AdValue {
    /**
     * Always 0 here, unlike the SDK, which reports the ad's earned value in micros.
     */
    public long getValueMicros() {
        return 0;
    }

    public int getPrecisionType() {
        return 0;
    }
}
