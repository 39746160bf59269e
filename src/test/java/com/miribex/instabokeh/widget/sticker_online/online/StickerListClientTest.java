/*
 * Fetches the sticker list through StickerListClient while the LocalServer rule serves it, then
 * unwraps the reply. The reply's "data" string is decoded into a JSON array of groups, and the
 * test checks the first group's first conf entry.
 */
package com.miribex.instabokeh.widget.sticker_online.online;

import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import materialserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class StickerListClientTest {
    /**
     * JUnit starts this server before each test and stops it after, so the client's request is
     * answered locally.
     */
    @Rule
    public final LocalServer local = new LocalServer();

    @Test
    public void theListComesFromTheSetServer() throws Exception {
        StringBuilder body = new StringBuilder();
        StickerListClient.create(RuntimeEnvironment.getApplication()).fetchStickers(new StickerListClient.ResultCallback() {
            @Override public void onSuccess(String string) { body.append(string); }
            // Appending on failure also ends the wait below; parsing "failed" as JSON then throws
            // and fails the test.
            @Override public void onFailure2(IOException e) { body.append("failed"); }
        });
        // The callback can arrive off the test thread, so the test polls until the body has any
        // text.
        waitFor(() -> body.length() > 0);

        JSONObject envelope = new JSONObject(body.toString());
        assertEquals(200, envelope.getInt("status"));
        // The first five characters of "data" are dropped, and the rest is Base64-decoded as UTF-8
        // into the groups JSON.
        String groups = new String(Base64.decode(envelope.getString("data").substring(5), Base64.DEFAULT), StandardCharsets.UTF_8);
        JSONObject material = new JSONArray(groups).getJSONObject(0).getJSONArray("conf").getJSONObject(0)
                .getJSONObject("material");
        assertEquals(3, material.getInt("data_number"));
    }
}
