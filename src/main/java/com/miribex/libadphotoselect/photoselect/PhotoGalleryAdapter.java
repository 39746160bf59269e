/*
 * Turns a list of media items into a RecyclerView grid of photo cells, with at most one ad slot
 * mixed in. The mode value picks the layout. In big-ad mode the first four photos are plain cells,
 * position 4 is a full-width block holding the ad view plus photos 4 to 7, and later cells are
 * shifted by three. In small-ad mode position 0 holds the ad and every photo moves down one.
 * getItemCount, getItemViewType and bindPhotoItem must agree on this position mapping, and photo
 * cells are tracked in a map so pauseItems and releaseItems can reach them.
 */
package com.miribex.libadphotoselect.photoselect;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.miribex.libadphotoselect.R;
import com.miribex.libadphotoselect.view.PhotoItemView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.obvivex.lib.bitmap.ThumbnailLoadCallback;
import org.obvivex.lib.bitmap.ThumbnailLoader;
import display.DensityUtil;
import org.obvivex.photoselector.service.ImageMediaItem;

public class PhotoGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Values that mode is compared against; being public and non-final, changing them changes
     * which mode number selects which layout.
     */
    public int bigAdMode = 3;
    public int smallAdMode = 2;

    public static class BigAdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout bigAdParent;
        FrameLayout adLayout;
        ImageView adPhoto1, adPhoto2, adPhoto3, adPhoto4;

        /**
         * The block spans the screen width and is two cells tall, e.g. a 1080 px screen gives
         * imagew 360 and a 1080 by 720 block.
         */
        public BigAdViewHolder(Context context, View view, int imagew) {
            super(view);
            bigAdParent = view.findViewById(R.id.big_ad_parent);
            bigAdParent.getLayoutParams().width = DensityUtil.getScreenWidth(context);
            bigAdParent.getLayoutParams().height = imagew * 2;
            adLayout = (FrameLayout) view.findViewById(R.id.fl_ad);
            adPhoto1 = view.findViewById(R.id.ad_photo1);
            adPhoto2 = view.findViewById(R.id.ad_photo2);
            adPhoto3 = view.findViewById(R.id.ad_photo3);
            adPhoto4 = view.findViewById(R.id.ad_photo4);
        }
    }

    public static class SmallAdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adContainer;

        /**
         * A square of imageSize on each side, the same size as a photo cell.
         */
        public SmallAdViewHolder(View view, int imageSize) {
            super(view);
            adContainer = view.findViewById(R.id.fl_ad_parent);
            adContainer.getLayoutParams().width = imageSize;
            adContainer.getLayoutParams().height = imageSize;
        }
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        PhotoItemView2 photoView;

        public PhotoViewHolder(View view) {
            super(view);
            // The holder's root is the item view itself, which onCreateViewHolder always creates
            // as a PhotoItemView2 for this type.
            photoView = (PhotoItemView2) view;
        }
    }

    public interface PhotoSelectListener {
        void onViewClick(View view);

        void onPhotoClick(ImageMediaItem item);
    }

    public enum ViewType {
        BANNER_AD_VIEW_TYPE,
        SMALL_AD_VIEW_TYPE,
        BIG_AD_VIEW_TYPE
    }

    private Context context;
    List<ImageMediaItem> photos;
    private PhotoSelectListener listener;

    ViewAdPhotoAd adView;
    private int imageSize = 0;
    private int mode = 1;// 3 为大广告，2 为小广告，其他为原始
    /**
     * Works as a set of every photo cell created, with each view as both key and value.
     */
    HashMap<PhotoItemView2, PhotoItemView2> itemViews = new HashMap<>();

    public PhotoGalleryAdapter(Context context, int imageSize, int mode) {
        this.context = context;
        this.imageSize = imageSize;
        // The imageSize argument is replaced here, so cells are always a third of the screen
        // width, e.g. 1080 px gives 360.
        this.imageSize = DensityUtil.getScreenWidth(context) / 3;
        this.mode = mode;
    }

    /**
     * Resets every tracked cell but calls pause on only the first one reached, and a HashMap does
     * not fix which one that is.
     */
    public void pauseItems() {
        boolean resumed = false;
        for (PhotoItemView2 item : itemViews.keySet()) {
            item.resetView();
            if (!resumed) {
                resumed = true;
                item.pause();
            }
        }
    }

    /**
     * Same pass as pauseItems but calling release on the first cell reached, then letting the ad
     * view free its bitmaps.
     */
    public void releaseItems() {
        boolean released = false;
        for (PhotoItemView2 item : itemViews.keySet()) {
            item.resetView();
            if (!released) {
                released = true;
                item.release();
            }
        }
        if (adView != null) {
            adView.recycleBitmaps();
        }
    }

    /**
     * 设置列表项的缩略图
     */
    void loadThumbnail(final ImageMediaItem item, final ImageView imageView) {
        if (item != null) {
            // The loader may hand back a ready bitmap at once; otherwise the callback sets the
            // image when loading finishes.
            Bitmap bmp = ThumbnailLoader.getInstance().loadThumbnail(context, item, imageSize, 30, new ThumbnailLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap, String uri) {
                    imageView.setImageBitmap(bitmap);
                }
            });
            // A recycled bitmap is skipped because drawing it would throw.
            if (bmp != null && !bmp.isRecycled()) {
                imageView.setImageBitmap(bmp);
            }
        }
    }

    public ViewAdPhotoAd getAdView() {
        return adView;
    }

    @Override
    public int getItemCount() {
        if (photos != null) {
            // Four plain cells, one block taking photos 4 to 7, then the rest: 10 photos give 10 -
            // 3 = 7 items, 6 photos give 5, and four or fewer give no block at all.
            if (mode == bigAdMode) {
                if (photos.size() >= 8) {
                    return photos.size() - 3;
                } else {
                    if (photos.size() <= 4) {
                        return photos.size();
                    } else {
                        return 5;
                    }
                }
            } else if (mode == smallAdMode) {
                // One extra item for the ad at position 0.
                return photos.size() + 1;
            }
            return photos.size();
        } else {
            return 0;
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Position 4 is never reached when four or fewer photos exist, so the block then simply
        // never appears.
        if (mode == bigAdMode) {
            if (position == 4) {
                return ViewType.BIG_AD_VIEW_TYPE.ordinal();
            } else {
                // Photo cells use the BANNER_AD_VIEW_TYPE ordinal, which onCreateViewHolder turns
                // into a PhotoItemView2.
                return ViewType.BANNER_AD_VIEW_TYPE.ordinal();
            }
        } else if (mode == smallAdMode) {
            if (position == 0) {
                return ViewType.SMALL_AD_VIEW_TYPE.ordinal();
            } else {
                return ViewType.BANNER_AD_VIEW_TYPE.ordinal();
            }
        } else {
            return ViewType.BANNER_AD_VIEW_TYPE.ordinal();
        }
    }

    void bindBigAd(final BigAdViewHolder bigAdViewHolder, int id) {
        // Collects photos 4 to 7 for the block's four slots: 6 photos yield items 4 and 5, and
        // four or fewer leave the list empty.
        final List<ImageMediaItem> list = new ArrayList<>();
        if (photos.size() < 8) {
            if (photos.size() <= 4) {
            } else {
                for (int i = 4; i < photos.size(); i++) {
                    list.add(photos.get(i));
                }
            }
        } else {
            for (int i = 4; i < 8; i++) {
                list.add(photos.get(i));
            }
        }
        // The ad view is attached only while the container is empty, so binding the same holder
        // again neither adds it twice nor calls bindAd again.
        if (bigAdViewHolder.adLayout.getChildCount() == 0 && adView != null) {
            bigAdViewHolder.adLayout.addView(adView);
            adView.bindAd();
            bigAdViewHolder.adLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adView.handleAdClick();
                }
            });
        }
        // Each pass fills the slot matching i; slots at or beyond the list's size are left
        // untouched.
        for (int i = 0; i < 4; i++) {
            if (i < list.size()) {
                if (i == 0) {
                    // The item is captured per slot so a click reports the photo that slot shows.
                    final ImageMediaItem item = list.get(i);
                    loadThumbnail(item, bigAdViewHolder.adPhoto1);
                    bigAdViewHolder.adPhoto1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onPhotoClick(item);
                            }
                        }
                    });
                }
                if (i == 1) {
                    final ImageMediaItem item = list.get(i);
                    loadThumbnail(item, bigAdViewHolder.adPhoto2);
                    bigAdViewHolder.adPhoto2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onPhotoClick(item);
                            }
                        }
                    });
                }
                if (i == 2) {
                    final ImageMediaItem item = list.get(i);
                    loadThumbnail(item, bigAdViewHolder.adPhoto3);
                    bigAdViewHolder.adPhoto3.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onPhotoClick(item);
                            }
                        }
                    });
                }
                if (i == 3) {
                    final ImageMediaItem item = list.get(i);
                    loadThumbnail(item, bigAdViewHolder.adPhoto4);
                    bigAdViewHolder.adPhoto4.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onPhotoClick(item);
                            }
                        }
                    });
                }
            }
        }
    }

    public void bindSmallAd(final SmallAdViewHolder smallAdViewHolder) {
        // Same one-time attach as in bindBigAd, keyed on the container having no children.
        if (smallAdViewHolder.adContainer.getChildCount() == 0 && adView != null) {
            smallAdViewHolder.adContainer.addView(adView);
            adView.bindAd();
            smallAdViewHolder.adContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    adView.handleAdClick();
                }
            });
        }
    }


    /**
     * 绑定图片列表项
     */
    void bindPhotoItem(PhotoViewHolder holder, int position) {
        // Positions 0 to 3 map straight to photos 0 to 3; position 4 is the block and binds
        // nothing here.
        if (mode == bigAdMode) {//大图模式
            if (position < 4) {
                if (position < photos.size()) {
                    holder.photoView.setDataItem(photos.get(position), imageSize, 30);
                }
            }
            // Position p maps to photo p + 3 because the block already shows photos 4 to 7, e.g.
            // with 10 photos position 6 shows photo 9; the bound matches getItemCount.
            if (position > 4) {
                if (position < photos.size() - 3) {
                    holder.photoView.setDataItem(photos.get(position + 3), imageSize, 30);
                }
            }
        } else if (mode == smallAdMode) {//小图模式
            // Position p shows photo p - 1 since position 0 holds the ad.
            if (position > 0 && position <= photos.size()) {
                holder.photoView.setDataItem(photos.get(position - 1), imageSize, 30);
            }
        } else {
            if (position < photos.size()) {
                holder.photoView.setDataItem(photos.get(position), imageSize, 30);
            }
        }
    }


    /**
     * 设置模式，3为大广告+原始，2为小广告+原始，其他为原始
     *
     * @param mode
     */
    public void setMode(int mode) {
        // Does not notify the list, so the new layout shows only once the adapter is refreshed,
        // e.g. by setPhotos.
        this.mode = mode;
    }

    public void setListener(PhotoSelectListener listener) {
        this.listener = listener;
    }

    public void setPhotos(List<ImageMediaItem> photos) {
        this.photos = photos;
        // Recomputes counts and view types for the new list and mode.
        notifyDataSetChanged();
    }

    /**
     * Stored only; the ad appears in a holder the next time one is bound.
     */
    public void setAdView(ViewAdPhotoAd adView) {
        this.adView = adView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class, which onCreateViewHolder chose from the view type.
        if (holder instanceof BigAdViewHolder) {
            bindBigAd((BigAdViewHolder) holder, position);
        } else if (holder instanceof SmallAdViewHolder) {
            bindSmallAd((SmallAdViewHolder) holder);
        } else
            bindPhotoItem((PhotoViewHolder) holder, position);
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            // Receives clicks on photo cells, since onCreateViewHolder registers this adapter as
            // their click listener.
            listener.onViewClick(view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewType.BIG_AD_VIEW_TYPE.ordinal()) {
            final View view = LayoutInflater.from(context).inflate(R.layout.photo_select_ad, parent, false);
            // Full span lets the block cross every column of a staggered grid instead of filling
            // one cell.
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.setFullSpan(true);
                if (view != null) {
                    view.setLayoutParams(layoutParams);
                }
            }
            return new BigAdViewHolder(context, view, imageSize);
        } else if (viewType == ViewType.SMALL_AD_VIEW_TYPE.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.photo_ad_parent, parent, false);
            return new SmallAdViewHolder(view, imageSize);
        } else {
            // Every created cell gets this adapter as click listener and is recorded in itemViews
            // for pauseItems and releaseItems.
            PhotoItemView2 photoItemView = new PhotoItemView2(context);
            photoItemView.setOnClickListener(this);
            if (itemViews.get(photoItemView) == null)
                itemViews.put(photoItemView, photoItemView);
            return new PhotoViewHolder(photoItemView);
        }
    }
}
