package app.config;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dorvaria.LocalImageRes;

import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

/**
 * One entry of the background strip: a built-in item or group (filled by GroupBgItemBuilder) or a
 * server group (filled by ConfigManager, downloaded by BackgroundAdapter).
 */
public class GroupItem {
    public String name;
    public String id;
    public int sort_num;
    public int userItem;
    public boolean needToCheck;
    public int type;
    public int iconResId;
    public int color;
    public boolean isGroup;
    public boolean isDrawn;
    public List subItems;
    /** Server items: the icon is loaded from this URL, and the zip comes from downloadUrl. */
    public boolean hasLocalIcon;
    public String localIcon;
    public String downloadUrl;
    public boolean downloaded;
    public List<LocalImageRes> localDataItems;

    /** The items the group shows: its built-in sub-items, else its downloaded images. */
    public List resList() {
        // An empty subItems list falls through to localDataItems, which stays null until loadLocal
        // runs.
        return subItems != null && !subItems.isEmpty() ? subItems : localDataItems;
    }

    public boolean hasContent() {
        List list = resList();
        return list != null && !list.isEmpty();
    }

    /**
     * The folder BackgroundAdapter unzips this group into:
     * CutEffectManager.getMaterialDir() + package + "/bg/" + name + "_data".
     */
    File dataDir(Context context) {
        // The name is used as it stands, so two groups with the same name share one folder.
        return new File(context.getExternalFilesDir(null).getAbsolutePath() + "/picsjoin/"
                + context.getPackageName() + "/bg/" + name + "_data");
    }

    public boolean isDownloaded(Context context) {
        // Only the folder's presence counts; an empty or half-filled folder still answers true.
        return dataDir(context).isDirectory();
    }

    /** Each .data file of the unzipped group is one background, used as image and thumb. */
    public void loadLocal(Context context) {
        List<LocalImageRes> list = new ArrayList<>();
        File[] files = dataDir(context).listFiles();
        // listFiles gives null for a missing folder; the loop then runs zero times and leaves an
        // empty list.
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].getName().endsWith(".data")) {
                LocalImageRes res = new LocalImageRes();
                res.setName(files[i].getName());
                res.setPath(files[i].getAbsolutePath());
                res.setThumbPath(files[i].getAbsolutePath());
                res.setFitType(WBImageRes.FitType.SCALE);
                res.setLocationType(WBRes.LocationType.ONLINE);
                list.add(res);
            }
        }
        // Replaces any earlier list and marks the group downloaded even when no .data file was
        // found.
        localDataItems = list;
        downloaded = true;
    }
}
