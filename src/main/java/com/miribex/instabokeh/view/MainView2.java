/*
 * Shows a picture through a GPU image view with contrast, saturation and exposure filters and an
 * optional light-overlay blend, and renders the same chain offscreen for export. initGpuView must
 * run first: it adds the GPU view and the starting filter group that the setters cast and edit in
 * place. setLight loads the light bitmap, applies the stored flips and rotations, and rebuilds the
 * group with a new blend filter at the end, while setFilter swaps the displayed image for a
 * filtered copy of the picture. Fields keep the bitmaps and settings so restoreState can replay
 * them onto a new GPU view.
 */
package com.miribex.instabokeh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.miribex.instabokeh.R;
import com.miribex.instabokeh.resource.LightRes;

import java.util.LinkedList;
import java.util.List;

import org.obvivex.instafilter.filter.OnPostFilteredListener;
import org.obvivex.instafilter.filter.gpu.GPUImageView;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageContrastFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageExposureFilter;
import org.obvivex.instafilter.filter.gpu.adjust.GPUImageSaturationFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;
import org.obvivex.instafilter.filter.gpu.father.GPUImageFilterGroup;
import org.obvivex.instafilter.filter.gpu.father.GPUImageTwoInputFilter;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;

import filtertools.FilterBitmapUtil;
import filtertools.FilterValueMapper;

import blend.BlendLayerParams;

public class MainView2 extends FrameLayout {
    /**
     * Raw slider values, stored as given; FilterValueMapper turns them into filter amounts when
     * they are applied, and restoreState replays them.
     */
    public int contrast = 50;
    public int saturation = 50;
    public int exposure = 50;
    LightRes lightRes;
    /**
     * Light opacity on a 0..255 scale; lightMix holds the same value divided by 255, the fraction
     * passed to the group's setMix.
     */
    int lightAlpha = 255;
    private float lightMix;
    private GPUImageView gpuView;
    /**
     * Filters behind the current GPU group: the adjustment filters, followed by the blend filter
     * that setLight appends.
     */
    private List<org.obvivex.instafilter.filter.gpu.father.GPUImageFilter> filters;
    private BlendLayerParams lightConfig;
    private BlendLayerParams filterConfig;
    private boolean flipHorizontal = false;
    private boolean flipVertical = false;
    /**
     * Degrees; the clockwise value cycles 0, 90, 180, 270, 0 and the counter-clockwise one 0, -90,
     * -180, -270, 0, because Java's % keeps the sign of the left operand.
     */
    private int rotationClockwise = 0;
    private int rotationCounterClockwise = 0;
    /**
     * The source picture, the transformed light overlay, and a filtered copy of the picture that
     * replaces it as the export source when present.
     */
    private Bitmap pictureBitmap;
    private Bitmap lightBitmap;
    private Bitmap filteredBitmap;

    public MainView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
        inflater.inflate(R.layout.view_main2, this, true);
    }

    public void recycleLightBitmap() {
        if (this.lightBitmap != null && !this.lightBitmap.isRecycled()) {
            this.lightBitmap.recycle();
        }
        this.lightBitmap = null;
    }

    public void removeGpuView() {
        if (this.gpuView != null) {
            removeView(this.gpuView);
        }
        this.gpuView = null;
    }

    /**
     * Detaches the GPU view and recycles the light and filtered bitmaps; the picture reference is
     * only dropped, not recycled.
     */
    public void clearBitmaps() {
        removeGpuView();
        this.pictureBitmap = null;
        if (this.lightBitmap != null && !this.lightBitmap.isRecycled()) {
            this.lightBitmap.recycle();
        }
        this.lightBitmap = null;
        if (this.filteredBitmap != null && !this.filteredBitmap.isRecycled()) {
            this.filteredBitmap.recycle();
        }
        this.filteredBitmap = null;
    }

    public void toggleFlipHorizontal() {
        this.flipHorizontal = !this.flipHorizontal;
        // The light is reloaded so the new flip applies to a fresh copy of its bitmap; with no
        // light the flag waits for the next setLight. The rotate methods below work the same way.
        if (this.lightRes != null) {
            setLight(this.lightRes, "");
        }
    }

    public void toggleFlipVertical() {
        this.flipVertical = !this.flipVertical;
        if (this.lightRes != null) {
            setLight(this.lightRes, "");
        }
    }

    /**
     * Needs initGpuView first, since the current GPU filter is cast to a group. Each contrast
     * filter in it is updated in place and a render is requested, without rebuilding the group;
     * setExposure and setSaturation follow the same pattern.
     */
    public void setContrast(int value) {
        this.contrast = value;
        float contrastVlaue = FilterValueMapper.toContrast(value);
        GPUImageFilterGroup group = (GPUImageFilterGroup) this.gpuView.getFilter();
        for (GPUImageFilter gpuImageFilter : group.getFilters()) {
            if (gpuImageFilter instanceof GPUImageContrastFilter) {
                ((GPUImageContrastFilter) gpuImageFilter).setContrast(contrastVlaue);
            }
        }
        this.gpuView.requestRender();
    }

    public void setExposure(int value) {
        this.exposure = value;
        float exposureVlaue = FilterValueMapper.toExposure(value);
        GPUImageFilterGroup group = (GPUImageFilterGroup) this.gpuView.getFilter();
        for (GPUImageFilter gpuImageFilter : group.getFilters()) {
            if (gpuImageFilter instanceof GPUImageExposureFilter) {
                ((GPUImageExposureFilter) gpuImageFilter).setExposure(exposureVlaue);
            }
        }
        this.gpuView.requestRender();
    }

    /**
     * The filter always runs on the original picture, not an earlier filtered result, so filters
     * do not stack. A null config is stored but leaves the filtered bitmap and the shown image
     * unchanged.
     */
    public void setFilter(BlendLayerParams filterConfig) {
        this.filterConfig = filterConfig;
        if (this.filterConfig != null) {
            // The old copy is recycled unless it is the picture itself, which is still needed as
            // the source below.
            if (this.filteredBitmap != null && this.filteredBitmap != this.pictureBitmap && !this.filteredBitmap.isRecycled()) {
                this.filteredBitmap.recycle();
            }
            this.filteredBitmap = null;
            Bitmap filteredBitmap = FilterBitmapUtil.filterBitmap(getContext(), this.pictureBitmap, this.filterConfig.getParams());
            this.filteredBitmap = filteredBitmap;
            this.gpuView.setImage(filteredBitmap);
        }
    }

    /**
     * Does nothing without a GPU view or with a null resource. The old light bitmap is recycled
     * before loading, so after a failed load it stays null and export takes the path without
     * light.
     */
    public void setLight(WBRes res, String msg) {
        if (this.gpuView == null) {
            return;
        }
        if (res != null) {
            final LightRes light = (LightRes) res;
            this.lightRes = light;
            this.lightConfig = LightRes.toFilterParams(getContext(), light);
            if (this.lightBitmap != null && !this.lightBitmap.isRecycled()) {
                this.lightBitmap.recycle();
                this.lightBitmap = null;
            }
            this.lightRes.getImageBitmap(getContext(), new WBImageRes.ImageLoadListener() {
                @Override
                public void onImageLoaded(Bitmap b) {
                    if (b == null) {
                        return;
                    }
                    Bitmap lightResultBitmap = b;
                    MainView2.this.lightBitmap = b;
                    // Transforms run in a fixed order (horizontal flip, vertical flip, clockwise,
                    // counter-clockwise), each on the previous result. Each step recycles its
                    // input unless createBitmap returned the same object, and lightBitmap always
                    // points to the newest copy. With clockwise 90 and counter-clockwise -90 both
                    // rotations run and cancel out.
                    if (MainView2.this.flipHorizontal) {
                        Matrix matrix = new Matrix();
                        matrix.postScale(-1.0f, 1.0f);
                        Bitmap bHorizontal = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false);
                        if (b != bHorizontal && !b.isRecycled()) {
                            b.recycle();
                        }
                        MainView2.this.lightBitmap = bHorizontal;
                        lightResultBitmap = bHorizontal;
                    }
                    if (MainView2.this.flipVertical) {
                        Matrix matrix2 = new Matrix();
                        matrix2.postScale(1.0f, -1.0f);
                        Bitmap bVertical = Bitmap.createBitmap(lightResultBitmap, 0, 0, lightResultBitmap.getWidth(), lightResultBitmap.getHeight(), matrix2, false);
                        if (lightResultBitmap != bVertical && !lightResultBitmap.isRecycled()) {
                            lightResultBitmap.recycle();
                        }
                        MainView2.this.lightBitmap = bVertical;
                        lightResultBitmap = bVertical;
                    }
                    if (MainView2.this.rotationClockwise != 0) {
                        Matrix matrix3 = new Matrix();
                        matrix3.postRotate(MainView2.this.rotationClockwise);
                        Bitmap bRotated = Bitmap.createBitmap(lightResultBitmap, 0, 0, lightResultBitmap.getWidth(), lightResultBitmap.getHeight(), matrix3, false);
                        if (lightResultBitmap != bRotated && !lightResultBitmap.isRecycled()) {
                            lightResultBitmap.recycle();
                        }
                        MainView2.this.lightBitmap = bRotated;
                        lightResultBitmap = bRotated;
                    }
                    if (MainView2.this.rotationCounterClockwise != 0) {
                        Matrix matrix4 = new Matrix();
                        matrix4.postRotate(MainView2.this.rotationCounterClockwise);
                        Bitmap bRotated = Bitmap.createBitmap(lightResultBitmap, 0, 0, lightResultBitmap.getWidth(), lightResultBitmap.getHeight(), matrix4, false);
                        if (lightResultBitmap != bRotated && !lightResultBitmap.isRecycled()) {
                            lightResultBitmap.recycle();
                        }
                        MainView2.this.lightBitmap = bRotated;
                        lightResultBitmap = bRotated;
                    }
                    // Drop the previous light blend, keep the adjustment filters
                    List<GPUImageFilter> list = new LinkedList<>();
                    for (GPUImageFilter gpuImageFilter : MainView2.this.filters) {
                        if (!(gpuImageFilter instanceof GPUImageTwoInputFilter)) {
                            list.add(gpuImageFilter);
                        }
                    }
                    // Built from the transformed light bitmap and appended last, after the
                    // adjustment filters.
                    GPUImageFilter filter = FilterBitmapUtil.createBlendFilter(MainView2.this.getContext(), MainView2.this.lightConfig.getParams(), lightResultBitmap);
                    MainView2.this.lightAlpha = light.getOpacity();
                    // Opacity becomes the group mix, e.g. 255 gives 1.0 and 128 about 0.502;
                    // lightAlpha is reset to the resource opacity here.
                    MainView2.this.lightMix = ((float) light.getOpacity()) / 255.0f;
                    list.add(filter);
                    GPUImageFilterGroup group = new GPUImageFilterGroup(list);
                    group.setMix(MainView2.this.lightMix);
                    // The GPU view may have been removed while the image loaded; then the new
                    // group is dropped and filters keeps its old list.
                    if (MainView2.this.gpuView != null) {
                        MainView2.this.gpuView.setFilter(group);
                        MainView2.this.filters = list;
                        MainView2.this.gpuView.requestRender();
                    }
                }

                @Override
                public void onImageLoadFailed() {
                }
            });
        }
    }

    /**
     * The alpha is always stored, but the mix only changes when a picture, a light bitmap and the
     * GPU view are all present; otherwise lightMix keeps its old value.
     */
    public void setLightAlpha(int alpha) {
        this.lightAlpha = alpha;
        if (this.pictureBitmap != null && this.lightBitmap != null && this.gpuView != null) {
            this.lightMix = alpha / 255.0f;
            this.gpuView.getFilter().setMix(this.lightMix);
            this.gpuView.requestRender();
        }
    }

    /**
     * Takes over the new bitmap and recycles the previous one unless the same object is passed
     * again; the current filter config is not re-run on it.
     */
    public void setPictureImageBitmap(Bitmap b) {
        if (this.pictureBitmap != null && this.pictureBitmap != b && !this.pictureBitmap.isRecycled()) {
            this.pictureBitmap.recycle();
        }
        this.pictureBitmap = b;
        if (this.gpuView != null) {
            this.gpuView.setImage(b);
        }
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
        float saturationValue = FilterValueMapper.toSaturation(saturation);
        GPUImageFilterGroup group = (GPUImageFilterGroup) this.gpuView.getFilter();
        for (GPUImageFilter gpuImageFilter : group.getFilters()) {
            if (gpuImageFilter instanceof GPUImageSaturationFilter) {
                ((GPUImageSaturationFilter) gpuImageFilter).setSaturation(saturationValue);
            }
        }
        this.gpuView.requestRender();
    }

    public void rotateClockwise() {
        this.rotationClockwise = (this.rotationClockwise + 90) % 360;
        if (this.lightRes != null) {
            setLight(this.lightRes, "");
        }
    }

    public void rotateCounterClockwise() {
        this.rotationCounterClockwise = (this.rotationCounterClockwise - 90) % 360;
        if (this.lightRes != null) {
            setLight(this.lightRes, "");
        }
    }

    /**
     * Pauses the GPU view and starts the offscreen render 50 ms later through a Handler on the
     * calling thread. The source is filteredBitmap when present, otherwise the picture, and
     * applyFilterAsync hands the result to the callback.
     */
    public void exportBitmap(final ExportCallback callback) {
        this.gpuView.onPause();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Without a loaded light there is nothing to blend, so only the adjustment filters
                // are applied to the filtered picture, or the raw picture.
                if (MainView2.this.lightConfig == null || MainView2.this.lightBitmap == null || MainView2.this.lightBitmap.isRecycled()) {
                    Bitmap firstBitmap = MainView2.this.pictureBitmap;
                    if (MainView2.this.filteredBitmap != null) {
                        firstBitmap = MainView2.this.filteredBitmap;
                    }
                    List<GPUImageFilter> adjustList = new LinkedList<>();
                    for (GPUImageFilter gpuImageFilter : MainView2.this.filters) {
                        if (!(gpuImageFilter instanceof GPUImageTwoInputFilter)) {
                            adjustList.add(gpuImageFilter);
                        }
                    }
                    FilterBitmapUtil.applyFilterAsync(firstBitmap, new GPUImageFilterGroup(adjustList), new OnPostFilteredListener() {
                        @Override
                        public void postFiltered(Bitmap resultbmp) {
                            callback.onExported(resultbmp);
                        }
                    });
                    return;
                }
                // A fresh blend filter and group are built here instead of reusing the view's
                // group, sharing the same adjustment filter objects and the current lightMix.
                List<GPUImageFilter> list = new LinkedList<>();
                for (GPUImageFilter gpuImageFilter : MainView2.this.filters) {
                    if (!(gpuImageFilter instanceof GPUImageTwoInputFilter)) {
                        list.add(gpuImageFilter);
                    }
                }
                GPUImageFilter filter = FilterBitmapUtil.createBlendFilter(MainView2.this.getContext(), MainView2.this.lightConfig.getParams(), MainView2.this.lightBitmap);
                list.add(filter);
                GPUImageFilterGroup group = new GPUImageFilterGroup(list);
                group.setMix(MainView2.this.lightMix);
                Bitmap firstBitmap2 = MainView2.this.pictureBitmap;
                if (MainView2.this.filteredBitmap != null) {
                    firstBitmap2 = MainView2.this.filteredBitmap;
                }
                FilterBitmapUtil.applyFilterAsync(firstBitmap2, group, new OnPostFilteredListener() {
                    @Override
                    public void postFiltered(Bitmap resultbmp) {
                        callback.onExported(resultbmp);
                    }
                });
            }
        }, 50L);
    }

    /**
     * Must run before any setter or restoreState. The view fills this layout (-1 is MATCH_PARENT,
     * 17 is Gravity.CENTER), and the first group holds contrast 1, saturation 1 and exposure 0
     * with no light blend.
     */
    public void initGpuView() {
        this.gpuView = new GPUImageView(getContext());
        LayoutParams flp = new LayoutParams(-1, -1);
        flp.gravity = 17;
        addView(this.gpuView, flp);
        this.filters = new LinkedList<>();
        this.filters.add(new GPUImageContrastFilter(1.0f));
        this.filters.add(new GPUImageSaturationFilter(1.0f));
        this.filters.add(new GPUImageExposureFilter(0.0f));
        GPUImageFilterGroup firstGroup = new GPUImageFilterGroup(this.filters);
        this.gpuView.setFilter(firstGroup);
    }

    public void restoreState() {
        if (this.pictureBitmap != null) {
            this.gpuView.setImage(this.pictureBitmap);
        }
        // Captured before setLight, whose load callback overwrites lightAlpha with the resource
        // opacity, so the user's alpha is put back last.
        int alpha = this.lightAlpha;
        if (this.lightRes != null) {
            setLight(this.lightRes, "");
        }
        // Replaces the picture just shown with its filtered copy when a filter was chosen.
        if (this.filterConfig != null) {
            setFilter(this.filterConfig);
        }
        // the new GPU view starts neutral, so the adjust values are put back
        setContrast(this.contrast);
        setSaturation(this.saturation);
        setExposure(this.exposure);
        setLightAlpha(alpha);
    }

    /**
     * Only clears the flags; the loaded light keeps its transforms until setLight runs again.
     */
    public void resetTransforms() {
        this.flipHorizontal = false;
        this.flipVertical = false;
        this.rotationClockwise = 0;
        this.rotationCounterClockwise = 0;
    }

    public interface ExportCallback {
        void onExported(Bitmap bitmap);
    }
}
