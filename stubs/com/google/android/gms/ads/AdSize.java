package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' banner size. Stand-in banners never fill, so the size is never
 * used.
 */
public class AdSize {
    /**
     * The width is ignored here; the SDK works out the banner's height from it.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
