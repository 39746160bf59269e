/*
 * A resource entry that adds a file path, an index and a location type to the base resource, and
 * uses a placeholder bitmap as its icon.
 */
package resources;

import android.graphics.Bitmap;

import org.obvivex.sysresource.resource.WBRes;

public class BitmapRes extends WBRes {
    /**
     * 文件路径
     */
    private String path;
    /**
     * 占位图
     */
    private Bitmap placeholder;

    public void setIndex(int index) {
        this.index = index;
    }

    private int index;


    private LocationType locationType;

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


    public LocationType getLocationType() {
        return locationType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLocationType(LocationType locationType) {
        this.locationType = locationType;
    }


}
