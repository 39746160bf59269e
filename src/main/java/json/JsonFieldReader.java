package json;

import org.json.JSONObject;

/**
 * Lenient field reads: a missing or null field gives "" or 0.
 */
public abstract class JsonFieldReader {

    public static String getString(JSONObject json, String key) {
        // isNull is true for a missing key as well as for a JSON null, so both give "".
        return json.isNull(key) ? "" : json.optString(key, "");
    }

    public static int getInt(JSONObject json, String key) {
        return json.optInt(key, 0);
    }
}
