package app.leak;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import org.obvivex.sysresource.resource.WBImageRes;

/**
 * A light-leak overlay: its image is turned by the rotation in degrees; the strength (0..100)
 * is for the renderer that lays it over the photo.
 */
public class LeakRes extends WBImageRes {
    private float rotation;
    /**
     * Full strength until set.
     */
    private int strength = 100;

    /** The icon as a path Glide can load. */
    public String getIconPath() {
        if (getIconType() == LocationType.ASSERT) {
            // Asset icons need the android_asset prefix; any other icon name is taken as a full
            // path.
            return "file:///android_asset/" + getIconFileName();
        }
        return getIconFileName();
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getStrength() {
        return strength;
    }

    public Bitmap loadBitmap(Context context) {
        setContext(context);
        return getLocalImageBitmap();
    }

    /** The bitmap turned by the rotation; a new bitmap (the input is recycled) unless 0. */
    public Bitmap adjustBitmap(Bitmap bitmap) {
        // Whole turns such as 360 or -720 leave the image as it is, so no copy is made.
        if (bitmap == null || rotation % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can hand back the same bitmap; recycling it then would destroy the result.
        if (turned != bitmap) {
            bitmap.recycle();
        }
        return turned;
    }
}
