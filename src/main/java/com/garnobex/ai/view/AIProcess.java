/*
 * Sends one photo to the AI processing server and hands the returned image, or an error, to the
 * listener. startProcess checks its inputs, builds the form body and queues the call on OkHttp.
 * The callbacks compare their call against mCall, so a call replaced by a later start never
 * reports. mIsCanceled is shared with cancelEnhanceProcess, so after a cancel neither success nor
 * failure reaches the listener. mIsProcessing stays true from a send until the listener is told or
 * the caller cancels, and a second start is refused while it is set.
 */
package com.garnobex.ai.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;

import com.garnobex.ai.beans.AIEffectBeanMaterial;

import org.cyvirix.aiimage.AIImageError;
import org.cyvirix.aiimage.AIResultImage;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

import app.config.ServerSetting;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client of the AI processing server: one photo and the material's ai_type go up (form fields
 * "ai_type" and "img", a Base64 JPEG), one image comes back in
 * {"status":200,"data":{"image":"<Base64>"}}. Any other status is a server error with that status
 * as ref code (1006: the photo does not suit the effect). Results come on a network thread; a
 * cancelled request reports nothing.
 */
public class AIProcess {
    private static final String PROCESS_URL = "https://ai.materials.example/Material_library/public/V2/InstaBokeh/aiProcess";

    /**
     * Whole request, upload to answer, in ms; past it the request fails as AIIMAGE_TIMEOUT.
     */
    public static long PROCESS_TIME_OUT = 30000;

    private final Activity mActivity;
    private final EnhanceProcessListener mListener;
    private final AIEffectBeanMaterial mMaterial;
    /**
     * Describes only whether the last startProcess could send; the network outcome never changes
     * it and goes to the listener instead.
     */
    private AIImageError.AIImageErrorCode mErrorCode = AIImageError.AIImageErrorCode.AIIMAGE_SUCCESS;
    /**
     * Always the most recently queued call; volatile because the OkHttp callback thread reads it
     * and compares against it.
     */
    private volatile Call mCall;
    private volatile boolean mIsProcessing;
    private volatile boolean mIsCanceled;

    public interface EnhanceProcessListener {
        void onImageProcessed(Bitmap bitmap, long processTimeCost, boolean isCancel);

        void onImageProcessFailed(AIImageError error, long processTimeCost, boolean isCancel);
    }

    public AIProcess(Activity activity, EnhanceProcessListener listener, AIEffectBeanMaterial material) {
        mActivity = activity;
        mListener = listener;
        mMaterial = material;
    }

    /**
     * Sends the photo. getEnhanceImageErrorCode() tells right after whether it went
     * (AIIMAGE_SUCCESS) or could not be sent at all (no photo or effect type, or one already
     * under way).
     */
    public void startProcess(Bitmap bitmap) {
        // Any of these refuses the send without touching the listener; mIsProcessing makes a
        // second start fail while a request is still out.
        if (bitmap == null || bitmap.isRecycled() || mMaterial == null || mMaterial.getAi_type() == null
                || mIsProcessing) {
            mErrorCode = AIImageError.AIImageErrorCode.AIIMAGE_FAILED;
            return;
        }
        mErrorCode = AIImageError.AIImageErrorCode.AIIMAGE_SUCCESS;
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        FormBody body = new FormBody.Builder()
                .add("ai_type", mMaterial.getAi_type())
                .add("img", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP))
                .build();
        // A new client per request, with callTimeout covering connect, upload, wait and download
        // together.
        OkHttpClient client = new OkHttpClient.Builder()
                .callTimeout(PROCESS_TIME_OUT, TimeUnit.MILLISECONDS).build();
        final long start = System.currentTimeMillis();
        mIsProcessing = true;
        // Cleared on each start, so a cancel of an earlier request does not silence this one.
        mIsCanceled = false;
        mCall = client.newCall(new Request.Builder().url(ServerSetting.resolve(PROCESS_URL, "aiprocess")).post(body).build());
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // An earlier call superseded by a later start stays silent.
                if (call != mCall) {
                    return;
                }
                // SocketTimeoutException is an InterruptedIOException too, so socket timeouts and
                // the call timeout both report AIIMAGE_TIMEOUT; any other IOException counts as a
                // network error.
                fail(e instanceof InterruptedIOException ? AIImageError.AIImageErrorCode.AIIMAGE_TIMEOUT
                        : AIImageError.AIImageErrorCode.AIIMAGE_NETWORK_ERROR, 0, start);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Starts as the HTTP code, so it becomes the ref code whenever the body is not
                // JSON with a status: HTTP 502 with an HTML page gives ref 502, a JSON status of
                // 1006 gives 1006, and status 200 with an image that does not decode gives 200.
                int status = response.code();
                Bitmap result = null;
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    status = json.getInt("status");
                    if (status == 200) {
                        byte[] image = Base64.decode(json.getJSONObject("data").getString("image"), Base64.DEFAULT);
                        result = new AIResultImage(image).getBitmap();
                    }
                } catch (Exception e) {
                } finally {
                    // Closed before the stale-call check, so even an ignored response releases its
                    // connection.
                    response.close();
                }
                if (call != mCall) {
                    return;
                }
                if (result == null) {
                    fail(AIImageError.AIImageErrorCode.AIIMAGE_SERVER_ERROR, status, start);
                } else if (!mIsCanceled) {
                    mIsProcessing = false;
                    mListener.onImageProcessed(result, System.currentTimeMillis() - start, false);
                }
            }
        });
    }

    // A timeout cancels the call too, so only the caller's cancel is silent.
    private void fail(AIImageError.AIImageErrorCode code, int refCode, long start) {
        if (mIsCanceled) {
            return;
        }
        mIsProcessing = false;
        mListener.onImageProcessFailed(new AIImageError(code, refCode), System.currentTimeMillis() - start, false);
    }

    public AIImageError.AIImageErrorCode getEnhanceImageErrorCode() {
        return mErrorCode;
    }

    public void cancelEnhanceProcess() {
        // Set before cancel() so the onFailure that the cancel triggers finds the flag and stays
        // silent.
        mIsCanceled = true;
        if (mCall != null) {
            mCall.cancel();
        }
        mIsProcessing = false;
    }

    public boolean isProcessingImage() {
        return mIsProcessing;
    }
}
