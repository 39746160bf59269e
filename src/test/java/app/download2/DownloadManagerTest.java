/*
 * Tests DownloadManager end to end against a JDK HttpServer that serves one in-memory zip at
 * /pack.zip and a 404 for any other path. A successful download must report start then success and
 * leave the zip at its final name with no temporary file. It must also unpack the zip into the
 * extract folder and clear the URL's downloading state. A 404 must report start then failure and
 * leave no zip behind.
 */
package app.download2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    private HttpServer server;
    private String base;
    private Context context;

    @Before
    public void startServer() throws Exception {
        byte[] zip = zipOf("cut/config.json", "{\"type\":1}");
        // Port 0 lets the system pick a free port, which is read back into base after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/pack.zip");
            // A length of -1 sends the 404 with no body; the found case declares the exact zip
            // length.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? zip.length : -1);
            if (found) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(zip);
                }
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // stop(0) shuts the server without waiting, and the next test starts a new one on a fresh
        // port.
        server.stop(0);
    }

    @Test
    public void downloadsRenamesAndUnzipsIntoTheExtractFolder() throws Exception {
        File dir = new File(context.getCacheDir(), "bg");
        dir.mkdirs();
        Recorder recorder = new Recorder();
        String url = base + "/pack.zip";

        // The paths run from the temporary file to the final zip to the extract folder, and the
        // test checks each one afterwards.
        DownloadManager.getInstance().download(true, context, url, dir + "/a.tmp", dir + "/a.zip",
                dir + "/a_data", recorder);
        recorder.await();

        assertEquals("start success ", recorder.events.toString());
        assertTrue(new File(dir, "a.zip").exists());
        assertFalse(new File(dir, "a.tmp").exists());
        // The unpacked entry keeps its cut/ sub-folder under a_data, and its bytes are unchanged.
        assertEquals("{\"type\":1}", new String(Files.readAllBytes(
                new File(dir, "a_data/cut/config.json").toPath()), StandardCharsets.UTF_8));
        // After success the URL no longer counts as downloading.
        assertFalse(DownloadManager.getInstance().isDownloading(url));
    }

    @Test
    public void aServerErrorEndsInFailure() throws Exception {
        File dir = context.getCacheDir();
        Recorder recorder = new Recorder();

        DownloadManager.getInstance().download(true, context, base + "/missing.zip",
                dir + "/b.tmp", dir + "/b.zip", dir + "/b_data", recorder);
        recorder.await();

        assertEquals("start failure ", recorder.events.toString());
        // A failed request never produces the final zip.
        assertFalse(new File(dir, "b.zip").exists());
    }

    /**
     * Builds a zip holding one UTF-8 text entry, entirely in memory.
     */
    private static byte[] zipOf(String name, String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static class Recorder extends DownloadCallback {
        final StringBuilder events = new StringBuilder();
        private boolean done;

        @Override public void onStart() { events.append("start "); }
        @Override public void onSuccess() { events.append("success "); done = true; }
        @Override public void onFailure() { events.append("failure "); done = true; }
        @Override public void onProgress(int current, int total) { }

        /**
         * Polls for up to 10 s of real time, idling the main looper on each pass so callbacks
         * posted there run. Success or failure sets done and ends the wait early; a timeout just
         * returns and leaves the event assertions to fail.
         */
        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        }
    }
}
