package com.google.android.gms.ads.nativead;

/**
 * Stand-in for Google Mobile Ads' native ad. Stand-in ads never fill, so none is made.
 */
public interface NativeAd {

    interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
