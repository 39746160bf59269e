package app.download;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.ServerSetting;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a material list as JSON with a form POST (the request JSON as field "data") and keeps
 * the last answer per URL, which counts as fresh until its expiry has passed.
 */
public class CutoutLayer {
    private static final String PREFS = "cutout_layer";

    private final Context context;
    private UrlDataCallback callback;

    public CutoutLayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public interface UrlDataCallback {
        void dataError();

        void jsonDown(String json);
    }

    public void setCallback(UrlDataCallback callback) {
        this.callback = callback;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** How long the answer for url stays fresh, counted from its download. */
    public static void setCacheExpiry(Context context, String url, long ms) {
        // Stores a duration, not a deadline; needsDownload measures it from the download time.
        prefs(context).edit().putLong(url + "_expiry", ms).apply();
    }

    public boolean hasCache(Context context, String url) {
        // Only whether an answer is kept counts here, not whether it has expired.
        return prefs(context).contains(url + "_json");
    }

    /** True when no answer is kept for url or the kept one has expired. */
    public boolean needsDownload(Context context, String url) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains(url + "_json")) {
            return true;
        }
        // A missing download time counts as 0, so the age is huge and the answer stale.
        long age = System.currentTimeMillis() - sp.getLong(url + "_time", 0L);
        // With no expiry stored the limit is 0, so any kept answer is stale; e.g. age 5,000 ms
        // against expiry 60,000 is still fresh.
        return age >= sp.getLong(url + "_expiry", 0L);
    }

    public String readCachedJson(String url) {
        return prefs(context).getString(url + "_json", null);
    }

    /**
     * Requests url on the calling thread. The answer is kept and handed to jsonDown; on failure a
     * kept answer (hasCache 1) is handed on instead, else dataError.
     */
    public void requestJson(String url, JSONObject body, int hasCache) {
        String json = null;
        try {
            // url stays the cache key even when the request goes to another server.
            Request request = new Request.Builder().url(ServerSetting.resolve(url, "cutout"))
                    .post(new FormBody.Builder().add("data", body.toString()).build()).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    // Only a 2xx answer with a body is taken; anything else leaves json null.
                    json = response.body().string();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json != null) {
            // The download time is written with the answer, which starts its expiry over.
            prefs(context).edit().putString(url + "_json", json)
                    .putLong(url + "_time", System.currentTimeMillis()).apply();
        } else if (hasCache == 1) {
            json = readCachedJson(url);
        }
        // Without a callback the new answer is still kept, only not handed on.
        if (callback == null) {
            return;
        }
        if (json != null) {
            callback.jsonDown(json);
        } else {
            callback.dataError();
        }
    }
}
