/*
 * Holds the app's current list of group entries as a process-wide singleton and rebuilds that list
 * from config JSON. fetchConfig runs a fetch task on the shared executor, and that task or its
 * callback calls parseConfig with cached or server text. parseConfig builds a fresh list and swaps
 * it into the volatile field in one assignment. Readers of getConfigs therefore see either the
 * whole old list or the whole new one, never a half-built list.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.List;

import app.download.TaskExecutors;

import com.miribex.libsquare.SquareManager;

import json.JsonFieldReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigManager {
    /**
     * The field is volatile so that a swap made on the executor thread is visible to threads that
     * call getConfigs.
     */
    volatile List<GroupItem> configs = new ArrayList<>();
    private static ConfigManager instance;
    public static ConfigManager getInstance(){
        if(instance==null){
            synchronized (ConfigManager.class){
                if(instance==null){
                    instance = new ConfigManager();
                }
            }
        }

        return instance;
    }

    final void parseConfig(String configStr, Context context){
        // A null or "" input returns at once and leaves the list as it is.
        if (TextUtils.isEmpty(configStr)) return;
        // Any parse failure is swallowed. If it happens midway, configs keeps its previous
        // entries, and the caller gets no signal.
        try {
            JSONObject config = new JSONObject(configStr);
            // getInt throws when "status" is missing or not a number, and the catch below turns
            // that into a no-op.
            int status = config.getInt("status");
            if (status == 200) {
                String value = config.getString("data");
                // The length check leaves at least one character after the 5-character prefix is
                // dropped. For example, a 9-character value leaves 4 characters to decode.
                if (!TextUtils.isEmpty(value) && value.length() >= 6) {
                    // 对编码后的字符串解码
                    // 去掉前5个字符
                    String substring = value.substring(5);
                    // base64 解码
                    String encode_backgroud = new String(Base64.decode(substring.getBytes(), 0));

                    JSONArray items = new JSONArray(encode_backgroud);

                    if (items.length() > 0) {
                            List<GroupItem> parsed = null;
                            for(int i=0;i<items.length();i++){
                                JSONObject item = ((JSONObject) items.get(i));

                                // get throws if "conf" is absent, and the cast throws if it is not
                                // an array. Either one ends the whole parse and discards the
                                // entries collected so far.
                                JSONArray confs = (JSONArray) item.get("conf");

                                if (confs != null && confs.length() > 0) {
                                    // Entries of every item with a non-empty "conf" are collected
                                    // and replace the list once parsing is done.
                                    if (parsed == null) parsed = new ArrayList<>();
                                    for (int j = 0; j < confs.length(); j++) {
                                        GroupItem groupItem = new GroupItem();
                                        JSONObject jsonObject = ((JSONObject) confs.get(j));
                                        groupItem.name = JsonFieldReader.getString(jsonObject, "name");
                                        groupItem.id = JsonFieldReader.getString(jsonObject, "uniqid");
                                        groupItem.sort_num = JsonFieldReader.getInt(jsonObject, "sort_num");
                                        // Every parsed entry gets userItem 4 and needToCheck true,
                                        // whatever the JSON contains.
                                        groupItem.userItem = 4;
                                        groupItem.needToCheck = true;

                                        // optJSONObject returns null when "material" is missing,
                                        // so the entry is kept without icon or download data.
                                        JSONObject contentJson = jsonObject.optJSONObject("material");
                                        if (contentJson != null) {
                                            String image_url = JsonFieldReader.getString(contentJson, "icon");
                                            String down_url = JsonFieldReader.getString(contentJson, "data_zip");

                                            groupItem.localIcon = image_url;
                                            groupItem.downloadUrl = down_url;
                                            groupItem.hasLocalIcon = true;
                                        }

                                        // Entries already on disk load their local data before
                                        // they are added.
                                        if (groupItem.isDownloaded(context)) {
                                            groupItem.loadLocal(context);
                                        }
                                        parsed.add(groupItem);
                                    }
                                }
                            }
                            // If no item had a non-empty "conf", parsed stays null and the
                            // previous list is kept rather than cleared.
                            if (parsed != null) configs = parsed;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public void fetchConfig(Context context){
        // Returns right away; the list changes later, on the executor thread.
        TaskExecutors.getExecutor().execute(new ConfigFetchTask(this, context));
    }

    /**
     * This returns the current list; parseConfig replaces it with a new one on a background thread.
     */
    public List<GroupItem> getConfigs(){
        return configs;
    }

    /** The square editor's picture sizes. */
    public SquareManager.SizeConfig getDisplay() {
        return SquareManager.getInstance().getSizeConfig();
    }
}
