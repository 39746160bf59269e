/*
 * Robolectric tests of CutoutLayer's JSON fetching and caching against the LocalServer rule. One
 * test reads the group catalogue out of the response envelope. The other checks that a kept answer
 * serves while it is fresh and, when asked, after the server has stopped. The recorder appends
 * either the delivered JSON or "error", so events holds exactly what the callback got.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import materialserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class CutoutLayerTest {
    /**
     * The URL also keys the kept answer and its expiry.
     */
    private static final String URL = "https://s3.materials.example/Material_library/public/V2/InstaBokeh/getGroupMatting";
    @Rule
    public final LocalServer local = new LocalServer();
    private Context context;
    private final StringBuilder events = new StringBuilder();
    private final CutoutLayer.UrlDataCallback recorder = new CutoutLayer.UrlDataCallback() {
        @Override public void dataError() { events.append("error"); }
        @Override public void jsonDown(String json) { events.append(json); }
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theCatalogueListsTheServersGroups() throws Exception {
        CutoutLayer layer = new CutoutLayer(context);
        layer.setCallback(recorder);
        // Nothing is kept yet on a fresh run, so the URL needs downloading.
        assertTrue(layer.needsDownload(context, URL));

        layer.requestJson(URL, new JSONObject().put("statue", 2), 0);
        // The callback has already run here, so in this setup requestJson delivers its answer
        // before returning.
        JSONObject envelope = new JSONObject(events.toString());
        assertEquals(200, envelope.getInt("status"));
        // data carries a five-character prefix before the Base64 text; skipping it and decoding as
        // UTF-8 yields the group array.
        JSONArray groups = new JSONArray(new String(Base64.decode(envelope.getString("data").substring(5),
                Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals("Popular", groups.getJSONObject(0).getString("name"));
        assertEquals(1, groups.getJSONObject(0).getJSONArray("material").getJSONObject(0).getInt("is_rec"));
        JSONArray effects = groups.getJSONObject(1).getJSONArray("material");
        assertEquals("Effects", groups.getJSONObject(1).getString("name"));
        assertEquals(3, effects.length());
        assertEquals(0, effects.getJSONObject(0).getInt("is_rec"));
    }

    @Test
    public void aKeptAnswerServesWhileFreshAndWhenTheServerFails() throws Exception {
        CutoutLayer layer = new CutoutLayer(context);
        layer.setCallback(recorder);
        layer.requestJson(URL, new JSONObject(), 0);
        String kept = events.toString();
        // A one-day expiry (86400000 ms) makes the kept answer fresh and readable unchanged; an
        // expiry of 0 makes it stale at once.
        CutoutLayer.setCacheExpiry(context, URL, 86400000L);
        assertFalse(layer.needsDownload(context, URL));
        assertEquals(kept, layer.readCachedJson(URL));
        CutoutLayer.setCacheExpiry(context, URL, 0L);
        assertTrue(layer.needsDownload(context, URL));

        // With the server stopped, the last argument decides the outcome: 0 reports dataError, and
        // 1 falls back on the kept answer.
        local.server().stop();
        events.setLength(0);
        layer.requestJson(URL, new JSONObject(), 0);
        assertEquals("error", events.toString());
        events.setLength(0);
        layer.requestJson(URL, new JSONObject(), 1);
        assertEquals(kept, events.toString());
    }
}
