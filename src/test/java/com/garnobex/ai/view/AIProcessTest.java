/*
 * Runs AIProcess directly against the local material server from a bare activity, with callbacks
 * collected in a Result listener. It covers a successful "sr" run, a refusal with server code
 * 1006, and, against a socket that accepts but never answers, a timeout and a cancellation.
 * MaterialServer.aiStatus and AIProcess.PROCESS_TIME_OUT are static, and tearDown restores both.
 */
package com.garnobex.ai.view;

import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.garnobex.ai.beans.AIEffectBeanMaterial;

import org.cyvirix.aiimage.AIImageError;
import org.cyvirix.aiimage.AIImageError.AIImageErrorCode;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import app.config.ServerSetting;
import materialserver.LocalServer;
import materialserver.MaterialServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AIProcessTest {
    @Rule
    public final LocalServer local = new LocalServer();
    private Activity activity;

    @Before
    public void setUp() throws IOException {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        MaterialServer.aiStatus = 200;
        // 30000 ms is restored so the shortened timeout from the silent-server test does not reach
        // other tests.
        AIProcess.PROCESS_TIME_OUT = 30000;
    }

    @Test
    public void anEnhancedPhotoComesBackAsABitmap() {
        Result result = process("sr");

        // Right after startProcess, before any callback arrives, the error code already reads
        // success.
        assertEquals(AIImageErrorCode.AIIMAGE_SUCCESS, result.aiProcess.getEnhanceImageErrorCode());
        waitFor(() -> result.done());
        assertNull(result.error);
        // The 40 x 30 input comes back 80 x 60, twice each side.
        assertEquals(80, result.bitmap.getWidth());
        assertEquals(60, result.bitmap.getHeight());
        assertFalse(result.aiProcess.isProcessingImage());
    }

    @Test
    public void aRefusalIsAServerErrorWithTheServersCode() {
        MaterialServer.aiStatus = 1006;
        Result unsuitable = process("cartoon");
        waitFor(() -> unsuitable.done());

        assertEquals(AIImageErrorCode.AIIMAGE_SERVER_ERROR, unsuitable.error.mCode);
        // mCode classifies the failure as a server error, and mRefCode carries the server's own
        // status.
        assertEquals(1006, unsuitable.error.mRefCode);
    }

    @Test
    public void aSilentServerTimesOutAndACancelledRequestReportsNothing() throws IOException {
        // Port 0 picks a free loopback port with a backlog of 10. Connections are queued but
        // nothing is ever read or written, so requests hang until AIProcess gives up.
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress())) {
            System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
            // A 500 ms timeout keeps the wait short; tearDown puts back 30000.
            AIProcess.PROCESS_TIME_OUT = 500;
            Result timedOut = process("sr");
            // Both runs start against the same silent server. The second is cancelled while still
            // processing, and the first is left to time out.
            Result cancelled = process("sr");
            assertTrue(cancelled.aiProcess.isProcessingImage());
            cancelled.aiProcess.cancelEnhanceProcess();
            waitFor(() -> timedOut.done());

            assertEquals(AIImageErrorCode.AIIMAGE_TIMEOUT, timedOut.error.mCode);
            // The timed-out run finishing shows that enough time passed for the cancelled run to
            // report. It reported nothing, and it is no longer processing.
            assertFalse(cancelled.done());
            assertFalse(cancelled.aiProcess.isProcessingImage());
        }
    }

    /**
     * Builds a material holding only the ai type and a 40 x 30 grey photo, wires a new Result as
     * listener and starts. It returns at once, so callers poll done().
     */
    private Result process(String aiType) {
        AIEffectBeanMaterial material = new AIEffectBeanMaterial();
        material.setAi_type(aiType);
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        Result result = new Result();
        result.aiProcess = new AIProcess(activity, result, material);
        result.aiProcess.startProcess(photo);
        return result;
    }

    private static class Result implements AIProcess.EnhanceProcessListener {
        AIProcess aiProcess;
        /**
         * The volatile fields let callbacks arriving on another thread be seen by the test thread
         * polling done().
         */
        volatile Bitmap bitmap;
        volatile AIImageError error;

        /**
         * done() is true once either callback has stored its value. The time cost and cancel flag
         * are ignored.
         */
        boolean done() {
            return bitmap != null || error != null;
        }

        @Override
        public void onImageProcessed(Bitmap bitmap, long processTimeCost, boolean isCancel) {
            this.bitmap = bitmap;
        }

        @Override
        public void onImageProcessFailed(AIImageError error, long processTimeCost, boolean isCancel) {
            this.error = error;
        }
    }
}
