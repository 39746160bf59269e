package com.miribex.instabokeh.widget.sticker_online.online;

import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import materialserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class StickerListClientTest {
    @Rule
    public final LocalServer local = new LocalServer();

    @Test
    public void theListComesFromTheSetServerAndAGroupZipDownloadsWhole() throws Exception {
        StringBuilder body = new StringBuilder();
        StickerListClient.create(RuntimeEnvironment.getApplication()).fetchStickers(new StickerListClient.ResultCallback() {
            @Override public void onSuccess(String string) { body.append(string); }
            @Override public void onFailure2(IOException e) { body.append("failed"); }
        });
        waitFor(() -> body.length() > 0);

        JSONObject envelope = new JSONObject(body.toString());
        assertEquals(200, envelope.getInt("status"));
        String groups = new String(Base64.decode(envelope.getString("data").substring(5), Base64.DEFAULT), StandardCharsets.UTF_8);
        JSONObject material = new JSONArray(groups).getJSONObject(0).getJSONArray("conf").getJSONObject(0)
                .getJSONObject("material");
        assertEquals(3, material.getInt("data_number"));

        File zip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hearts01.zip");
        boolean[] result = new boolean[2];
        FileDownloadTask task = new FileDownloadTask();
        task.setCallback(new FileDownloadTask.DownloadCallback() {
            @Override public void onComplete(Object ok) { result[0] = true; result[1] = (Boolean) ok; }
            @Override public void onFailure() { }
            @Override public void onProgress(Integer... progresses) { }
        });
        task.start2(material.getString("data_zip"), zip.getPath());
        waitFor(() -> result[0]);

        assertTrue(result[1]);
        assertTrue(zip.length() > 0);
    }
}
