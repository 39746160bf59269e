package com.miribex.libadphotoselect.photoselect;

import android.content.Context;

/**
 * Stand-in for the house-ad SDK's show check (no ad service here): an ad may show only when the
 * SDK has stored house ads under photo_ad_pref/photo_ad_content_json. Nothing in the app stores
 * any, so no ad shows; only a test writes that preference.
 */
public class AdShowChecker {
    public static boolean canShowAd(Context context) {
        return context.getSharedPreferences("photo_ad_pref", 0).getString("photo_ad_content_json", null) != null;
    }
}
