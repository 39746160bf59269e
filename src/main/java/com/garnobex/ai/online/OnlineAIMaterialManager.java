/*
 * Holds one shared copy of the effect list and refreshes it from the network on request.
 * loadResList posts the signed form with OkHttp. parseResList turns the reply into beans on the
 * background thread, a non-null result replaces the held list, and deliver then posts the listener
 * call to the main thread. setAiNetUrl and setPublicKey must be called before loading; with no
 * URL, the listener simply gets the list already held. Callers read the list either from the
 * callback or later through getResList.
 */
package com.garnobex.ai.online;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.garnobex.ai.beans.AIEffectBeanMaterial;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.config.ServerSetting;
import app.download.RsaUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import utils.LogUtil;

/**
 * The AI effect list from the server whose URL and key Home sets. The request is a POST whose
 * one field "data" is the RSA-encrypted app stamp; when the key can't encrypt (Home passes an
 * empty one) the field is left out. The reply is {"status":200,"data":"<5 chars>"+Base64(groups)},
 * each group {name, material:[...]}; its materials are kept in order in one list.
 */
public class OnlineAIMaterialManager {
    private static final String TAG = "OnlineAIMaterialManager";
    /**
     * Created lazily by getInstance; the Context argument is not used.
     */
    private static OnlineAIMaterialManager instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String aiNetUrl;
    private String publicKey;
    /**
     * Starts empty and is only ever replaced by a parsed list, never set to null, so readers may
     * scan it without a null check.
     */
    private List<AIEffectBeanMaterial> resList = new ArrayList<AIEffectBeanMaterial>();

    /**
     * Called on the main thread once a load ends; the list is the one held, which stays as it was
     * when the load failed.
     */
    public interface OnResListLoadListener {
        void onResListLoaded(List<AIEffectBeanMaterial> list);
    }

    public static synchronized OnlineAIMaterialManager getInstance(Context context) {
        if (instance == null) {
            instance = new OnlineAIMaterialManager();
        }
        return instance;
    }

    public void setAiNetUrl(String aiNetUrl) {
        this.aiNetUrl = aiNetUrl;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public List<AIEffectBeanMaterial> getResList() {
        return resList;
    }

    public void loadResList(final OnResListLoadListener listener) {
        // With no URL, no request is made, but the listener still gets a main-thread call with
        // whatever list is already held.
        if (TextUtils.isEmpty(aiNetUrl)) {
            deliver(listener);
            return;
        }
        // The target is whatever ServerSetting.resolve builds from the stored URL and "ai"; the
        // form body holds the single encrypted field, or nothing.
        Request request = new Request.Builder().url(ServerSetting.resolve(aiNetUrl, "ai"))
                .post(signRequest(new FormBody.Builder()).build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.logError(TAG, "AI list failed: " + e.getMessage());
                deliver(listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the HTTP code; parseResList decides by the "status"
                // field inside it.
                String body = response.body().string();
                List<AIEffectBeanMaterial> list = parseResList(body);
                // A null parse keeps the previous list, so an unreadable reply never empties it;
                // an empty parsed list does replace it.
                if (list != null) {
                    resList = list;
                }
                deliver(listener);
            }
        });
    }

    private void deliver(final OnResListLoadListener listener) {
        // The list is read when the runnable runs, not when it is posted, so the listener sees the
        // latest held list.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResListLoaded(resList);
                }
            }
        });
    }

    private FormBody.Builder signRequest(FormBody.Builder builder) {
        try {
            JSONObject json = new JSONObject();
            // The stamp carries a fixed statue of 2, the app's package name and the current time
            // in whole seconds; for example, 12345678 ms becomes 12345.
            json.put("statue", 2);
            json.put("package", "com.miribex.instabokeh");
            json.put("ts", System.currentTimeMillis() / 1000);
            // If JSON building or encryption throws, the exception is swallowed and the builder
            // comes back without the data field, so the request still goes out.
            builder.add("data", RsaUtils.rsaEncrypt(json.toString(), publicKey));
        } catch (Exception e) {
        }
        return builder;
    }

    /**
     * The materials of a reply in server order, or null when the reply is no list.
     */
    static List<AIEffectBeanMaterial> parseResList(String body) {
        try {
            JSONObject jobj = new JSONObject(body);
            // getInt throws when status is missing or not a number, and the catch below turns that
            // into null.
            if (jobj.getInt("status") != 200) {
                LogUtil.logError(TAG, "AI list: " + jobj.optString("msg"));
                return null;
            }
            String data = jobj.optString("data");
            List<AIEffectBeanMaterial> list = new ArrayList<AIEffectBeanMaterial>();
            // Five leading characters are skipped before decoding, so data of length 5 or less
            // holds no groups. For example, "abcde" gives an empty list, which still replaces the
            // held one.
            if (data.length() < 6) {
                return list;
            }
            // Everything after the fifth character is Base64 text of a UTF-8 JSON array of groups;
            // a decode or JSON error falls to the catch and returns null.
            JSONArray groups = new JSONArray(new String(Base64.decode(data.substring(5), Base64.DEFAULT), "UTF-8"));
            for (int i = 0; i < groups.length(); i++) {
                JSONObject group = groups.getJSONObject(i);
                JSONArray materials = group.optJSONArray("material");
                // A group without a material array adds nothing, and each material takes its
                // group's name as group_name.
                for (int j = 0; materials != null && j < materials.length(); j++) {
                    JSONObject media = materials.getJSONObject(j);
                    AIEffectBeanMaterial material = new AIEffectBeanMaterial();
                    // Missing fields read as empty strings or 0; for example, an entry with no
                    // icon_h gets height 0.
                    material.setName(media.optString("name"));
                    material.setGroup_name(group.optString("name"));
                    material.setIcon(media.optString("icon"));
                    material.setIcon_w(media.optInt("icon_w"));
                    material.setIcon_h(media.optInt("icon_h"));
                    material.setAi_type(media.optString("ai_type"));
                    material.setAi_face_num(media.optInt("ai_face_num"));
                    list.add(material);
                }
            }
            return list;
        } catch (Exception e) {
            LogUtil.logError(TAG, "AI list unreadable: " + e.getMessage());
            return null;
        }
    }
}
