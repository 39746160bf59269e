package app.config;

import java.net.URI;

/**
 * The one setting that points the material requests at another server: the system property
 * "instabokeh.material.server", a base URL such as http://127.0.0.1:8123 (the local material
 * server). Unset, every URL stands as the code builds it.
 */
public abstract class ServerSetting {
    public static final String PROPERTY = "instabokeh.material.server";

    /**
     * The URL with the setting's scheme and host in place of its own, and the endpoint's name
     * before its path, e.g. http://127.0.0.1:8123/stickers/<path>.
     */
    public static String resolve(String url, String endpoint) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        // URI.create throws IllegalArgumentException for a malformed url.
        URI uri = URI.create(url);
        String query = uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery();
        // The url's own scheme, host and port are dropped: path /x/y and query z=1 with endpoint
        // "cutout" give <server>/cutout/x/y?z=1.
        return server + "/" + endpoint + uri.getRawPath() + query;
    }
}
