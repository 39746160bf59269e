package com.applovin.sdk;

import android.content.Context;

/**
 * Stand-in for the AppLovin SDK, which is not served here. There is no ad network: the SDK
 * reports itself initialised at once and its ads never fill.
 */
public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public void setMediationProvider(String provider) {
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
