/*
 * Holds a named resource's icon location and its caption display settings, and turns a stored file
 * name plus LocationType into a Bitmap. The static decodeBitmap does all reading and is shared
 * with subclasses; getIconBitmap calls it with the stored context. A context must be set through
 * setContext before icons of type ASSERT or RES can be read, because only those two branches use
 * it.
 */
package org.obvivex.sysresource.resource;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * A named resource with an icon; the icon file name is read from the place its LocationType
 * names (an asset path, a file path, or a drawable id as text for RES).
 */
public class WBRes {

    /**
     * decodeBitmap reads ASSERT from the app's assets, RES from drawables, and treats CACHE and
     * ONLINE alike as plain file-system paths.
     */
    public enum LocationType {
        RES,
        ASSERT,
        CACHE,
        ONLINE
    }

    /**
     * Read only by decodeBitmap's ASSERT and RES branches; while null, those types decode to null
     * and file types still work.
     */
    protected Context context;
    private String name;
    private String iconFileName;
    private LocationType iconType;
    private String showText;
    private boolean isShowText = false;
    /**
     * ARGB opaque white by default; textBgColor's 0 is fully transparent.
     */
    private int textColor = 0xffffffff;
    private boolean isShowTextBg = false;
    private int textBgColor = 0;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconFileName() {
        return iconFileName;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public LocationType getIconType() {
        return iconType;
    }

    public void setIconType(LocationType iconType) {
        this.iconType = iconType;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Decoded anew on every call, with nothing cached between calls.
     */
    public Bitmap getIconBitmap() {
        return decodeBitmap(context, iconFileName, iconType);
    }

    public boolean isShowText() {
        return isShowText;
    }

    public void setIsShowText(boolean isShowText) {
        this.isShowText = isShowText;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isShowTextBg() {
        return isShowTextBg;
    }

    public int getTextBgColor() {
        return textBgColor;
    }

    /**
     * Decodes fileName from assets (ASSERT), a file (CACHE, ONLINE once downloaded) or a drawable
     * (RES, the id as text or a drawable name); null when it cannot be read.
     */
    public static Bitmap decodeBitmap(Context context, String fileName, LocationType type) {
        // A missing or empty name or a missing type returns null before any I/O is tried.
        if (fileName == null || type == null || fileName.length() == 0) {
            return null;
        }
        try {
            if (type == LocationType.ASSERT) {
                if (context == null) return null;
                InputStream is = context.getAssets().open(fileName);
                Bitmap bmp = BitmapFactory.decodeStream(is);
                is.close();
                return bmp;
            } else if (type == LocationType.RES) {
                if (context == null) return null;
                Resources res = context.getResources();
                // An all-digit name such as "2130837504" is parsed as the id itself, while a name
                // such as "ic_star" is looked up among this package's drawables; a digit string
                // too large for an int makes parseInt throw, which the catch below turns into
                // null.
                int id = fileName.matches("\\d+") ? Integer.parseInt(fileName)
                        : res.getIdentifier(fileName, "drawable", context.getPackageName());
                return BitmapFactory.decodeResource(res, id);
            } else {
                // Any type other than ASSERT and RES, so both CACHE and ONLINE, is opened as a
                // local file path.
                InputStream is = new FileInputStream(fileName);
                Bitmap bmp = BitmapFactory.decodeStream(is);
                is.close();
                return bmp;
            }
        } catch (Exception e) {
            // Every read or decode failure ends here, so callers only need to test for null.
            e.printStackTrace();
            return null;
        }
    }
}
