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

/**
 * Loads CACHE images by decoding the file at full size, with a sample size of 1. Other location
 * types use the base class.
 */
public class LocalImageRes extends org.obvivex.sysresource.resource.WBImageRes {

    private boolean isrealSize = true;
    private int retryCount = 0;

    private Bitmap decodeSampledBitmap(Context context, String filePath, int scale) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = new FileInputStream(filePath);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A scale of 1 decodes every pixel, and larger powers of two shrink the image.
            // inPurgeable and inInputShareable have no effect on newer platform versions.
            options.inSampleSize = scale;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeStream(is, null, options);
            // If decoding throws, the stream is not closed here. Only IOException is caught.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public Bitmap E() {

        if (r == WBRes.LocationType.CACHE) {
            return decodeSampledBitmap(e, B(), 1);
        } else {
            return super.E();
        }
    }


    @Override
    public Bitmap c() {

        // With no path there is nothing to decode, so this returns null before the location check.
        if (d() == null) {
            return null;
        }

        if (f() == WBRes.LocationType.CACHE) {
            return decodeSampledBitmap(e, d(), 1);
        } else {
            return super.c();
        }
    }

    @Override
    public void z(final Context conext, final WBImageRes.d_2 resultCallBack) {

        // If the location is null but there is no callback, the method goes on, and no branch
        // below matches null.
        if (r == null && resultCallBack != null) {
            resultCallBack.b();
            return;
        }

        if (r == WBRes.LocationType.RES) {
            if (resultCallBack != null) {
                Bitmap bm = BitmapFileLoader.loadFromAssets(i(), p);
                resultCallBack.a(bm);
            }

        } else if (r == WBRes.LocationType.ASSERT) {
            if (resultCallBack != null) {
                Bitmap bm = BitmapFileLoader.loadFromAssets(i(), p);
                resultCallBack.a(bm);
            }

        } else if (r == WBRes.LocationType.CACHE) {
            // CACHE decodes even when there is no callback, unlike the other branches.
            Bitmap bm = decodeSampledBitmap(conext, B(), 1);
            if (resultCallBack != null) {
                resultCallBack.a(bm);
            }
        }
    }

    private boolean loaded = false;

}
