package org.obvivex.photoselector.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.photoselector.service.ImageMediaItem;

import display.DensityUtil;

/**
 * Strip of the photos picked so far, in pick order; tapping a thumbnail takes it out again.
 * Confirming hands the picks on to the listener.
 */
public class PhotoChooseBarView extends HorizontalScrollView {

    /** The pickers name the same events differently; each name defaults to doing nothing. */
    public interface OnChooseClickListener {
        /** A thumbnail was tapped and taken out of the strip. */
        default void onSelectionChanged(ImageMediaItem item) {
        }

        /** Confirmed: the picked Uris and items, in pick order. */
        default void onListUpdated(List listItems, List titles) {
        }

        /**
         * Called first on confirm, with the same list onPhotosConfirmed gets.
         */
        default void onPhotosChosen(List<Uri> uris) {
        }

        default void onPhotosConfirmed(List<Uri> uris, List<ImageMediaItem> items) {
        }
    }

    /**
     * Kept index for index with the strip's children; removeItem relies on that to drop the
     * matching thumbnail.
     */
    private final List<ImageMediaItem> items = new ArrayList<>();
    private final LinearLayout strip;
    private OnChooseClickListener listener;

    public PhotoChooseBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
    }

    public void setOnChooseClickListener(OnChooseClickListener listener) {
        this.listener = listener;
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * A copy, so callers cannot change the picks.
     */
    public List<ImageMediaItem> getMediaItem() {
        return new ArrayList<>(items);
    }

    public List<Uri> getChoosedUris() {
        List<Uri> uris = new ArrayList<>();
        // Only the image Uri is read here, so an item without one adds null.
        for (ImageMediaItem item : items)
            uris.add(item.getImageUri());
        return uris;
    }

    /**
     * Does not check for duplicates; toggleItem keeps each item once by equals.
     */
    public void addItem(final ImageMediaItem item) {
        items.add(item);
        // Thumbnails are 60 dp squares, cropped to fill.
        int size = DensityUtil.dip2px(getContext(), 60);
        ImageView thumb = new ImageView(getContext());
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setTag(item);
        thumb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeItem(item);
                // Called after removal, so the listener already sees the reduced count.
                if (listener != null)
                    listener.onSelectionChanged(item);
            }
        });
        strip.addView(thumb, new LinearLayout.LayoutParams(size, size));
        Glide.with(getContext()).load(item.getImageUri()).into(thumb);
    }

    /** Takes the item out when it is in the strip, else adds it. */
    public void toggleItem(ImageMediaItem item) {
        if (items.contains(item))
            removeItem(item);
        else
            addItem(item);
    }

    private void removeItem(ImageMediaItem item) {
        int index = items.indexOf(item);
        if (index < 0)
            return;
        items.remove(index);
        strip.removeViewAt(index);
    }

    public void clearItems() {
        items.clear();
        strip.removeAllViews();
    }

    public void confirmSelection() {
        // Without a listener nothing is reported.
        if (listener == null)
            return;
        List<Uri> uris = getChoosedUris();
        // All three get the same uris list, in this order, so a listener that changes it changes
        // what the later ones see. The items are copied afresh for each.
        listener.onPhotosChosen(uris);
        listener.onPhotosConfirmed(uris, getMediaItem());
        listener.onListUpdated(uris, getMediaItem());
    }

    public void release() {
        clearItems();
        // Dropped so no callbacks follow release.
        listener = null;
    }
}
