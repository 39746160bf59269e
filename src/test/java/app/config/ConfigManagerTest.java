/*
 * Robolectric tests of ConfigManager against the LocalServer rule. The first test fetches the
 * background groups, downloads the first group into the paths the background adapter uses and
 * checks that the unpacked images load. The second test feeds parseConfig a response with two
 * groups and checks that both are kept. ConfigManager is a singleton, so its list is cleared
 * first.
 */
package app.config;

import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.download2.DownloadCallback;
import app.download2.DownloadManager;
import materialserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConfigManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    @Rule
    public final LocalServer local = new LocalServer();

    @Test
    public void theBackgroundGroupsAreFetchedAndAGroupDownloadsIntoUsableImages() {
        // The singleton keeps configs between tests, so they are cleared before fetching.
        ConfigManager.getInstance().getConfigs().clear();
        ConfigManager.getInstance().fetchConfig(context);
        // The fetch completes asynchronously; the local server's list holds two groups.
        waitFor(() -> ConfigManager.getInstance().getConfigs().size() == 2);

        GroupItem item = ConfigManager.getInstance().getConfigs().get(0);
        assertEquals("dusk01", item.name);
        assertTrue(item.hasLocalIcon);
        // The icon is served by the local server, not bundled.
        assertTrue(item.localIcon.startsWith(local.server().getBaseUrl()));
        assertFalse(item.isDownloaded(context));

        // the paths BackgroundAdapter.startDownload hands the download manager
        String dir = context.getExternalFilesDir(null) + "/picsjoin/" + context.getPackageName() + "/bg/" + item.name;
        // The bg folder must exist before the download writes its temp and zip files.
        new File(dir).getParentFile().mkdirs();
        // done[0] means finished either way; done[1] means succeeded.
        boolean[] done = new boolean[2];
        DownloadManager.getInstance().download(item.hasLocalIcon, context, item.downloadUrl, dir + ".tmp",
                dir + ".zip", dir + "_data/", new DownloadCallback() {
                    @Override public void onStart() { }
                    @Override public void onSuccess() { done[0] = true; done[1] = true; }
                    @Override public void onFailure() { done[0] = true; }
                    @Override public void onProgress(int current, int total) { }
                });
        waitFor(() -> done[0]);

        assertTrue(done[1]);
        assertTrue(item.isDownloaded(context));
        item.loadLocal(context);
        // The group unpacks into two data items.
        assertEquals(2, item.localDataItems.size());
        assertTrue(item.hasContent());
        // The first item's image file decodes as a bitmap.
        assertNotNull(BitmapFactory.decodeFile(item.localDataItems.get(0).getImageFileName()));
    }

    @Test
    public void everyItemsGroupsAreKeptWhenTheListHasSeveralItems() {
        // Two list items with one group each; both must survive parsing.
        String groups = "[{\"conf\":[{\"name\":\"dusk01\",\"uniqid\":\"1\",\"material\":{}}]},"
                + "{\"conf\":[{\"name\":\"dawn01\",\"uniqid\":\"2\",\"material\":{}}]}]";
        ConfigManager.getInstance().parseConfig("{\"status\":200,\"data\":\"abcde"
                + Base64.encodeToString(groups.getBytes(), Base64.NO_WRAP) + "\"}", context);
        assertEquals(2, ConfigManager.getInstance().getConfigs().size());
        assertEquals("dawn01", ConfigManager.getInstance().getConfigs().get(1).name);
    }
}
