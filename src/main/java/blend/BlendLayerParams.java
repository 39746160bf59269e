package blend;

import android.graphics.Bitmap;

import filtertools.FilterBitmapUtil;

import org.obvivex.instafilter.filter.gpu.GPUFilterType;
import org.obvivex.sysresource.resource.WBImageRes;

/**
 * A filter as a list item: its GPUFilterType, and for a blend the image laid over the photo. The
 * icon is the source thumbnail (or else the icon file) with the filter applied.
 */
public class BlendLayerParams extends WBImageRes {
    private GPUFilterType filterType = GPUFilterType.NOFILTER;
    private String packageName;
    private Bitmap srcBitmap;

    public void setFilterType(GPUFilterType filterType) {
        this.filterType = filterType;
    }

    /** The type's name, as the favourites list stores it. */
    public String getFilterType() {
        // NOFILTER by default; null only after setFilterType(null).
        return filterType == null ? null : filterType.name();
    }

    public GPUFilterType getParams() {
        return filterType;
    }

    public GPUFilterType getBlendMode() {
        return filterType;
    }

    /** The filter group the item belongs to. */
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /** The icon file, the third part of a favourites entry. */
    public String getFileName() {
        return getIconFileName();
    }

    /** The caller keeps the bitmap; release only forgets it. */
    public void setSrcBitmap(Bitmap srcBitmap) {
        this.srcBitmap = srcBitmap;
    }

    @Override
    public Bitmap getIconBitmap() {
        Bitmap base = srcBitmap;
        // A recycled source can't be drawn, so the icon file is decoded instead.
        if (base == null || base.isRecycled()) {
            base = super.getIconBitmap();
        }
        if (base == null) {
            return null;
        }
        Bitmap icon = FilterBitmapUtil.filterBitmap(context, base, filterType);
        // Only a bitmap decoded here is recycled; the caller's source and a bitmap the filter
        // handed back unchanged are kept.
        if (base != srcBitmap && icon != base) {
            base.recycle();
        }
        return icon;
    }

    public void release() {
        srcBitmap = null;
    }
}
