package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config, which is not served here. There is no server, so no value
 * is ever fetched: every key answers an empty string.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return "";
    }
}
