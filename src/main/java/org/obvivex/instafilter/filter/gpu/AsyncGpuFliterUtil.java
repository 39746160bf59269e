/*
 * Applies a GPU filter to a bitmap off-screen. Any two-input filter, alone or directly inside a
 * group, gets its texture rotation set first. A renderer then draws the source into a pixel buffer
 * of the same size, and the buffer is read back as the output bitmap. Renderer and buffer are
 * released after each run, and the filter too when asked. Helper methods recycle the texture
 * bitmaps that two-input filters hold.
 */
package org.obvivex.instafilter.filter.gpu;

import android.graphics.Bitmap;

import java.util.List;

import org.obvivex.instafilter.filter.gpu.core.GPUImageRenderer;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilterGroup;
import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;
import org.obvivex.instafilter.filter.gpu.util.Rotation;
import org.obvivex.instafilter.filter.gpu.util.buffer.PixelBuffer;

public class AsyncGpuFliterUtil {


    /**
     * Returns the input untouched when the filter or bitmap is null or the bitmap is recycled.
     * With isNeedDestroy true, the filter is destroyed on both the success and failure paths, so
     * it cannot be used again.
     */
    public static Bitmap filter(Bitmap bitmap, GPUImageFilter filter, boolean isNeedDestroy) {
        if (filter == null || bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }

        Bitmap result = null;
        PixelBuffer pixelBuffer = null;
        GPUImageRenderer render = null;
        try {
            filterSetRotation(filter);
            GPUImageFilter tempFiler = filter;
            // Only direct members of a group are visited, so a two-input filter nested inside a
            // deeper group does not get its rotation set here.
            if (tempFiler instanceof GPUImageFilterGroup) {
                List<GPUImageFilter> list = ((GPUImageFilterGroup) tempFiler).getFilters();
                for (int i = 0; i < list.size(); i++) {
                    GPUImageFilter item = list.get(i);
                    filterSetRotation(item);
                }
            }
            render = new GPUImageRenderer(filter);
            render.setImageBitmap(bitmap, false);
            render.setRotation(Rotation.NORMAL, false, true);
            // The buffer takes the source's width and height, so the bitmap read back has the same
            // size as the input.
            pixelBuffer = new PixelBuffer(bitmap.getWidth(), bitmap.getHeight());
            pixelBuffer.setRenderer(render);
            result = pixelBuffer.getBitmap();

            render.deleteImage();
            pixelBuffer.destroy();
            if (isNeedDestroy) {
                // renderer and buffer are already released, so a failure below must not release them again
                render = null;
                pixelBuffer = null;
                filter.destroy();
            }
            return result;

        } catch (Exception e) {
                // Cleanup errors are swallowed. If the output was already read, for example when
                // deleteImage fails after getBitmap succeeded, the filtered result is still
                // returned instead of the input.
                try {
                    if (isNeedDestroy) {
                        filter.destroy();
                    }
                    if (render != null) {
                        render.deleteImage();
                    }
                    if (pixelBuffer != null) {
                        pixelBuffer.destroy();
                    }

                    if (result != null) {
                        return result;
                    } else {
                        return bitmap;
                    }
                } catch (Throwable throwable) {
                    return bitmap;
                }
        } catch (Throwable tr) {

            try {
                if (isNeedDestroy) {
                    filter.destroy();
                }
                if (render != null) {
                    render.deleteImage();
                }
                if (pixelBuffer != null) {
                    pixelBuffer.destroy();
                }

            } catch (Throwable tr1) {

            }

        }
        if (result != null) {
            return result;
        } else {
            return bitmap;
        }

    }

    /**
     * Filters that take one input are left as they are.
     */
    public static void filterSetRotation(GPUImageFilter filter) {
        if (filter instanceof GPUImageTwoInputFilter) {
            ((GPUImageTwoInputFilter) filter).setRotation(Rotation.NORMAL, false, true);
        }
    }

    /**
     * Defaults to recycling the texture bitmaps.
     */
    public static void recycleTexture(GPUImageFilter filter) {
        recycleTexture(filter, true);
    }
    /**
     * In a group, the scan stops at the first two-input member whose texture is null or already
     * recycled, so later members keep theirs. With recycleBitmap false, nothing is recycled.
     */
    public static void recycleTexture(GPUImageFilter filter, boolean recycleBitmap) {

        if(filter instanceof GPUImageFilterGroup){
            List<GPUImageFilter> list= ((GPUImageFilterGroup) filter).getFilters();
            for(GPUImageFilter item : list){
                if (item instanceof GPUImageTwoInputFilter) {
                    Bitmap bitmap = ((GPUImageTwoInputFilter) item).getTextureBitmap();
                    if (recycleBitmap && bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }else{
                        return;
                    }
                }
            }

        }else if (filter instanceof GPUImageTwoInputFilter) {
            Bitmap bitmap = ((GPUImageTwoInputFilter) filter).getTextureBitmap();
            if (recycleBitmap && bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
    public static Bitmap filter(Bitmap bitmap, GPUImageFilter filter) {
        if (filter == null || bitmap == null || bitmap.isRecycled()) {
            return bitmap;
        }
        // Always destroys the filter after use.
        return filter(bitmap, filter, true);
    }
}
