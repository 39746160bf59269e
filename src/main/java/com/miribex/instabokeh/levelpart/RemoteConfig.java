package com.miribex.instabokeh.levelpart;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;

/**
 * Reads whole numbers from a section of the remote ad config (the "ad_levelpart_info" JSON).
 */
public abstract class RemoteConfig {

    /**
     * A key of the interstitial section "intad_config"; 0 when it is missing or not a number.
     */
    public static int getInt(String key) {
        return getInt("intad_config", key, 0);
    }

    public static int getInt(String section, String key, int defaultValue) {
        String levelCfg = FirebaseRemoteConfig.getInstance().getString("ad_levelpart_info");
        try {
            // Missing config, bad JSON, an absent section or key, or a value like "2.5" all give
            // defaultValue; getString turns a JSON 3 into "3".
            return Integer.parseInt(new JSONObject(levelCfg).getJSONObject(section).getString(key));
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
