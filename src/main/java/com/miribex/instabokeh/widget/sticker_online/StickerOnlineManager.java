/*
 * Builds and serves the sticker group lists for a picker, drawing on three sources: three bundled
 * asset folders, a sticker config JSON stored in preferences, and downloaded folders under the
 * sticker cache directory. reload() builds a new GroupData on a worker thread by calling
 * addAssetGroups, loadOnlineGroups and rebuildDisplayList in that order, then swaps it into the
 * shared data field on the main thread. After the swap it publishes the result on three LiveData
 * streams. The public mutators and notify methods read or change that shared data and call
 * setValue, so they must run on the main thread. The user's ordering of downloaded groups is kept
 * in preferences as one ";"-separated string of ids.
 */
package com.miribex.instabokeh.widget.sticker_online;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.miribex.instabokeh.widget.sticker_online.scrollviewPager.GroupRes;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.obvivex.sysresource.resource.WBRes;
import org.json.JSONArray;
import org.json.JSONObject;

import n2.AssetImageRes;
import storage.CacheDirs;
import json.JsonFieldReader;
import prefs.PrefHelper;

public class StickerOnlineManager {
    /**
     * Event payload that carries the whole current GroupData plus one index. reload emits -1.
     * notifyListChanged and moveToTop emit 0. notifySelectedGroup emits an index into items, and
     * notifyListPosition emits an index into displayed. Observers must know which stream an event
     * came from to know which list the index refers to.
     */
    public static class ListEvent {
        public int changeType = 0;
        public GroupData data;
        public int position;
        ListEvent (GroupData _data, int _position) {
            data = _data;
            position = _position;
        }
    }

    /**
     * items holds every child group from the config, flattened in sortNum order. summaries holds a
     * copy of each item at the same index. groups holds the top-level categories. displayed is the
     * ordered list the picker shows. displayed and items share the same GroupRes objects for
     * online and downloaded groups.
     */
    public static class GroupData {
        List items;
        List summaries;
        List groups;
        List displayed;

        /**
         * Empties each list in place rather than dropping it, so any code still holding this
         * GroupData, such as an old ListEvent, afterwards sees empty lists.
         */
        void clear2() {
            if (items != null) {
                items.clear();
            }
            if (displayed != null) {
                displayed.clear();
            }
            if (summaries != null) {
                summaries.clear();
            }
            if (groups != null) {
                groups.clear();
            }
        }
    }

    /**
     * Created lazily by getInstance. The loader instance that reload creates is separate and never
     * stored here.
     */
    private static StickerOnlineManager instance;
    private Context context;
    /**
     * Bound to the main looper so reload can hand its result back to the thread where
     * LiveData.setValue may be called.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private MutableLiveData groupLiveData = new MutableLiveData();
    private MutableLiveData listLiveData = new MutableLiveData();
    private MutableLiveData selectLiveData = new MutableLiveData();
    /**
     * Null until the first reload finishes, so until then the getters return null, indexOfGroup
     * returns -1 and the lookups do nothing.
     */
    private GroupData data;

    /**
     * Keeps the application context, so the long-lived singleton does not hold on to an Activity.
     */
    public StickerOnlineManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the context from the first call is used; contexts passed later are ignored.
     */
    public static StickerOnlineManager getInstance(Context context) {
        if (instance == null) {
            instance = new StickerOnlineManager(context);
        }
        return instance;
    }

    /**
     * Makes an ASSERT group from an asset folder and turns each listed file into an image, with
     * sort numbers 1, 2, 3 in listing order. If the listing fails, the inner catch still returns
     * the group with whatever was added. Only a failure while building the group itself returns
     * null.
     */
    private GroupRes createAssetGroup(String name, String icon, String assertDir) {
        try {
            GroupRes group = new GroupRes(context);
            group.setName(name);
            group.setGroupType(GroupRes.GroupType.ASSERT);
            group.setIcon(icon);
            group.setAssetDir(assertDir);
            try {
                String[] list = context.getAssets().list(assertDir);
                if (list != null) {
                    for (int i = 0; i < list.length; ++i) {
                        // Paths stay relative to the assets root, for example "sticker/emoji" +
                        // "/" + "a.png" gives "sticker/emoji/a.png".
                        String path = assertDir + "/" + list[i];
                        String fileName = list[i];
                        AssetImageRes item = createResItem(fileName, path, i + 1, WBRes.LocationType.ASSERT);
                        group.addImage(item);
                    }
                }
                group.setDataNumber(group.getImageList().size());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return group;
        } catch (Exception e) {}
        return null;
    }

    /**
     * The callers pass ASSERT with asset-relative paths and CACHE with absolute file paths from
     * the sticker cache directory.
     */
    public AssetImageRes createResItem(String name, String asset, int sortNum, WBRes.LocationType locationType) {
        AssetImageRes res = new AssetImageRes();
        res.setName(name);
        res.setImagePath(asset);
        res.setSortNum(sortNum);
        res.setImageType(locationType);
        return res;
    }

    /**
     * Returns true only when the cache holds a directory named dirName with at least one entry of
     * any kind. A missing directory, an empty one or any exception gives false. loadOnlineGroups
     * calls it with a group's uniqid, and rebuildDisplayList uses it to prune saved ids.
     */
    public boolean hasLocalFiles(String dirName) {
        boolean ret = false;
        try {
            String path = CacheDirs.getStickerDir(context) + "/" + dirName;
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    ret = true;
                }
            }
        } catch (Exception e) {}
        return ret;
    }

    public void observeGroups(LifecycleOwner lifecycleOwner, Observer observer) {
        groupLiveData.observe(lifecycleOwner, observer);
    }

    public void observeList(LifecycleOwner lifecycleOwner, Observer observer) {
        listLiveData.observe(lifecycleOwner, observer);
    }

    public void observeSelection(LifecycleOwner lifecycleOwner, Observer observer) {
        selectLiveData.observe(lifecycleOwner, observer);
    }

    /**
     * Emits position 0 with whatever data currently holds, which may be null before the first
     * reload.
     */
    public void notifyListChanged() {
        if (listLiveData != null) {
            listLiveData.setValue(new ListEvent(data, 0));
        }
    }

    /**
     * The position is passed through without a bounds check against any list.
     */
    public void notifySelected(int position) {
        if (selectLiveData != null) {
            selectLiveData.setValue(new ListEvent(data, position));
        }
    }

    /**
     * Matches by group id against items, not displayed, so the emitted index is an items index.
     * Nothing is emitted when no id matches.
     */
    public void notifySelectedGroup(GroupRes group) {
        if (group == null) {
            return;
        }
        if (data != null && data.items != null) {
            for (int i = 0; i < data.items.size(); ++i) {
                GroupRes targetGroup = (GroupRes)data.items.get(i);
                if (TextUtils.equals(group.getGroupId(), targetGroup.getGroupId())) {
                    if (selectLiveData != null) {
                        selectLiveData.setValue(new ListEvent(data, i));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Unlike notifySelectedGroup, this searches displayed and emits the displayed index on the
     * list stream.
     */
    public void notifyListPosition(String groupId) {
        if (data != null && data.displayed != null) {
            for (int i = 0; i < data.displayed.size(); ++i) {
                GroupRes targetGroup = (GroupRes)data.displayed.get(i);
                if (TextUtils.equals(groupId, targetGroup.getGroupId())) {
                    if (listLiveData != null) {
                        listLiveData.setValue(new ListEvent(data, i));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Deletes depth-first everything inside the given directory, but leaves the directory itself
     * in place. For a plain file child, the recursive call finds no listing and returns at once. A
     * false result from delete() is ignored.
     */
    public void deleteRecursive(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteRecursive(f);
                    try {
                        f.delete();
                    } catch (Exception e) {}
                } else {
                    if (f.exists()) {
                        deleteRecursive(f);
                        try {
                            f.delete();
                        } catch (Exception e) {}
                    }
                }
            }
        }
    }

    /**
     * The path is relative to the sticker cache directory. The emptied folder remains afterwards,
     * and hasLocalFiles then reports false for it because it has no entries.
     */
    public void deleteGroupFiles(String path) {
        try {
            String filePath = CacheDirs.getStickerDir(context) + "/" + path;
            File file = new File(filePath);
            if (file.exists() && file.isDirectory()) {
                deleteRecursive(file);
            }
        } catch (Exception e) {}
    }

    /**
     * Uses summaries because those copies were taken at load time, so the group gets back its icon
     * from the config. The group becomes ONLINE with download state 0 and an empty image list. It
     * leaves displayed only when its list position is 0 or less; otherwise it stays shown as an
     * online entry.
     */
    public void resetToOnline(GroupRes group) {
        if (group == null) {
            return;
        }
        if (data == null || data.summaries == null || data.summaries.size() <= 0) {
            return;
        }
        for (Iterator it = data.summaries.iterator(); it.hasNext();) {
            GroupRes temp = (GroupRes) it.next();
            if (TextUtils.equals(group.getGroupId(), temp.getGroupId())) {
                group.setGroupType(GroupRes.GroupType.ONLINE);
                group.setDownloadState(0);
                group.setIcon(temp.getIcon());
                if (group.getImageList() != null) {
                    group.getImageList().clear();
                }
                if (group.getListPosition() <= 0) {
                    data.displayed.remove(group);
                }
                break;
            }
        }
    }

    public void removeObservers(LifecycleOwner lifecycleOwner) {
        if (this.groupLiveData != null) {
            this.groupLiveData.removeObservers(lifecycleOwner);
        }
        if (this.listLiveData != null) {
            this.listLiveData.removeObservers(lifecycleOwner);
        }
    }

    /**
     * Looks the group up in items, then puts that object first in displayed, removing any earlier
     * copy so it appears once. Example: displayed [A,B,C] with moveToTop("C") gives [C,A,B]. A
     * group that is not yet displayed is inserted anyway. The new order is not saved here.
     */
    public void moveToTop(String groupId) {
        if (data != null && data.items != null) {
            for (int i = 0; i < data.items.size(); ++i) {
                GroupRes temp = (GroupRes)data.items.get(i);
                if (TextUtils.equals(groupId, temp.getGroupId())) {
                    GroupRes targetGroup = (GroupRes)data.items.get(i);
                    if (data.displayed != null) {
                        if (data.displayed.contains(targetGroup)) {
                            data.displayed.remove(targetGroup);
                            data.displayed.add(0, targetGroup);
                        } else {
                            data.displayed.add(0, targetGroup);
                        }
                        listLiveData.setValue(new ListEvent(data, 0));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Finds both ids in displayed, with the last match winning, and swaps the two entries through
     * the value set() returns. Example: [A,B,C] with swapGroups(A,C) gives id1=0 and id2=2, so
     * [C,B,A]. Passing the same id twice changes nothing. No event is emitted, so the caller must
     * notify afterwards.
     */
    public void swapGroups(GroupRes g1, GroupRes g2) {
        if (g1 == null || g2 == null) {
            return;
        }
        if (data == null || data.displayed == null) {
            return;
        }
        int id1 = -1, id2 = -1;
        for (int i = 0; i < data.displayed.size(); ++i) {
            GroupRes temp = (GroupRes)data.displayed.get(i);
            String id = temp.getGroupId();
            if (TextUtils.equals(g1.getGroupId(), id)) {
                id1 = i;
            }
            if (TextUtils.equals(g2.getGroupId(), id)) {
                id2 = i;
            }
        }
        if (id1 >= 0 && id2 >= 0) {
            GroupRes gt = (GroupRes)data.displayed.set(id1, (GroupRes)data.displayed.get(id2));
            if (gt != null) {
                data.displayed.set(id2, gt);
            }
        }
    }

    /**
     * Returns a new list, so callers can reorder it without touching data. The GroupRes objects in
     * it are the same ones data holds.
     */
    public List getDisplayList() {
        if (data != null && data.displayed != null) {
            return new ArrayList(data.displayed);
        }
        return null;
    }

    public List getGroups() {
        if (data != null && data.groups != null) {
            return new ArrayList(data.groups);
        }
        return null;
    }

    public List getItems() {
        if (data != null && data.items != null) {
            return new ArrayList(data.items);
        }
        return null;
    }

    /**
     * Returns -1 for a null group, when there is no data yet, or when no id in items matches.
     */
    public int indexOfGroup(GroupRes group) {
        if (group != null) {
            if (this.data != null && this.data.items != null) {
                 for (int i = 0; i < data.items.size(); ++i) {
                     GroupRes temp = (GroupRes)data.items.get(i);
                     if (TextUtils.equals(group.getGroupId(), temp.getGroupId())) {
                         return i;
                     }
                 }
            }
        }
        return -1;
    }

    /**
     * All groups share one preference string. rebuildDisplayList writes it in the form
     * ";id1;id2;". Write failures are swallowed.
     */
    public void saveSortOrder(String groupId) {
        try {
            if (context != null) {
                PrefHelper.put(context, "stickers_sort", "stickers_sort_key", groupId);
            }
        } catch (Exception e) {}
    }

    /**
     * Callers test the result with TextUtils.isEmpty, which covers both the "" fallback and a null
     * from the preference read.
     */
    public String loadSortOrder() {
        String ret = "";
        try {
            ret = PrefHelper.get(context, "stickers_sort", "stickers_sort_key");
        } catch (Exception e) {}
        return ret;
    }

    // Orders the displayed list: downloaded groups (saved order first), then online, then asset groups.
    private void rebuildDisplayList() {
        try {
            if (data != null && data.displayed != null) {
                List<String> sortOrder = null;
                String sort = loadSortOrder();
                // Empty pieces are dropped, so ";a;b;" becomes [a,b].
                if (!TextUtils.isEmpty(sort)) {
                    String[] source = sort.split(";");
                    if (source != null) {
                        sortOrder = new ArrayList();
                        for (int i = 0; i < source.length; ++i) {
                            if (!TextUtils.isEmpty(source[i])) {
                                sortOrder.add(source[i]);
                            }
                        }
                    }
                }

                // Removes ids whose cache folder is gone. The i-- keeps the index on the element
                // that moved into the removed slot. Example: for [a,b,c] with b missing, b is
                // removed at i=1, i goes back to 0, and the next pass checks c at index 1.
                if (sortOrder != null && sortOrder.size() > 0) {
                    for (int i = 0; i < sortOrder.size(); ++i) {
                        String id = sortOrder.get(i);
                        if (!hasLocalFiles(id)) {
                            sortOrder.remove(i);
                            i--;
                        }
                    }
                    // Writes the pruned list back as ";a;c;". When every id is pruned nothing is
                    // written, and the stored string keeps its previous ids.
                    if (sortOrder.size() > 0){
                        StringBuffer sb = new StringBuffer();
                        sb.append(";");
                        for (String id : sortOrder) {
                            sb.append(id);
                            sb.append(";");
                        }
                        saveSortOrder(sb.toString());
                    }
                }

                List localList = new ArrayList();
                List onlineList = new ArrayList();
                List assertList = new ArrayList();
                List remainList = new ArrayList();
                // Slot j will hold the SDCARD group whose uniqid equals sortOrder[j]. The array is
                // sized once, from the pruned list.
                GroupRes[] arr = null;
                Iterator iterator = data.displayed.iterator();
                while (iterator.hasNext()) {
                    GroupRes next = (GroupRes) iterator.next();
                    if (next == null) {
                        continue;
                    }
                    if (next.getGroupType() == GroupRes.GroupType.ASSERT) {
                        assertList.add(next);
                    } else if (next.getGroupType() == GroupRes.GroupType.ONLINE) {
                        onlineList.add(next);
                    } else if (next.getGroupType() == GroupRes.GroupType.SDCARD) {
                        // Without a saved order, SDCARD groups keep their current relative order
                        // in localList.
                        if (sortOrder != null && sortOrder.size() != 0) {
                            if (arr == null) {
                                arr = new GroupRes[sortOrder.size()];
                            }
                            int j = 0;
                            try
                            {
                                for (j = 0; j < sortOrder.size(); ++j) {
                                    String id = sortOrder.get(j);
                                    String groupId = next.getUniqid();
                                    if (TextUtils.equals(id, groupId)) {
                                        arr[j] = next;
                                        break;
                                    }
                                }
                                // j only reaches the size when no saved id matched. Example: with
                                // sortOrder [c,a] and SDCARD groups a, b and c, arr becomes [c,a]
                                // and remainList [b], so the local part is [c,a,b].
                                if (j == sortOrder.size()) {
                                    remainList.add(next);
                                }
                            } catch (Exception e) {}
                        } else {
                            localList.add(next);
                        }
                    }
                }
                // A saved id with no matching group leaves its slot null, and that slot is
                // skipped.
                if (arr != null) {
                    for (int i = 0; i < arr.length; ++i) {
                        if (arr[i] != null) {
                            localList.add(arr[i]);
                        }
                    }
                }
                // The final order is saved-order local groups, then unmatched local groups, then
                // online, then asset groups. A null entry or a group of any type other than these
                // three is not carried over.
                localList.addAll(remainList);
                localList.addAll(onlineList);
                localList.addAll(assertList);
                // The list object is replaced rather than edited, so copies taken earlier through
                // getDisplayList do not change.
                data.displayed = localList;
            }
        } catch (Exception e) {}
    }

    /**
     * Fills the group with one CACHE image per entry in the cache folder named by its uniqid and
     * returns true. A folder that exists but has no entries turns the group ONLINE, has its
     * contents removed and returns false. A missing folder or any exception also returns false.
     */
    private boolean loadSdcardGroup(GroupRes group) {
        try {
            File file = new File(CacheDirs.getStickerDir(context) + "/" + group.getUniqid());
            if (file.exists() && file.isDirectory()) {
                File[] files2 = file.listFiles();
                List<File> list = Arrays.asList(files2);
                // Folders sort before files and names are compared otherwise, shorter first, so
                // image order follows the numbered file names. Sort numbers start at 0 here,
                // unlike asset items, which start at 1.
                Collections.sort(list, new Comparator<File>() {
                    @Override
                    public int compare(File f1, File f2) {
                        return compareFiles(f1, f2);
                    }

                    public int compareFiles(File f1, File f2) {
                        if (f1.isDirectory() && f2.isFile()) {
                            return -1;
                        } else if (f1.isFile() && f2.isDirectory()) {
                            return 1;
                        } else if (f1.getName().length() != f2.getName().length()) {
                            // Example: "2.png" (5 characters) sorts before "10.png" (6), while
                            // "10.png" and "11.png" have the same length and are compared as text.
                            return f1.getName().length() - f2.getName().length();
                        } else {
                            return f1.getName()
                                    .compareTo(f2.getName());
                        }
                    }
                });
                // The old images are cleared first, so loading the same group again does not
                // duplicate them.
                group.getImageList().clear();
                if (list != null) {
                    if (list.size() <= 0){
                        group.setGroupType(GroupRes.GroupType.ONLINE);
                        deleteRecursive(file);
                        return false;
                    } else {
                        for (int i = 0; i < list.size(); ++i) {
                            File pic = list.get(i);
                            // Every item is named after the folder, that is the uniqid, not after
                            // its own file.
                            AssetImageRes res = createResItem(file.getName(), pic.getAbsolutePath(), i, WBRes.LocationType.CACHE);
                            group.addImage(res);
                        }
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the stored config. It needs status 200 and a data string, and each top-level entry
     * becomes a category in groups with its conf entries as child groups. It adds to data without
     * null checks, so it runs only on reload's loader after the lists exist. Everything is in one
     * try, so an exception part-way keeps the entries already added and skips sortAndFlatten.
     */
    private void loadOnlineGroups() {
        if (context == null) {
            return;
        }
        String cfg = PrefHelper.get(context, "config", "stickerconfig");
        if (cfg != null && cfg.length() > 0) {
            try {
                JSONObject extraJson = new JSONObject(cfg);
                int status = extraJson.getInt("status");
                if (status == 200) {
                    String text = extraJson.getString("data");
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    // At least 6 characters are required, so something remains after the prefix is
                    // cut.
                    if (text.length() < 6) {
                        return;
                    }
                    // the Base64 payload follows a 5-character prefix
                    text = text.substring(5);
                    text = new String(Base64.decode(text.getBytes(), Base64.DEFAULT));
                    JSONArray jsonArray = new JSONArray(text);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = (JSONObject) jsonArray.get(i);
                            GroupRes groupRes = new GroupRes(context);
                            groupRes.setId(JsonFieldReader.getString(jsonObject2, "id"));
                            groupRes.setGroupName(JsonFieldReader.getString(jsonObject2, "name"));
                            groupRes.setGroupIcon(JsonFieldReader.getString(jsonObject2, "icon"));
                            groupRes.setSortNum(JsonFieldReader.getInt(jsonObject2, "sort_num"));
                            groupRes.setGroupDesc(JsonFieldReader.getString(jsonObject2, "desc"));

                            // get("conf") throws when the key is missing, which ends parsing for
                            // the whole config through the outer catch.
                            JSONArray jsonArray2 = (JSONArray) jsonObject2.get("conf");
                            if (jsonArray2 != null && jsonArray2.length() > 0) {
                                List list = new ArrayList();
                                for (int j = 0; j < jsonArray2.length(); j++) {
                                    GroupRes temp = new GroupRes(context);
                                    JSONObject jsonObject3 = (JSONObject) jsonArray2.get(j);
                                    temp.setUniqid(JsonFieldReader.getString(jsonObject3, "uniqid"));
                                    temp.setPosition(JsonFieldReader.getInt(jsonObject3, "position"));
                                    temp.setIsLock(JsonFieldReader.getString(jsonObject3, "is_lock"));
                                    temp.setIsHot(JsonFieldReader.getInt(jsonObject3, "is_hot"));
                                    temp.setIsNew(JsonFieldReader.getInt(jsonObject3, "is_new"));
                                    temp.setIsRec(JsonFieldReader.getInt(jsonObject3, "is_rec"));
                                    temp.setIsMBanner(JsonFieldReader.getInt(jsonObject3, "is_m_banner"));
                                    temp.setIsHBanner(JsonFieldReader.getInt(jsonObject3, "is_h_banner"));
                                    temp.setIsHCell(JsonFieldReader.getInt(jsonObject3, "is_h_cell"));
                                    temp.setIsPaid(JsonFieldReader.getInt(jsonObject3, "is_paid"));
                                    temp.setSortNum(JsonFieldReader.getInt(jsonObject3, "sort_num"));
                                    temp.setMinVersion(JsonFieldReader.getString(jsonObject3, "min_version"));
                                    temp.setMaxVersion(JsonFieldReader.getString(jsonObject3, "max_version"));
                                    temp.setUpdateTime(JsonFieldReader.getString(jsonObject3, "update_time"));
                                    JSONObject jsonObject4 = jsonObject3.getJSONObject("material");
                                    if (jsonObject4 != null) {
                                        temp.setMaterialId(JsonFieldReader.getString(jsonObject4, "id"));
                                        temp.setName(JsonFieldReader.getString(jsonObject4, "name"));
                                        temp.setIcon(JsonFieldReader.getString(jsonObject4, "icon"));
                                        temp.setImage(JsonFieldReader.getString(jsonObject4, "image"));
                                        temp.setBanner(JsonFieldReader.getString(jsonObject4, "banner"));
                                        temp.setDataZip(JsonFieldReader.getString(jsonObject4, "data_zip"));
                                        temp.setDataSize(JsonFieldReader.getString(jsonObject4, "data_size"));
                                        temp.setDataNumber(JsonFieldReader.getInt(jsonObject4, "data_number"));
                                        temp.setDesc(JsonFieldReader.getString(jsonObject4, "desc"));
                                        temp.setThumbs(JsonFieldReader.getString(jsonObject4, "thumbs"));
                                    }
                                    temp.setGroupType(GroupRes.GroupType.ONLINE);
                                    list.add(temp);
                                    // A child only counts as local when its cache folder has
                                    // entries and a non-empty saved sort order exists. Without any
                                    // saved order, downloaded folders are treated as not
                                    // downloaded.
                                    boolean hasLocal = hasLocalFiles(temp.getUniqid());
                                    hasLocal = hasLocal && !TextUtils.isEmpty(loadSortOrder());
                                    boolean online = temp.getListPosition() > 0;
                                    if (hasLocal) {
                                        temp.setDownloadState(2);
                                        // On success the child becomes SDCARD and is shown. On
                                        // failure it goes back to ONLINE with state 0. Because
                                        // hasLocal is still true in that case, the check below
                                        // does not show it either.
                                        if (loadSdcardGroup(temp)) {
                                            temp.setGroupType(GroupRes.GroupType.SDCARD);
                                            data.displayed.add(temp);
                                        } else {
                                            temp.setDownloadState(0);
                                            temp.setGroupType(GroupRes.GroupType.ONLINE);
                                        }
                                    } else {
                                        temp.setDownloadState(0);
                                        temp.setGroupType(GroupRes.GroupType.ONLINE);
                                    }
                                    // A child that is not local is shown as an online entry only
                                    // when its list position is above 0.
                                    if (online && !hasLocal) {
                                        data.displayed.add(temp);
                                    }
                                }
                                groupRes.setChildren(list);
                            }
                            // The category is added even when it has no conf entries.
                            data.groups.add(groupRes);
                        }
                        sortAndFlatten();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Sorts groups and their children, then collects all children into items and their copies into summaries.
    private void sortAndFlatten() {
        // Sorts the categories and then each category's children by sortNum. It appends the
        // children to items in category order, then adds a copy of each item to summaries. Index i
        // in summaries therefore matches index i in items, and resetToOnline relies on these
        // copies to restore a group's icon.
        try {
            if (data.groups.size() > 0) {
                Collections.sort(data.groups, new SortNumComparator());
                for (int i = 0; i < data.groups.size(); ++i) {
                    Collections.sort(((GroupRes) data.groups.get(i)).getChildren(), new SortNumComparator());
                    data.items.addAll(((GroupRes) data.groups.get(i)).getChildren());
                }
                Iterator iterator = data.items.iterator();
                while (iterator.hasNext()) {
                    GroupRes res1 = (GroupRes) iterator.next();
                    GroupRes res2 = res1.copy();
                    data.summaries.add(res2);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Each call starts its own thread, and whichever run posts last decides the final data.
     */
    public void reload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The new lists are built on a separate loader, so the current data stays whole
                // until it is swapped on the main thread.
                StickerOnlineManager loader = new StickerOnlineManager(context);
                // The lists must exist before the loaders run, because addAssetGroups and
                // loadOnlineGroups add to them directly.
                loader.data = new GroupData();
                loader.data.displayed = new ArrayList();
                loader.data.items = new ArrayList();
                loader.data.summaries = new ArrayList();
                loader.data.groups = new ArrayList();
                loader.addAssetGroups();
                loader.loadOnlineGroups();
                loader.rebuildDisplayList();
                final GroupData fresh = loader.data;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The old lists are emptied in place, so observers still holding an
                        // earlier ListEvent or GroupData see them empty. Lists returned by the
                        // getters are separate copies and keep their contents.
                        if (data != null) {
                            data.clear2();
                        }
                        data = fresh;
                        groupLiveData.setValue(data);
                        // Both the list and selection streams get position -1, which cannot match
                        // any list index.
                        listLiveData.setValue(new ListEvent(data, -1));
                        selectLiveData.setValue(new ListEvent(data, -1));
                    }
                });
            }
        }).start();
    }

    /**
     * Adds the three bundled groups in fixed order. A group that createAssetGroup returned as null
     * is added as null, and rebuildDisplayList later skips it. rebuildDisplayList then moves these
     * groups to the end of the display.
     */
    public void addAssetGroups() {
        try {
            GroupRes lmy = createAssetGroup("emoji", "sticker/group/emoji_one.png", "sticker/emoji");
            data.displayed.add(lmy);
            GroupRes newlmy = createAssetGroup("newimy", "sticker/group/icon.png", "sticker/new_lmy");
            data.displayed.add(newlmy);
            GroupRes heart = createAssetGroup("heart", "sticker/group/emoji_two.png", "sticker/heart");
            data.displayed.add(heart);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Orders by ascending sortNum and returns 0 on ties. Because Collections.sort is stable, tied
     * entries keep their config order. Example: sort numbers 3, 1, 3 become 1, 3, 3, with the two
     * 3s in their original order.
     */
    class SortNumComparator implements Comparator<GroupRes> {
        @Override
        public int compare(GroupRes groupRes, GroupRes t1) {
            return compareBySortNum(groupRes, t1);
        }

        public int compareBySortNum(GroupRes o1, GroupRes o2) {
            if (o1.getSortNum() > o2.getSortNum()) {
                return 1;
            } else {
                return o1.getSortNum() == o2.getSortNum() ? 0 : -1;
            }
        }
    }
}
