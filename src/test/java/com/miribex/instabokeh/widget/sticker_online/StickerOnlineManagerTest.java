package com.miribex.instabokeh.widget.sticker_online;

import static app.ads3.RewardAdManagerTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.widget.material.LibMaterialSetting;
import com.miribex.instabokeh.widget.sticker_online.online.FileDownloadTask;
import com.miribex.instabokeh.widget.sticker_online.online.StickerConfigUpdater;
import com.miribex.instabokeh.widget.sticker_online.scrollviewPager.DragListView;
import com.miribex.instabokeh.widget.sticker_online.scrollviewPager.GroupRes;
import com.miribex.instabokeh.widget.sticker_online.scrollviewPager.GroupTabAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import app.config.ServerSetting;
import materialserver.MaterialServer;
import n2.AssetImageRes;
import prefs.PrefHelper;
import stickers.StickerGroupAdapter;
import storage.CacheDirs;
import zip.ZipUtil;

@RunWith(RobolectricTestRunner.class)
public class StickerOnlineManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MaterialServer server;

    @Before
    public void setUp() throws Exception {
        Field instance = StickerOnlineManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = MaterialServer.start(new File("stubs/materialserver/files"), 0);
        System.setProperty(ServerSetting.PROPERTY, server.getBaseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    private StickerOnlineManager manager() {
        return StickerOnlineManager.getInstance(context);
    }

    // Reloads and waits until the manager has handed the new lists to its observers.
    private List<GroupRes> reload() {
        int[] loads = new int[1];
        LifecycleRegistry lifecycle = new LifecycleRegistry(() -> null);
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        manager().observeGroups(() -> lifecycle, data -> loads[0]++);
        // An earlier reload still in flight delivers first, so it is not taken for this one.
        long quietUntil = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > quietUntil);
        int seen = loads[0];
        manager().reload();
        waitFor(() -> loads[0] > seen);
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        return manager().getDisplayList();
    }

    private List<GroupRes> fetchList() {
        StickerConfigUpdater.refresh(context, "android_SquareMaker");
        waitFor(() -> manager().getItems() != null && !manager().getItems().isEmpty());
        return manager().getItems();
    }

    // Downloads and unzips a group as the detail screen does, and puts it first in the saved order.
    private void download(GroupRes group) {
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
        manager().saveSortOrder(";" + group.getUniqid() + (order == null || order.isEmpty() ? ";" : order));
    }

    private static String[] ids(List<GroupRes> groups, int count) {
        String[] ids = new String[count];
        for (int i = 0; i < count; i++) {
            ids[i] = groups.get(i).getType() == GroupRes.GroupType.ASSERT ? groups.get(i).getName() : groups.get(i).getGroupId();
        }
        return ids;
    }

    @Test
    public void theBarShowsTheThreeAssetGroupsWithTheirStickers() {
        List<GroupRes> groups = reload();

        assertArrayEquals(new String[] {"emoji", "newimy", "heart"}, ids(groups, 3));
        for (GroupRes group : groups) {
            assertEquals(GroupRes.GroupType.ASSERT, group.getType());
            assertEquals(3, group.getItemCount());
            AssetImageRes first = (AssetImageRes) group.getResources().get(0);
            assertTrue(first.getImageFileName().startsWith(group.getExtraPath() + "/"));
        }
        GroupTabAdapter tabs = new GroupTabAdapter(context, groups);
        RecyclerView.ViewHolder tab = tabs.onCreateViewHolder(new FrameLayout(context), 0);
        tabs.onBindViewHolder(tab, 2);
        assertNotNull(((ImageView) tab.itemView.findViewById(R.id.img_main)).getDrawable());
    }

    @Test
    public void theServerGroupsAreListedAndADownloadedGroupComesFirstInTheBar() throws IOException {
        List<GroupRes> items = fetchList();

        assertEquals(3, items.size());
        GroupRes hearts = items.get(0);
        assertEquals("hearts01", hearts.getGroupId());
        assertEquals(3, hearts.getItemCount());
        assertTrue(hearts.getVersionCode() > 0);
        assertTrue(hearts.getPreviewUrl().startsWith(server.getBaseUrl()));
        assertTrue(hearts.getIconPrefix().startsWith(server.getBaseUrl()));
        assertEquals("Hearts", ((GroupRes) manager().getGroups().get(0)).getName());

        download(hearts);
        List<GroupRes> bar = reload();

        assertEquals("hearts01", bar.get(0).getGroupId());
        assertEquals(GroupRes.GroupType.SDCARD, bar.get(0).getType());
        assertEquals(3, bar.get(0).getResources().size());
        assertTrue(new File(((AssetImageRes) bar.get(0).getResources().get(2)).getImageFileName()).isFile());
        assertEquals("heart", bar.get(bar.size() - 1).getName());
    }

    @Test
    public void theSettingsScreenReordersAndDeletesDownloadedGroupsAndTheOrderIsKept() {
        List<GroupRes> items = fetchList();
        download(items.get(2));
        download(items.get(0));
        reload();
        LibMaterialSetting activity = Robolectric.buildActivity(LibMaterialSetting.class).setup().get();
        waitFor(() -> ((DragListView) activity.findViewById(R.id.content_list)).getAdapter() != null);
        DragListView list = activity.findViewById(R.id.content_list);
        StickerGroupAdapter adapter = (StickerGroupAdapter) list.getAdapter();

        assertEquals("hearts01", adapter.getItem(0).getGroupId());
        assertTrue(adapter.onItemMove(0, 1));
        assertEquals(";stars01;hearts01;", manager().loadSortOrder());
        assertArrayEquals(new String[] {"stars01", "hearts01"}, ids(reload(), 2));

        waitFor(() -> ((DragListView) activity.findViewById(R.id.content_list)).getAdapter() != adapter);
        StickerGroupAdapter fresh = (StickerGroupAdapter) list.getAdapter();
        View row = fresh.getView(0, null, new FrameLayout(activity));
        row.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();

        assertEquals(";hearts01;", manager().loadSortOrder());
        assertFalse(manager().hasLocalFiles("stars01"));
        List<GroupRes> bar = reload();
        assertEquals("hearts01", bar.get(0).getGroupId());
        assertEquals(GroupRes.GroupType.ONLINE, bar.get(1).getType());
    }

    @Test
    public void theListIsFetchedAgainOnlyAfterTwelveHours() {
        fetchList();
        PrefHelper.put(context, "config", "stickerconfig", "{\"status\":200,\"data\":\"\"}");

        int[] loads = new int[1];
        LifecycleRegistry lifecycle = new LifecycleRegistry(() -> null);
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        manager().observeGroups(() -> lifecycle, data -> loads[0]++);
        int seen = loads[0];
        StickerConfigUpdater.refresh(context, "android_SquareMaker");
        waitFor(() -> loads[0] > seen);
        assertEquals("{\"status\":200,\"data\":\"\"}", PrefHelper.get(context, "config", "stickerconfig"));

        PrefHelper.put(context, "rec_apps_onsticker", "last_time_dy",
                String.valueOf(System.currentTimeMillis() - 12 * 3600 * 1000L - 1000));
        StickerConfigUpdater.refresh(context, "android_SquareMaker");
        waitFor(() -> PrefHelper.get(context, "config", "stickerconfig").contains("local"));
        assertTrue(PrefHelper.get(context, "config", "stickerconfig").contains("local"));
    }
}
