/*
 * A font resource that records its location type, local file path, URL and order. isDownloaded
 * checks whether the local file exists. loadTypeface builds a Typeface from an asset or from that
 * file, depending on the location type.
 */
package resources;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import java.io.File;

import org.obvivex.sysresource.resource.WBRes;

public class FontItem extends WBRes {


    /**
     * 占位图
     */
    private Bitmap placeholder;


    private int order;

    public LocationType getLocationType() {
        return locationType;
    }

    /**
     * 判断本地文件是否存在
     */
    public boolean isDownloaded() {
        // Without a path, the font counts as not downloaded.
        if (filePath == null) return false;

        File file = new File(filePath);
        return file.exists();
    }

    /**
     * 本地文件路径
     */
    private String filePath;
    /**
     * URL
     */
    private String url;
    private LocationType locationType;




    public String getFilePath() {
        return filePath;
    }



    /**
     * Returns null when no location type is set, when loading fails, or when the type is neither
     * ASSERT nor ONLINE. For ASSERT, the name Default gives the system default typeface, and any
     * other name loads filePath from the assets; an exception there is printed and null is
     * returned. For ONLINE, filePath is loaded from the file system.
     */
    public Typeface loadTypeface(Context context) {
        if (locationType == null) {
            return null;
        } else if (locationType == LocationType.ASSERT) {
            try {
                if ("Default".equals(getName())) {
                    return Typeface.DEFAULT;
                } else {
                    return Typeface.createFromAsset(context.getAssets(), filePath);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (locationType == LocationType.ONLINE) {
            if (getFilePath() == null) return null;

            try {
                return Typeface.createFromFile(getFilePath());
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    public String getUrl() {
        return url;
    }





    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }



    public void setUrl(String url) {
        this.url = url;
    }

    public void setLocationType(LocationType locationType) {
        this.locationType = locationType;
    }

    public void setOrder(int order) {
        this.order = order;
    }


    /**
     * When no placeholder is set, each call allocates a new blank 100 by 100 RGB_565 bitmap.
     */
    @Override
    public Bitmap getIconBitmap() {
        if (placeholder == null) {
            return Bitmap.createBitmap(100,100, Bitmap.Config.RGB_565);
        }
        return placeholder;
    }
}
