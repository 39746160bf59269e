/*
 * Runs StickerOnlineManager and the sticker screens against a LocalServer rule that serves the
 * material files. The tests check the bundled asset groups, the server list, download and unzip,
 * ordering, deletion, and the twelve-hour refresh gap. setUp clears the manager's static instance
 * by reflection so each test starts with a fresh singleton. Loading completes later, so the
 * helpers use waitFor: reload waits for a new delivery to a lifecycle-bound observer, fetchList
 * waits for non-empty items, and download fetches a zip, unzips it and puts the group first in the
 * saved order.
 */
package com.miribex.instabokeh.widget.sticker_online;

import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.widget.material.LibMaterialSetting;
import com.miribex.instabokeh.widget.material.LibMaterialsActivity;
import com.miribex.instabokeh.widget.sticker_online.online.FileDownloadTask;
import com.miribex.instabokeh.widget.sticker_online.online.OnlineDownloadView;
import com.miribex.instabokeh.widget.sticker_online.online.StickerConfigUpdater;
import com.miribex.instabokeh.widget.sticker_online.scrollviewPager.DragListView;
import com.miribex.instabokeh.widget.sticker_online.scrollviewPager.GroupRes;
import com.miribex.instabokeh.widget.sticker_online.scrollviewPager.GroupTabAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;
import java.util.List;

import materialserver.LocalServer;
import n2.AssetImageRes;
import org.obvivex.sysresource.resource.WBRes;
import prefs.PrefHelper;
import stickers.StickerGroupAdapter;
import storage.CacheDirs;
import zip.ZipUtil;

@RunWith(RobolectricTestRunner.class)
public class StickerOnlineManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Serves the material files for each test. The URLs in the fetched list start with its base
     * URL.
     */
    @Rule
    public final LocalServer local = new LocalServer();

    @Before
    public void setUp() throws Exception {
        // The singleton lives in a static field that would otherwise carry one test's manager into
        // the next, so the private field is set to null.
        Field instance = StickerOnlineManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private StickerOnlineManager manager() {
        return StickerOnlineManager.getInstance(context);
    }

    // Reloads and waits until the manager has handed the new lists to its observers.
    private List<GroupRes> reload() {
        // A one-element array lets the lambda count deliveries.
        int[] loads = new int[1];
        // The lambda owner hands back this registry. It is RESUMED so the observer tied to it is
        // active, and it is moved to DESTROYED at the end to end the observation.
        LifecycleRegistry lifecycle = new LifecycleRegistry(() -> null);
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        manager().observeGroups(() -> lifecycle, data -> loads[0]++);
        // An earlier reload still in flight delivers first, so it is not taken for this one.
        long quietUntil = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > quietUntil);
        // Counting after the quiet period means only a delivery caused by the reload below can end
        // the wait.
        int seen = loads[0];
        manager().reload();
        waitFor(() -> loads[0] > seen);
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        return manager().getDisplayList();
    }

    private List<GroupRes> fetchList() {
        StickerConfigUpdater.refresh(context, "android_SquareMaker");
        // Waits for a non-empty list, because the refresh completes after the call returns.
        waitFor(() -> manager().getItems() != null && !manager().getItems().isEmpty());
        return manager().getItems();
    }

    // Downloads and unzips a group as the detail screen does, and puts it first in the saved order.
    private void download(GroupRes group) {
        // The zip is named by the group's unique id, sits beside the folder it unzips into, and is
        // deleted after unzipping.
        String zip = CacheDirs.getStickerDir(context) + "/" + group.getUniqid() + ".zip";
        new File(zip).getParentFile().mkdirs();
        boolean[] done = new boolean[1];
        FileDownloadTask task = new FileDownloadTask();
        task.setCallback(new FileDownloadTask.DownloadCallback() {
            @Override public void onComplete(Object result) { done[0] = true; }
            @Override public void onFailure() { }
            @Override public void onProgress(Integer... progresses) { }
        });
        task.start2(group.getDownloadUrl(), zip);
        waitFor(() -> done[0]);
        ZipUtil.unzip(zip, CacheDirs.getStickerDir(context) + "/" + group.getUniqid());
        new File(zip).delete();
        String order = manager().loadSortOrder();
        // The order is a ";"-separated string with separators at both ends. A missing or empty
        // order gives ";stars01;", and a second download then gives ";hearts01;stars01;".
        manager().saveSortOrder(";" + group.getUniqid() + (order == null || order.isEmpty() ? ";" : order));
    }

    private static String[] ids(List<GroupRes> groups, int count) {
        String[] ids = new String[count];
        for (int i = 0; i < count; i++) {
            // Asset groups are named by name and other groups by group id, which keeps the
            // expected arrays readable for both kinds.
            ids[i] = groups.get(i).getType() == GroupRes.GroupType.ASSERT ? groups.get(i).getName() : groups.get(i).getGroupId();
        }
        return ids;
    }

    @Test
    public void theBarShowsTheThreeAssetGroupsWithTheirStickers() {
        List<GroupRes> groups = reload();

        // With nothing downloaded, the bar holds only the three bundled asset groups, in this
        // order.
        assertArrayEquals(new String[] {"emoji", "newimy", "heart"}, ids(groups, 3));
        for (GroupRes group : groups) {
            assertEquals(GroupRes.GroupType.ASSERT, group.getType());
            assertEquals(3, group.getItemCount());
            AssetImageRes first = (AssetImageRes) group.getResources().get(0);
            // Each sticker's file name starts with its group's extra path plus a "/".
            assertTrue(first.getImageFileName().startsWith(group.getExtraPath() + "/"));
        }
        GroupTabAdapter tabs = new GroupTabAdapter(context, groups);
        // Creating and binding a holder by hand checks that the third tab gets an icon without
        // laying out a RecyclerView.
        RecyclerView.ViewHolder tab = tabs.onCreateViewHolder(new FrameLayout(context), 0);
        tabs.onBindViewHolder(tab, 2);
        assertNotNull(((ImageView) tab.itemView.findViewById(R.id.img_main)).getDrawable());
    }

    @Test
    public void theStickerBarShowsTheAssetGroupsAndReportsATappedSticker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewStickerBarView bar = new ViewStickerBarView(activity);
        WBRes[] picked = new WBRes[1];
        String[] category = new String[1];
        bar.setOnStickerItemClickListener(new ViewStickerBarView.OnStickerItemClickListener() {
            @Override public void onStickerRefresh() { }
            @Override public void onStickerClick(WBRes res, int index, String name) { picked[0] = res; category[0] = name; }
            @Override public void onMoreStickersClick() { }
            @Override public void onConfirmClick() { }
            @Override public void onStickerSelectionCleared() { }
        });
        activity.setContentView(bar);
        manager().reload();
        ViewPager pager = bar.findViewById(R.id.viewpager_1);
        // The pager is filled after reload, so the test waits for three pages before measuring.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        RecyclerView tabs = bar.findViewById(R.id.recyclerview_1);
        // An AT_MOST height lets the bar choose its own height, which the layout call then uses.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, 1080, bar.getMeasuredHeight());

        assertEquals(3, tabs.getAdapter().getItemCount());
        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        assertEquals(3, page.getChildCount());
        // Taps the second sticker on the first page. The listener must receive that exact
        // resource, with the group id as the category.
        page.getChildAt(1).findViewById(R.id.img_main).performClick();

        GroupRes emoji = (GroupRes) manager().getDisplayList().get(0);
        assertEquals("emoji", emoji.getName());
        assertSame(emoji.getResources().get(1), picked[0]);
        assertEquals(emoji.getGroupId(), category[0]);
    }

    @Test
    public void theServerGroupsAreListedAndADownloadedGroupComesFirstInTheBar() throws IOException {
        List<GroupRes> items = fetchList();

        // The server lists three groups. hearts01 comes first, with three stickers and URLs under
        // the local server.
        assertEquals(3, items.size());
        GroupRes hearts = items.get(0);
        assertEquals("hearts01", hearts.getGroupId());
        assertEquals(3, hearts.getItemCount());
        assertTrue(hearts.getVersionCode() > 0);
        assertTrue(hearts.getPreviewUrl().startsWith(local.server().getBaseUrl()));
        assertTrue(hearts.getIconPrefix().startsWith(local.server().getBaseUrl()));
        assertEquals("Hearts", ((GroupRes) manager().getGroups().get(0)).getName());

        // After download and reload, hearts01 leads the bar as an SDCARD group with its files on
        // disk, and the asset group heart moves to the end.
        download(hearts);
        List<GroupRes> bar = reload();

        assertEquals("hearts01", bar.get(0).getGroupId());
        assertEquals(GroupRes.GroupType.SDCARD, bar.get(0).getType());
        assertEquals(3, bar.get(0).getResources().size());
        assertTrue(new File(((AssetImageRes) bar.get(0).getResources().get(2)).getImageFileName()).isFile());
        assertEquals("heart", bar.get(bar.size() - 1).getName());
    }

    @Test
    public void theLibraryShowsEachServerGroupAsACardWithItsNameAndState() {
        fetchList();
        // The library screen is built after fetchList, so the server groups are already known.
        LibMaterialsActivity activity = Robolectric.buildActivity(LibMaterialsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.content_list);
        waitFor(() -> list.getAdapter() != null);
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        View card = list.findViewHolderForAdapterPosition(2).itemView;   // after the banner and the first group's title
        TextView name = card.findViewById(R.id.name);
        View state = card.findViewById(R.id.download);
        assertEquals("Hearts01", name.getText().toString());
        // The name and the download state must both fit inside the card after a full 1080x1920
        // layout.
        assertTrue(name.getWidth() > 0 && name.getBottom() <= card.getHeight());
        assertTrue(state.getRight() <= card.getWidth() && state.getBottom() <= card.getHeight());
    }

    // Opens the group's detail screen as the library does and taps Free; waits until the
    // download has ended (status 2 once it applies, 0 again after a failure).
    private TextView tapFree(int groupOrder) {
        GroupRes group = (GroupRes) manager().getItems().get(groupOrder);
        Intent intent = new Intent(context, OnlineDownloadView.class)
                .putExtra("group_order", groupOrder).putExtra("download_into", 2);
        OnlineDownloadView screen = Robolectric.buildActivity(OnlineDownloadView.class, intent).setup().get();
        TextView tip = screen.findViewById(R.id.download_tip);
        assertEquals("Free", tip.getText().toString());
        screen.findViewById(R.id.download).performClick();
        // The click sets status 1 at once, and the wait ends when the status changes.
        assertEquals(1, group.getStatus());
        waitFor(() -> group.getStatus() != 1);
        return tip;
    }

    @Test
    public void freeDownloadsTheGroupZipAndUnzipsExactlyItsImages() {
        fetchList();

        // Index 2 is stars01. A full download leaves four images, no zip, and the id alone in the
        // saved order.
        tapFree(2);
        assertEquals(2, ((GroupRes) manager().getItems().get(2)).getStatus());
        File dir = new File(CacheDirs.getStickerDir(context), "stars01");
        assertArrayEquals(new String[] {"01.png", "02.png", "03.png", "04.png"}, sorted(dir.list()));
        assertFalse(new File(CacheDirs.getStickerDir(context), "stars01.zip").exists());
        assertEquals(";stars01;", manager().loadSortOrder());
    }

    @Test
    public void aZipWhoseImageCountDiffersFromDataNumberFailsAndLeavesNothing() throws IOException {
        // A writable copy of the served files lets the test delete one image on the server side
        // after the list is fetched.
        Path files = Files.createTempDirectory("materials");
        try (Stream<Path> all = Files.walk(Paths.get("stubs/materialserver/files"))) {
            // Files.walk visits each directory before its contents, so directories are created
            // before the files inside them are copied.
            for (Path from : (Iterable<Path>) all::iterator) {
                Files.copy(from, files.resolve(Paths.get("stubs/materialserver/files").relativize(from).toString()),
                        StandardCopyOption.REPLACE_EXISTING);
            }
        }
        local.serve(files.toFile());
        fetchList();
        // Removing 04.png after the list is fetched makes the download no longer match the image
        // count the list announced.
        Files.delete(files.resolve("stickers/2_Stars/stars01/04.png"));

        assertEquals("DownLoad Failed", tapFree(2).getText().toString());
        // The failed download must leave no folder, no zip, and no record of local files.
        assertFalse(new File(CacheDirs.getStickerDir(context), "stars01").exists());
        assertFalse(new File(CacheDirs.getStickerDir(context), "stars01.zip").exists());
        assertFalse(manager().hasLocalFiles("stars01"));
    }

    private static String[] sorted(String[] names) {
        // Sorted in place, because File.list gives names in no fixed order.
        java.util.Arrays.sort(names);
        return names;
    }

    @Test
    public void theSettingsScreenReordersAndDeletesDownloadedGroupsAndTheOrderIsKept() {
        List<GroupRes> items = fetchList();
        // Downloading stars01 and then hearts01 puts hearts01 first, giving ";hearts01;stars01;".
        download(items.get(2));
        download(items.get(0));
        reload();
        LibMaterialSetting activity = Robolectric.buildActivity(LibMaterialSetting.class).setup().get();
        waitFor(() -> ((DragListView) activity.findViewById(R.id.content_list)).getAdapter() != null);
        DragListView list = activity.findViewById(R.id.content_list);
        StickerGroupAdapter adapter = (StickerGroupAdapter) list.getAdapter();

        assertEquals("hearts01", adapter.getItem(0).getGroupId());
        // Moving row 0 to row 1 swaps the two groups and saves ";stars01;hearts01;" at once.
        assertTrue(adapter.onItemMove(0, 1));
        assertEquals(";stars01;hearts01;", manager().loadSortOrder());
        // The reloaded bar follows the saved order, so stars01 now leads.
        assertArrayEquals(new String[] {"stars01", "hearts01"}, ids(reload(), 2));

        // The screen swaps in a new adapter after the change, so the test waits until the old one
        // is replaced before building a row from the new one.
        waitFor(() -> ((DragListView) activity.findViewById(R.id.content_list)).getAdapter() != adapter);
        StickerGroupAdapter fresh = (StickerGroupAdapter) list.getAdapter();
        // getView is called directly to get a row with its delete button. The confirm dialog's
        // positive button then completes the delete.
        View row = fresh.getView(0, null, new FrameLayout(activity));
        row.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the delete before the saved order and files are checked.
        shadowOf(activity.getMainLooper()).idle();

        assertEquals(";hearts01;", manager().loadSortOrder());
        assertFalse(manager().hasLocalFiles("stars01"));
        List<GroupRes> bar = reload();
        assertEquals("hearts01", bar.get(0).getGroupId());
        // The entry after hearts01 is now an ONLINE group instead of a downloaded one.
        assertEquals(GroupRes.GroupType.ONLINE, bar.get(1).getType());
    }

    @Test
    public void theListIsFetchedAgainOnlyAfterTwelveHours() {
        fetchList();
        // A marker config is stored so the test can see whether a refresh overwrites it.
        PrefHelper.put(context, "config", "stickerconfig", "{\"status\":200,\"data\":\"\"}");

        int[] loads = new int[1];
        LifecycleRegistry lifecycle = new LifecycleRegistry(() -> null);
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        manager().observeGroups(() -> lifecycle, data -> loads[0]++);
        int seen = loads[0];
        // Right after fetchList the last fetch time is recent, so this refresh notifies observers
        // but leaves the marker in place.
        StickerConfigUpdater.refresh(context, "android_SquareMaker");
        waitFor(() -> loads[0] > seen);
        assertEquals("{\"status\":200,\"data\":\"\"}", PrefHelper.get(context, "config", "stickerconfig"));

        // Moving the last fetch time back 12 hours (43,200,000 ms) plus one second passes the gap.
        // The next refresh then replaces the marker with the server's config, which contains
        // "local".
        PrefHelper.put(context, "rec_apps_onsticker", "last_time_dy",
                String.valueOf(System.currentTimeMillis() - 12 * 3600 * 1000L - 1000));
        StickerConfigUpdater.refresh(context, "android_SquareMaker");
        waitFor(() -> PrefHelper.get(context, "config", "stickerconfig").contains("local"));
        assertTrue(PrefHelper.get(context, "config", "stickerconfig").contains("local"));
    }
}
