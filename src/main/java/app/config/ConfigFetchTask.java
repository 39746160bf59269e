/*
 * Background job that loads the config list from the local cache or from the server. It builds a
 * fetcher and attaches a callback that sends the server reply back to this task's manager. It then
 * checks whether the cached entry for the config key has expired. If it has not, the cached text
 * is parsed at once on this thread; otherwise a request is sent and parsing happens later in the
 * callback.
 */
package app.config;

import android.content.Context;

import org.json.JSONObject;

class ConfigFetchTask implements Runnable {
    final ConfigManager manager;
    final Context context;

    ConfigFetchTask(ConfigManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        RemoteConfigFetcher instance = new RemoteConfigFetcher(context);
        RemoteConfigFetcher.FetchListener listener=new ConfigFetchCallback(this, instance);
        //设置监听器
        instance.setListener(listener);
        boolean needsUpdate = instance.isExpired(context, "aHR0cHM6Ly9zMi5waWNzam9pbi5jb20vTWF0ZXJpYWxfbGlicmFyeS9wdWJsaWMvVjIvSW5zdGFCb2tlaC9nZXRHcm91cEJhY2tncm91bmRz");
        if (!needsUpdate) {
            //使用本地缓存
            String configStr = instance.getCachedData("aHR0cHM6Ly9zMi5waWNzam9pbi5jb20vTWF0ZXJpYWxfbGlicmFyeS9wdWJsaWMvVjIvSW5zdGFCb2tlaC9nZXRHcm91cEJhY2tncm91bmRz");
            manager.parseConfig(configStr, context);
        } else {
            try {
                //请求服务器
                JSONObject request_body = new JSONObject();
                request_body.put("statue", 2);
                request_body.put("package", context.getPackageName());
                // Seconds since the epoch by integer division, e.g. 12345 ms gives 12.
                request_body.put("ts", System.currentTimeMillis() / 1000);
                // The last argument is 1 when a cached copy exists and 0 otherwise. This flag is
                // the only difference between the two requests.
                if (instance.hasCachedData(context, "aHR0cHM6Ly9zMi5waWNzam9pbi5jb20vTWF0ZXJpYWxfbGlicmFyeS9wdWJsaWMvVjIvSW5zdGFCb2tlaC9nZXRHcm91cEJhY2tncm91bmRz")) {
                    instance.requestData("aHR0cHM6Ly9zMi5waWNzam9pbi5jb20vTWF0ZXJpYWxfbGlicmFyeS9wdWJsaWMvVjIvSW5zdGFCb2tlaC9nZXRHcm91cEJhY2tncm91bmRz", request_body, 1);
                } else {
                    instance.requestData("aHR0cHM6Ly9zMi5waWNzam9pbi5jb20vTWF0ZXJpYWxfbGlicmFyeS9wdWJsaWMvVjIvSW5zdGFCb2tlaC9nZXRHcm91cEJhY2tncm91bmRz", request_body, 0);
                }
            } catch (Exception e) {
                // Failures while building the body or sending the request are only printed. No
                // parse runs, so the manager keeps its current list.
                e.printStackTrace();
            }
        }
    }
}
