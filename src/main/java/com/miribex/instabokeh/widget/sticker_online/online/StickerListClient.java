/*
 * Posts a signed request for the sticker list and hands the response text back on the main thread.
 * fetchStickers decodes the stored endpoint and resolves it through ServerSetting. It then adds
 * the encrypted "data" field built by signRequest and enqueues the call on OkHttp, and both
 * outcomes are re-posted through mainHandler. Each create call builds a new client with its own
 * OkHttpClient.
 */
package com.miribex.instabokeh.widget.sticker_online.online;

import app.config.ServerSetting;
import app.download.RsaUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class StickerListClient {

    private Context context;
    private OkHttpClient client = new OkHttpClient();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private StickerListClient(Context c) {
        this.context = c;
    }

    private String getEndpoint() {
        // Base64 text of the endpoint, which fetchStickers decodes before use.
        return "aHR0cHM6Ly9zMi5waWNzam9pbi5jb20vTWF0ZXJpYWxfbGlicmFyeS9wdWJsaWMvVjIvSW5zdGFCb2tlaC9nZXRHcm91cFN0aWNrZXJz";
    }

    /**
     * Encrypts a JSON object with the given public key and adds it as "data". The object holds
     * statue 2, the package name and the current time in seconds. If building or encrypting fails,
     * the exception is swallowed and the form is sent without that field.
     */
    private FormBody.Builder signRequest(FormBody.Builder builder) {
        try {
            JSONObject json = new JSONObject();
            json.put("statue", 2);
            json.put("package", "com.miribex.instabokeh");
            json.put("ts", System.currentTimeMillis() / 1000);
            String rsa = json.toString();

            String publicKeyPEM = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAy48p6N+rzz26tGHOQ645\n" +
                    "sRbonoEcMRtUX8OYWEa2iCvo5yqFTsQ7/2s5qJReiLA3Lq3U/pj7ghm6KCofJRT4\n" +
                    "u+hdxEmg8uzOdsQch6XJTwsQZimDo4T9e9Eye5uP8wtL7CgolvWvSwkfWywSip58\n" +
                    "Pgz4EEFry1ZLMNizc2tD4cbhrbjT0B41+7hEGoNEf/VjyyNIyF6GqMllZ0hQA9PC\n" +
                    "egreqTl3BoGDXP3fb/dlqwoSne3zvTyeB+AZ8Mt2rHALYje1VEQfHFZGDBgdwHjo\n" +
                    "ktco/LnJPdJxSrUz51OMlTtfpSJKTBpiMT+c0sZU8/KauC4zRgnjBgzkt6AIbNuD\n" +
                    "7QIDAQAB";

            String data = RsaUtils.rsaEncrypt(rsa, publicKeyPEM);
            builder.add("data", data);
        } catch (Exception e) {
        }
        return builder;
    }

    public static StickerListClient create(Context c) {
        return new StickerListClient(c);
    }
    public void fetchStickers(StickerListClient.ResultCallback callback) {
        String url = "";
        byte[] result = Base64.decode(getEndpoint().getBytes(), Base64.DEFAULT);
        // The decoded address and the "stickers" key go to ServerSetting.resolve, which yields the
        // URL actually requested.
        url = ServerSetting.resolve(new String(result), "stickers");

        FormBody.Builder builder = new FormBody.Builder();

        FormBody formBody = signRequest(builder).build();
        Request request = new Request.Builder().url(url).post(formBody).build();

        // enqueue runs the request on OkHttp's own threads, so these callbacks are not on the main
        // thread until posted.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // callback is checked at delivery time, so a null callback just drops the
                        // outcome.
                        if (callback != null) {
                            callback.onFailure2(e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read off the main thread before posting. Any HTTP status, not only
                // success, reaches onSuccess with the body text.
                String str = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(str);
                        }
                    }
                });
            }
        });
    }

    public interface ResultCallback {
        void onSuccess(String string);
        void onFailure2(IOException e);
    }


}
