/*
 * render runs the whole chain on the shared background executor and posts the final bitmap to the
 * listener through a main-looper Handler. Each step may replace the working bitmap. A step that
 * builds a new one recycles the one it replaces, so only the last survives. src itself is only
 * copied, never changed.
 */
package effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import app.download.TaskExecutors;
import app.leak.LeakRes;

import blend.BlendLayerParams;

import border.BorderRes;

import filtertools.FilterBitmapUtil;

import org.obvivex.instafilter.filter.OnPostFilteredListener;
import org.obvivex.sysresource.resource.WBRes;

/**
 * Renders a picture's effects off the main thread, in order: filter, vignette, light leak
 * (screen blend at its strength), frame. The result, a new bitmap, is handed back on the main
 * thread.
 */
public class EffectRenderer {

    public static void render(final Context context, final Bitmap src, final WBRes filterRes, final WBRes vignetteRes,
                              final WBRes borderRes, final Bitmap leakBitmap, final LeakRes leak, final OnPostFilteredListener listener) {
        TaskExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // A mutable ARGB_8888 copy, so the Canvas below can draw into it.
                Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
                out = filter(context, out, filterRes);
                out = filter(context, out, vignetteRes);
                if (leakBitmap != null && !leakBitmap.isRecycled() && leak != null) {
                    Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
                    // Strength 0..100 maps to alpha 0..255: 60 gives 15300/100 = 153.
                    paint.setAlpha(leak.getStrength() * 255 / 100);
                    // A null source rect stretches the whole leak over the picture, whatever their
                    // sizes.
                    new Canvas(out).drawBitmap(leakBitmap, null, new Rect(0, 0, out.getWidth(), out.getHeight()), paint);
                }
                if (borderRes instanceof BorderRes) {
                    Bitmap framed = Bitmap.createBitmap(out.getWidth(), out.getHeight(), Bitmap.Config.ARGB_8888);
                    // The frame is drawn into a new bitmap. When drawFrame reports false, the
                    // unframed picture is kept and the new bitmap is freed.
                    if (((BorderRes) borderRes).drawFrame(new Canvas(framed), out)) {
                        out.recycle();
                        out = framed;
                    } else {
                        framed.recycle();
                    }
                }
                final Bitmap result = out;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.postFiltered(result);
                    }
                });
            }
        });
    }

    private static Bitmap filter(Context context, Bitmap bitmap, WBRes res) {
        // Anything that is not a BlendLayerParams, null included, leaves the bitmap as it is.
        if (!(res instanceof BlendLayerParams)) {
            return bitmap;
        }
        Bitmap filtered = FilterBitmapUtil.filterBitmap(context, bitmap, ((BlendLayerParams) res).getBlendMode());
        if (filtered == null) {
            return bitmap;
        }
        // The filter may return its own input; recycling that would free the picture being
        // returned.
        if (filtered != bitmap) {
            bitmap.recycle();
        }
        return filtered;
    }
}
