/*
 * Supplies ad placement settings from one JSON document. The document comes from the Firebase
 * Remote Config key "ad_levelpart_info" when that is non-empty, and from the bundled
 * AD_CONFIG_JSON otherwise. loadLevelConfig turns one placement section into a WeightedAdGroup of
 * slots and items, while the int getters read single values from the overtimes, appopenad_config
 * and rewardad_config sections. Every reader calls readConfigJson afresh, so each call re-queries
 * remote config, logs which source was used and updates the shared configSource field. Parse
 * failures give defaults instead of exceptions.
 */
package com.miribex.instabokeh.levelpart;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;

public abstract class AdLevelConfig
{
    /**
     * Bundled fallback document. Each placement section (editor_banner, share_native, base_intad
     * and the rest) holds group_count and groups named group1, group2 and so on, and each group
     * has group_rate, level_count and levels level1, level2 and so on, each written as two
     * comma-separated parts. Counts and rates are strings and the settings sections hold numbers;
     * all are read through optString and Integer.parseInt. Levels past level_count are never read:
     * base_intad group1 lists level2 with level_count 1, and its group_count of 0 skips group1
     * entirely.
     */
    public static String AD_CONFIG_JSON = "{\n" +
            "  \"overtimes\": {\n" +
            "    \"fb_banner\": 45,\n" +
            "    \"fb_native\": 45,\n" +
            "    \"fb_int\": 45,\n" +
            "    \"fb_reward\": 45,\n" +
            "    \"admob_banner\": 45,\n" +
            "    \"admob_native\": 45,\n" +
            "    \"admob_int\": 45,\n" +
            "    \"admob_appopen\": 45,\n" +
            "    \"admob_reward\": 45\n" +
            "  },\n" +
            "  \"dismiss_after_click\": {\n" +
            "    \"fb_banner\": 1,\n" +
            "    \"fb_native\": 1,\n" +
            "    \"admob_banner\": 1,\n" +
            "    \"admob_native\": 1\n" +
            "  },\n" +
            "  \"reload_after_click\": {\n" +
            "    \"fb_banner\": 1,\n" +
            "    \"fb_native\": 1,\n" +
            "    \"fb_int\": 1,\n" +
            "    \"admob_banner\": 1,\n" +
            "    \"admob_native\": 1,\n" +
            "    \"admob_int\": 1\n" +
            "  },\n" +
            "  \"intad_config\": {\n" +
            "    \"Allinter_user\": 3,\n" +
            "    \"Allinter_showtimes\": 180,\n" +
            "    \"Allinter_maxcount\": 0,\n" +
            "    \"AllInter_firstshow\": 1,\n" +
            "    \"SaveIn_Rate\": 0,\n" +
            "    \"SaveIn_norate\": 1,\n" +
            "    \"BackIn_Rate\": 0,\n" +
            "    \"ENterIn_Rate\": 0,\n" +
            "    \"fb_coverview_delay_time\": 1500\n" +
            "  },\n" +
            "  \"rewardad_config\": {\n" +
            "    \"show_fill_intad\": 0,\n" +
            "    \"show_fill_intad_after_rewardnofill\": 0,\n" +
            "    \"video_prepartime\": 15\n" +
            "  },\n" +
            "  \"appopenad_config\": {\n" +
            "    \"appopenad_user\": 3,\n" +
            "    \"appopenad_showtimes\": 180,\n" +
            "    \"appopenad_maxcount\": 6,\n" +
            "    \"appopenad_load_rate\": 0\n" +
            "  },\n" +
            "  \"nativead_config\": {\n" +
            "    \"admobzj_coverview_delay_time\": 1,\n" +
            "    \"maxzj_coverview_delay_time\": 1,\n" +
            "    \"fb_coverview_delay_time\": 1\n" +
            "  },\n" +
            "  \"bannerad_config\": {\n" +
            "    \"admobzj_coverview_delay_time\": 1,\n" +
            "    \"maxzj_coverview_delay_time\": 1,\n" +
            "    \"fb_coverview_delay_time\": 1\n" +
            "  },\n" +
            "  \"editor_banner\": {\n" +
            "    \"group_count\": \"1\",\n" +
            "    \"group1\": {\n" +
            "      \"group_rate\": \"100\",\n" +
            "      \"level_count\": \"3\",\n" +
            "      \"level1\": \"admob,YOUR_ADMOB_BANNER_UNIT_ID_1\",\n" +
            "      \"level2\": \"admob,YOUR_ADMOB_BANNER_UNIT_ID_2\",\n" +
            "      \"level3\": \"admob,YOUR_ADMOB_BANNER_UNIT_ID_3\"\n" +
            "    }\n" +
            "  },\n" +
            "  \"share_native\": {\n" +
            "    \"group_count\": \"1\",\n" +
            "    \"group1\": {\n" +
            "      \"group_rate\": \"100\",\n" +
            "      \"level_count\": \"3\",\n" +
            "      \"level1\": \"admob,YOUR_ADMOB_NATIVE_UNIT_ID_1\",\n" +
            "      \"level2\": \"admob,YOUR_ADMOB_NATIVE_UNIT_ID_2\",\n" +
            "      \"level3\": \"admob,YOUR_ADMOB_NATIVE_UNIT_ID_3\"\n" +
            "    }\n" +
            "  },\n" +
            "  \"base_intad\": {\n" +
            "    \"group_count\": \"0\",\n" +
            "    \"group1\": {\n" +
            "      \"group_rate\": \"100\",\n" +
            "      \"level_count\": \"1\",\n" +
            "      \"level1\": \"admob,ca-app-pub-3940256099942544/1033173712\",\n" +
            "      \"level2\": \"applovin,YOUR_APPLOVIN_UNIT_ID\"\n" +
            "    }\n" +
            "  },\n" +
            "  \"base_rewardad\": {\n" +
            "    \"group_count\": \"1\",\n" +
            "    \"group1\": {\n" +
            "      \"group_rate\": \"100\",\n" +
            "      \"level_count\": \"3\",\n" +
            "      \"level1\": \"admob,YOUR_ADMOB_REWARD_UNIT_ID_1\",\n" +
            "      \"level2\": \"admob,YOUR_ADMOB_REWARD_UNIT_ID_2\",\n" +
            "      \"level3\": \"admob,YOUR_ADMOB_REWARD_UNIT_ID_3\"\n" +
            "    }\n" +
            "  },\n" +
            "  \"rewardfill_intad\": {\n" +
            "    \"group_count\": \"0\",\n" +
            "    \"group1\": {\n" +
            "      \"group_rate\": \"100\",\n" +
            "      \"level_count\": \"1\",\n" +
            "      \"level1\": \"admob,ca-app-pub-3940256099942544/5224354917\",\n" +
            "      \"level2\": \"facebook,YOUR_PLACEMENT_ID\"\n" +
            "    }\n" +
            "  },\n" +
            "  \"base_appopenad\": {\n" +
            "    \"group_count\": \"0\",\n" +
            "    \"group1\": {\n" +
            "      \"group_rate\": \"100\",\n" +
            "      \"level_count\": \"1\",\n" +
            "      \"level1\": \"admob,ca-app-pub-3940256099942544/3419835294\"\n" +
            "    }\n" +
            "  }\n" +
            "}\n\n";

    // 1 = config came from remote config, 2 = bundled local config
    public static int configSource = 1;

    /**
     * Builds the group for one placement key by walking group1 to groupN and, inside each, level1
     * to levelM. With the bundled share_native, group_count 1 gives one slot with id 1 and weight
     * 100, and level_count 3 gives three items with priorities 1, 2 and 3. A key whose group_count
     * is 0 returns a group with count 0 and no slots.
     */
    public static WeightedAdGroup loadLevelConfig(Context context, String str)
    {
        WeightedAdGroup weightedAdGroup = new WeightedAdGroup(str);
        int added = 0;
        try {
            String readConfigJson = readConfigJson();
            if (readConfigJson == null || readConfigJson.length() <= 0) {
                return weightedAdGroup;
            }
            JSONObject jSONObject = new JSONObject(readConfigJson).getJSONObject(str);
            // A missing group_count makes optString return an empty string, so parseInt throws and
            // the catch returns the group with no slots.
            int parseInt = Integer.parseInt(jSONObject.optString("group_count"));
            // The count is set before any slot exists; the catch lowers it to the number of slots
            // added if parsing stops partway.
            weightedAdGroup.setCount(parseInt);
            int i = 0;
            while (i < parseInt) {
                i++;
                WeightedAdGroup.AdSlot adSlot = new WeightedAdGroup.AdSlot();
                adSlot.setSlotId(i);
                JSONObject jSONObject2 = jSONObject.getJSONObject("group" + i);
                adSlot.setWeight(Integer.parseInt(jSONObject2.optString("group_rate")));
                // A slot is enabled unless bottom_fill is exactly "0". A missing key reads as an
                // empty string, so the bundled sections, which have no bottom_fill, give enabled
                // slots; each item in the slot copies this flag.
                boolean equals = "0".equals(jSONObject2.optString("bottom_fill")) ^ true;
                adSlot.setEnabled(equals);
                int parseInt2 = Integer.parseInt(jSONObject2.optString("level_count"));
                adSlot.setPosition(parseInt2);
                int i2 = 0;
                while (i2 < parseInt2) {
                    i2++;
                    WeightedAdGroup.AdItem adItem = new WeightedAdGroup.AdItem();
                    // The first comma-separated part goes to setUnitId and the second to setName.
                    // A level string with no comma leaves split with one element, so split[1]
                    // throws into the catch and the slot being built is dropped.
                    String[] split = jSONObject2.optString("level" + i2).split(",");
                    adItem.setUnitId(split[0]);
                    adItem.setName(split[1]);
                    adItem.setEnabled(equals);
                    adItem.setPriority(i2);
                    // Item weight is the 1-based group index, not the group rate.
                    adItem.setWeight(i);
                    adSlot.addItem(adItem);
                }
                weightedAdGroup.addSlot(adSlot);
                added++;
            }
            return weightedAdGroup;
        }catch (Exception unused) {
            // The count is cut to the slots added, so pickRandomItems never reads past them.
            weightedAdGroup.setCount(added);
            return weightedAdGroup;
        }
    }

    /**
     * True when j2 is at least 3,600,000 ms after j; j = 0 with j2 = 3,600,000 gives true, and any
     * j2 earlier than j gives false.
     */
    public static boolean isOverOneHour(long j, long j2) {
        return j2 - j >= 3600000;
    }

    // Prefers the remote config value and falls back to the bundled JSON.
    private static String readConfigJson() {
        try {
            // If getString throws, the bundled JSON is returned while configSource keeps its
            // previous value and no event is logged.
            String k = FirebaseRemoteConfig.getInstance().getString("ad_levelpart_info");
            if (k == null || k.length() <= 0) {
                configSource = 2;
                AdAnalytics.logFirebaseEvent("Ad_Local_config_ok");
                AdAnalytics.logEventSimple("Ad_Local_config_ok");
                return AD_CONFIG_JSON;
            }
            configSource = 1;
            AdAnalytics.logFirebaseEvent("Ad_Firebase_config_ok");
            AdAnalytics.logEventSimple("Ad_Firebase_config_ok");
            return k;
        } catch (Exception unused) {
            return AD_CONFIG_JSON;
        }
    }

    /**
     * Reads one key from appopenad_config and returns 0 when the key is absent or not an integer;
     * with the bundled JSON, appopenad_maxcount gives 6.
     */
    public static int getAppOpenAdConfigInt(String str) {
        int i = 0;
        String readConfigJson = readConfigJson();
        if (readConfigJson != null && readConfigJson.length() > 0) {
            try {
                i = Integer.parseInt(new JSONObject(readConfigJson).getJSONObject("appopenad_config").optString(str));
            } catch (Exception unused) {
            }
        }
        return i;
    }

    /**
     * Returns the overtime for one ad format key, such as 45 for admob_int in the bundled JSON,
     * and 35 when the section or key is missing.
     */
    public static int getOvertime(Context context, String str) {
        String readConfigJson = readConfigJson();
        if (readConfigJson != null && readConfigJson.length() > 0) {
            try {
                return Integer.parseInt(new JSONObject(readConfigJson).getJSONObject("overtimes").optString(str));
            } catch (Exception unused) {
                return 35;
            }
        }
        return 35;
    }

    /**
     * Same lookup as getAppOpenAdConfigInt, but against rewardad_config; video_prepartime gives 15
     * in the bundled JSON, and an unknown key gives 0.
     */
    public static int getRewardAdConfigInt(String str) {
        int i = 0;
        String readConfigJson = readConfigJson();
        if (readConfigJson != null && readConfigJson.length() > 0) {
            try {
                i = Integer.parseInt(new JSONObject(readConfigJson).getJSONObject("rewardad_config").optString(str));
            } catch (Exception unused) {
            }
        }
        return i;
    }
}
