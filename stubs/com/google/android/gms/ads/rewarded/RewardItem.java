package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads' reward: the app only needs to know that one was earned.
 */
public interface RewardItem {
}
