package app.config;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a JSON body to the background list of the server that ServerSetting names and caches the
 * answer under the caller's key (its URL, kept opaque); the cache counts as fresh until the
 * interval set after a fetch has passed. With no server set, a fetch fails. Requests run on the
 * caller's thread, and so do the listener's calls.
 */
public class RemoteConfigFetcher {
    private static final String PREFS = "remote_config_fetcher";
    private final Context context;
    private FetchListener listener;

    public interface FetchListener {
        void jsonDown(String json);

        void dataError();
    }

    public RemoteConfigFetcher(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(FetchListener listener) {
        this.listener = listener;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The cache stays fresh for ms from now. */
    public static void setRefreshInterval(Context context, String url, long ms) {
        // Stores an absolute deadline, not the interval: e.g. now 1,000,000 ms plus 3,600,000
        // gives 4,600,000.
        prefs(context).edit().putLong(url + "_expires", System.currentTimeMillis() + ms).apply();
    }

    public boolean isExpired(Context context, String url) {
        // With no cached answer it is always expired; with no deadline stored, the default 0 makes
        // any cached answer expired.
        return !hasCachedData(context, url)
                || System.currentTimeMillis() >= prefs(context).getLong(url + "_expires", 0);
    }

    public boolean hasCachedData(Context context, String url) {
        return getCachedData(url) != null;
    }

    public String getCachedData(String url) {
        // The answer is stored under url itself; its deadline sits under url + "_expires".
        return prefs(context).getString(url, null);
    }

    /**
     * A 2xx answer is cached under url and handed on; on failure (or with no server set) a cached
     * answer (hasCache 1) is handed on instead, else dataError.
     */
    public void requestData(String url, JSONObject body, int hasCache) {
        String server = System.getProperty(ServerSetting.PROPERTY);
        String json = null;
        if (server != null && !server.isEmpty()) {
            // url is only the cache key; the request always goes to the server's /backgrounds.
            Request request = new Request.Builder().url(server + "/backgrounds")
                    .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (response.isSuccessful()) {
                    // Only a 2xx body is cached; any other status leaves json null.
                    json = response.body().string();
                    prefs(context).edit().putString(url, json).apply();
                }
            } catch (Exception e) {
                // Network and read failures fall through to the cached answer below.
                e.printStackTrace();
            }
        }
        // Any value but 1 means no fallback to the cache.
        if (json == null && hasCache == 1) {
            json = getCachedData(url);
        }
        // Without a listener the result is dropped, though a fresh answer was still cached.
        if (listener != null) {
            if (json != null) {
                listener.jsonDown(json);
            } else {
                listener.dataError();
            }
        }
    }
}
