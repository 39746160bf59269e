/*
 * Local image resource whose image and icon can live in cache files. For the CACHE location it
 * decodes the file at full size itself, and for other locations it defers to WBImageRes.
 * getImageBitmap reports through the listener: RES and ASSERT load the image file name from
 * assets, CACHE decodes from the path, and a null type reports failure. setPath, setThumbPath and
 * setLocationType fill in the file names and location that these reads use.
 */
package app.dorvaria;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import bitmap.BitmapFileLoader;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

public class LocalImageRes extends org.obvivex.sysresource.resource.WBImageRes {

    private boolean isrealSize = true;
    private int retryCount = 0;

    /**
     * Decodes the file at filePath with inSampleSize set to scale; every caller passes 1, so the
     * full-size image is decoded. The result is null when the file cannot be opened or decoded.
     */
    private Bitmap decodeSampledBitmap(Context context, String filePath, int scale) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = new FileInputStream(filePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = scale;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public Bitmap getLocalImageBitmap() {

        if (imageType == WBRes.LocationType.CACHE) {
            return decodeSampledBitmap(context, getImageFileName(), 1);
        } else {
            return super.getLocalImageBitmap();
        }
    }


    @Override
    public Bitmap getIconBitmap() {

        // With no icon file name there is no icon, so the adapter's cell shows an empty image.
        if (getIconFileName() == null) {
            return null;
        }

        if (getIconType() == WBRes.LocationType.CACHE) {
            return decodeSampledBitmap(context, getIconFileName(), 1);
        } else {
            return super.getIconBitmap();
        }
    }

    @Override
    public void getImageBitmap(final Context conext, final WBImageRes.ImageLoadListener resultCallBack) {

        // A null type with no listener falls through every branch below and does nothing.
        if (imageType == null && resultCallBack != null) {
            resultCallBack.onImageLoadFailed();
            return;
        }

        if (imageType == WBRes.LocationType.RES) {
            if (resultCallBack != null) {
                // Both RES and ASSERT read through BitmapFileLoader.loadFromAssets, using the
                // resources of the inherited context field rather than the conext argument.
                Bitmap bm = BitmapFileLoader.loadFromAssets(context.getResources(), imageFileName);
                resultCallBack.onImageLoaded(bm);
            }

        } else if (imageType == WBRes.LocationType.ASSERT) {
            if (resultCallBack != null) {
                Bitmap bm = BitmapFileLoader.loadFromAssets(context.getResources(), imageFileName);
                resultCallBack.onImageLoaded(bm);
            }

        } else if (imageType == WBRes.LocationType.CACHE) {
            // CACHE decodes the file even when there is no listener to receive the result.
            Bitmap bm = decodeSampledBitmap(conext, getImageFileName(), 1);
            if (resultCallBack != null) {
                resultCallBack.onImageLoaded(bm);
            }
        }
    }

    private boolean loaded = false;

    public void setPath(String path) {
        setImageFileName(path);
    }

    public void setThumbPath(String thumbPath) {
        setIconFileName(thumbPath);
    }

    /**
     * One location is used for both the image and its icon.
     */
    public void setLocationType(WBRes.LocationType locationType) {
        setImageType(locationType);
        setIconType(locationType);
    }

}
