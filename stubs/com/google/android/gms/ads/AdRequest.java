package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' request. It carries nothing: no ad network is reached.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
