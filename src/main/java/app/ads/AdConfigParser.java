/*
 * Builds ad level configurations and timeout values from a JSON document taken either from remote
 * config or from the asset JSON held by AssetConfigLoader. fetchConfigJson picks the source and
 * uses the remote string only when its ad_json_version is at least the asset loader's version.
 * parseLevelConfig and getOvertime each fetch the JSON again and parse their own section of it.
 * Parse failures never propagate: they yield a partial config or the default timeout.
 */
package app.ads;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONObject;

import com.garnobex.ai.utis.FlurryEventUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * 广告参数Util类，工具类
 */
public abstract class AdConfigParser {

    /**
     * Returns true only when the JSON parses and holds an integer ad_json_version at or above the
     * given version; malformed JSON or a missing field returns false, so the caller falls back to
     * the asset config.
     */
    private static boolean isVersionSupported(String json, int version) {
        try {
            JSONObject jsonObj = new JSONObject(json);
            if ((jsonObj.has("ad_json_version"))
                    && (jsonObj.getInt("ad_json_version") >= version))
                return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static AdLevelConfig parseLevelConfig(Context context, String key) {
        AdLevelConfig config = new AdLevelConfig(key);
        String json = fetchConfigJson();
        int added = 0;
        if ((json != null) && (json.length() > 0)) {
            try {
                // Any exception leaves the config with only the groups completed so far;
                // groupCount is then reduced to the number of groups added.
                JSONObject item = new JSONObject(json).getJSONObject(key);
                // Expected shape under the key is group_count, then group1..groupN objects, each
                // with group_rate, bottom_fill, level_count and level1..levelM strings; a missing
                // group_count becomes an empty string, which throws and leaves zero groups.
                int groupCount = Integer.parseInt(item.optString("group_count"));
                config.setGroupCount(groupCount);
                for (int i = 0; i < groupCount; i++) {
                    AdLevelConfig.LevelGroup group = new AdLevelConfig.LevelGroup();
                    group.setGroupIndex(i + 1);
                    JSONObject groupInfo = item.getJSONObject("group" + (i + 1));
                    int rate = Integer.parseInt(groupInfo.optString("group_rate"));
                    group.setRate(rate);

                    // Any value other than the string "0" turns bottom fill on, including a
                    // missing field.
                    boolean bottomFill = !"0".equals(groupInfo.optString("bottom_fill"));
                    group.setBottomFill(bottomFill);

                    int size = Integer.parseInt(groupInfo.optString("level_count"));
                    group.setLevelCount(size);
                    for (int j = 0; j < size; j++) {
                        AdLevelConfig.Level level = new AdLevelConfig.Level();
                        String levelInfo = groupInfo.optString("level" + (j + 1));
                        // Each level string is "type,id"; a string without a comma makes detail[1]
                        // throw, which ends parsing at that group, so a failure in group 2 of 3
                        // leaves groupCount at 1.
                        String[] detail = levelInfo.split(",");
                        level.setType(detail[0]);
                        level.setId(detail[1]);
                        level.setBottomFill(bottomFill);
                        level.setLevelIndex(j + 1);
                        level.setGroupIndex(i + 1);
                        group.addLevel(level);
                    }
                    config.addGroup(group);
                    added++;
                }
            } catch (Exception e) {
                config.setGroupCount(added);
            }
        }
        return config;
    }

    /**
     * 远程配置版本足够新时使用远程配置，否则回退到 asset 中的配置
     */
    private static String fetchConfigJson() {
        String adJson = "";
        try {
            adJson = FirebaseRemoteConfig.getInstance().getString("ad_levelpart_info");
            if (!TextUtils.isEmpty(adJson)) {
                if (isVersionSupported(adJson, AssetConfigLoader.getInstance().getVersion())) {
                    return adJson;
                }
            }
            // The asset JSON is null until the asynchronous asset read finishes, which is why
            // callers check for null and empty.
            return AssetConfigLoader.getInstance().getConfigJson();
        } catch (Exception e1) {
            try {
                // Whitespace is stripped from the model name before it is reported with the
                // manufacturer, so "AB 12" becomes "AB12".
                String device = Build.MODEL == null ? "" : Build.MODEL
                        .trim().replaceAll("\\s*", "");
                FlurryEventUtils.sendFlurryEvent("firebase_exception",
                        Build.MANUFACTURER, device);
            } catch (Exception e2) {
            }
            return AssetConfigLoader.getInstance().getConfigJson();
        }
    }

    public static int getOvertime(Context context, String key) {
        String json = fetchConfigJson();
        // 35 is used when the JSON is empty, has no overtimes object, or the key's value is
        // missing or not an integer, because optString returns an empty string that parseInt
        // rejects.
        int overtime = 35;
        if ((json != null) && (json.length() > 0))
            try {
                JSONObject jsonObj = new JSONObject(json);
                JSONObject overtimes = jsonObj.getJSONObject("overtimes");
                String time = overtimes.optString(key);
                overtime = Integer.parseInt(time);
            } catch (Exception e) {
                overtime = 35;
            }
        return overtime;
    }
}
