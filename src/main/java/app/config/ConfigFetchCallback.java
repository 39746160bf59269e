/*
 * Receives the fetcher's reply. On success it sets the refresh interval for the config key to
 * 86400000 ms (24 hours) and passes the raw JSON to the task's manager for parsing.
 */
package app.config;

class ConfigFetchCallback implements RemoteConfigFetcher.FetchListener{
    final ConfigFetchTask task;
    final RemoteConfigFetcher fetcher;

    ConfigFetchCallback(ConfigFetchTask task, RemoteConfigFetcher fetcher) {
        this.task = task;
        this.fetcher = fetcher;
    }

    @Override
    public void jsonDown(String result) {
        RemoteConfigFetcher.setRefreshInterval(task.context, "aHR0cHM6Ly9zMi5waWNzam9pbi5jb20vTWF0ZXJpYWxfbGlicmFyeS9wdWJsaWMvVjIvSW5zdGFCb2tlaC9nZXRHcm91cEJhY2tncm91bmRz", 86400000L);
        task.manager.parseConfig(result, task.context);
    }

    @Override
    public void dataError() {

    }
}
