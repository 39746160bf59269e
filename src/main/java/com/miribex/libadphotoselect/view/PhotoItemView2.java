package com.miribex.libadphotoselect.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import org.obvivex.lib.bitmap.ThumbnailLoadCallback;
import org.obvivex.lib.bitmap.ThumbnailLoader;
import org.obvivex.photoselector.service.ImageMediaItem;

/**
 * One square photo cell of the house-ad gallery, showing the item's thumbnail.
 */
public class PhotoItemView2 extends ImageView {
    private ImageMediaItem item;

    public PhotoItemView2(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public ImageMediaItem getDataItem() {
        return item;
    }

    /** Shows the item at size pixels a side; maxCached bounds the shared thumbnail cache. */
    public void setDataItem(final ImageMediaItem item, int size, int maxCached) {
        this.item = item;
        // Only the height is set here; the width comes from the grid's column.
        setMinimumHeight(size);
        // Cleared first, so the cell never shows the previous photo while this one loads.
        setImageBitmap(null);
        Bitmap bitmap = ThumbnailLoader.getInstance().loadThumbnail(getContext(), item, size, maxCached, new ThumbnailLoadCallback() {
            @Override
            public void onLoaded(Bitmap bitmap, String uri) {
                // the cell may show another photo by now
                if (PhotoItemView2.this.item == item)
                    setImageBitmap(bitmap);
            }
        });
        // A bitmap returned at once is shown now; otherwise the cell waits for onLoaded.
        if (bitmap != null)
            setImageBitmap(bitmap);
    }

    public void resetView() {
        // The item check in onLoaded then drops any load still under way for this cell.
        item = null;
        setImageBitmap(null);
    }

    /** Drops the thumbnail decodes still queued for every cell. */
    public void pause() {
        // Stopping and starting again leaves the service running for the next loads.
        org.obvivex.lib.service.MediaServiceLifecycle.stop();
        org.obvivex.lib.service.MediaServiceLifecycle.start();
    }

    /** Frees the thumbnails cached for every cell. */
    public void release() {
        ThumbnailLoader.getInstance().clear();
    }
}
