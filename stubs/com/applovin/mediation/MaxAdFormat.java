package com.applovin.mediation;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkUtils;

/**
 * Stand-in for AppLovin MAX's ad format. A banner is 50 dp high.
 */
public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 50);

    private final String displayName;
    private final int height;

    private MaxAdFormat(String displayName, int height) {
        this.displayName = displayName;
        this.height = height;
    }

    /**
     * The context is ignored and the height is always 50 in this stub, while AppLovin adapts the
     * height to the screen width.
     */
    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        return new AppLovinSdkUtils.Size(height);
    }

    public String getDisplayName() {
        return displayName;
    }
}
