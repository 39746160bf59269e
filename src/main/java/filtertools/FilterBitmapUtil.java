package filtertools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import filterlist.FilterSource;

import org.obvivex.instafilter.filter.OnPostFilteredListener;
import org.obvivex.instafilter.filter.gpu.AsyncGpuFliterUtil;
import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageContrastFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageExposureFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageSaturationFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilterGroup;
import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;

/**
 * Builds the filter a GPUFilterType stands for and runs filters over bitmaps.
 */
public class FilterBitmapUtil {

    /**
     * Look of each filter group of FilterSource (index = group): contrast, saturation, exposure,
     * red, green and blue scale. Filters next to each other in a group differ in exposure by 0.1.
     */
    private static final float[][] GROUP_LOOKS = {
            {1f, 1f, 0f, 1f, 1f, 1f},
            {1f, 0.85f, 0f, 0.85f, 1f, 1.2f},
            {1.25f, 1.15f, 0f, 1.1f, 1f, 0.85f},
            {1f, 1.1f, 0.2f, 1.12f, 0.92f, 1.05f},
            {1.5f, 1.35f, 0f, 1f, 1f, 1f},
            {1.2f, 0.65f, 0f, 0.95f, 1.05f, 1.1f},
            {0.65f, 0.75f, 0.2f, 1f, 1f, 1f},
            {1.15f, 0f, 0f, 1f, 1f, 1f},
            {0.9f, 0.45f, 0f, 1.15f, 1f, 0.75f},
            {0.85f, 1f, 0.45f, 1f, 1f, 1f}};

    /**
     * The filter a type stands for: a blend type gives a two-input blend (its bitmap set later),
     * a type of a FilterSource group its group's look, any other type a plain filter that changes
     * nothing.
     */
    public static GPUImageFilter createFilter(Context context, GPUFilterType type) {
        // Null and NOFILTER both give the pass-through filter.
        if (type == null || type == GPUFilterType.NOFILTER) {
            return new GPUImageFilter();
        }
        // Blend types are recognised by name prefix, so a new BLEND_ constant needs no change
        // here.
        if (type.name().startsWith("BLEND_")) {
            return new GPUImageTwoInputFilter(type);
        }
        int group = FilterSource.groupOf(type);
        // Types in no group fall back to pass-through, so GROUP_LOOKS[0] is never used here.
        if (group <= 0) {
            return new GPUImageFilter();
        }
        // Final so the anonymous colour-matrix filter below can read it.
        final float[] look = GROUP_LOOKS[group];
        List<GPUImageFilter> filters = new ArrayList<>();
        filters.add(new GPUImageContrastFilter(look[0]));
        filters.add(new GPUImageSaturationFilter(look[1]));
        // The exposure offset repeats in threes along a run: positions 0, 1, 2 add -0.1, 0, +0.1,
        // and position 3 starts over. For example, Fade (base 0.2) at index 5 gets 5 % 3 = 2, so
        // 0.2 + 0.1 = 0.3.
        filters.add(new GPUImageExposureFilter(look[2] + 0.1f * (FilterSource.indexInGroup(type) % 3 - 1)));
        filters.add(new GPUImageFilter() {
            @Override
            protected ColorMatrix getColorMatrix() {
                ColorMatrix matrix = new ColorMatrix();
                // Scales red, green and blue; alpha keeps scale 1.
                matrix.setScale(look[3], look[4], look[5], 1f);
                return matrix;
            }
        });
        // Applied in list order: contrast, saturation, exposure, then colour scale.
        return new GPUImageFilterGroup(filters);
    }

    /**
     * A blend of bitmap over the photo in the given BLEND_* type.
     */
    public static GPUImageFilter createBlendFilter(Context context, GPUFilterType type, Bitmap bitmap) {
        GPUImageFilter filter = createFilter(context, type);
        // For a non-blend type the bitmap is ignored and the plain filter comes back.
        if (filter instanceof GPUImageTwoInputFilter) {
            ((GPUImageTwoInputFilter) filter).setBitmap(bitmap);
        }
        return filter;
    }

    /**
     * A new bitmap: src with the filter of type applied; src itself when it can't be filtered.
     */
    public static Bitmap filterBitmap(Context context, Bitmap src, GPUFilterType type) {
        return AsyncGpuFliterUtil.filter(src, createFilter(context, type));
    }

    /**
     * Filters on the calling thread and hands the result to the listener.
     */
    public static void applyFilter(Bitmap src, GPUImageFilter filter, OnPostFilteredListener listener) {
        // Blocks the calling thread until filtering ends.
        Bitmap result = AsyncGpuFliterUtil.filter(src, filter);
        if (listener != null) {
            listener.postFiltered(result);
        }
    }

    /**
     * Filters on a worker thread; the listener gets the result on the main thread.
     */
    public static void applyFilterAsync(final Bitmap src, final GPUImageFilter filter, final OnPostFilteredListener listener) {
        // Bound to the main looper, so this may be called from any thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // A new thread per call with no queue, so results of several calls may arrive in any
        // order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap result = AsyncGpuFliterUtil.filter(src, filter);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With a null listener the filter still runs and the result is dropped.
                        if (listener != null) {
                            listener.postFiltered(result);
                        }
                    }
                });
            }
        }).start();
    }
}
