/*
 * Renders one advertisement inside a photo gallery as a banner, small or big tile, chosen by the
 * ViewType passed to the constructor, which also selects the inflated layout. Callers set the ad
 * content, the column count and a listener, then call bindAd. bindAd toggles child visibility per
 * type, loads each image from a cache-directory file or asks AdSdkManager to fetch it and decodes
 * the file again in the callback, sends a show stat and reports onAdShown. The bitmaps are kept in
 * fields so recycleBitmaps can free them, and the image file name and target size are fields
 * because the load callbacks read them when they fire. handleAdClick sends a click stat, opens the
 * ad target and reports onAdClicked.
 */
package com.miribex.libadphotoselect.photoselect;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miribex.libadphotoselect.R;
import com.miribex.libadphotoselect.photoselect.PhotoGalleryAdapter.ViewType;

import display.DensityUtil;

import java.util.Map;

public class ViewAdPhotoAd extends RelativeLayout {


    private Context context;
    private ImageView iconImage;
    private RelativeLayout contentLayout;
    private ImageView bannerImage;
    private TextView adTitleView;
    private TextView adDescView;
    private Button installButton;
    private ImageView bigAdImage;
    private ImageView adIconMark;
    private PhotoAdObject photoAdContent;
    private int photoColumn;
    private OnGalleryPhotoAdListener listener;
    /**
     * Decoded bitmaps are kept so recycleBitmaps can free them. scaledBitmap is shared by the
     * big-image and icon paths, so only the one scaled last stays referenced here.
     */
    private Bitmap bigBitmap, scaledBitmap, iconBitmap, bannerBitmap;
    /**
     * The constructor always replaces this default. initViews and bindAd both branch on it, and
     * initViews handles any value other than BANNER or SMALL as the big layout.
     */
    private PhotoGalleryAdapter.ViewType viewType = PhotoGalleryAdapter.ViewType.BANNER_AD_VIEW_TYPE;
    /**
     * Kept as a field rather than a local so the asynchronous onLoadSuccess callback scales the
     * fetched image to the size computed in bindAd.
     */
    private int targetSize;
    /**
     * Holds the last path segment of the most recently processed URL. Load callbacks read it when
     * they run, not when they were created, so they use whatever name bindAd stored last.
     */
    private String imageFileName;

    public ViewAdPhotoAd(Context context, PhotoGalleryAdapter.ViewType viewType) {
        super(context);
        this.context = context;
        // Assigned before initViews because the layout chosen there depends on it.
        this.viewType = viewType;
        initViews();

    }

    // On OutOfMemoryError, retry decoding at half size
    private Bitmap loadBitmapFile(String path) {
        Bitmap bitmap = null;
        try {
            // decodeFile returns null when the file is absent or cannot be decoded, and callers
            // treat that as not cached and start a network load.
            bitmap = BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            // This catch takes only Exception, so a second OutOfMemoryError, being an Error, is
            // not caught here and leaves the method.
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // A sample size of 2 halves each dimension, so a 2000x1000 image decodes as
                // 1000x500, about a quarter of the memory.
                opts.inSampleSize = 2;
                bitmap = BitmapFactory.decodeFile(path, opts);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * The three layouts are looked up with the same ids below; any id absent from the chosen
     * layout yields null from findViewById.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == ViewType.BANNER_AD_VIEW_TYPE) {
            inflater.inflate(R.layout.view_ad_photo_banner, this, true);
        } else if (viewType == ViewType.SMALL_AD_VIEW_TYPE) {
            inflater.inflate(R.layout.view_ad_photo_small, this, true);
        } else {
            inflater.inflate(R.layout.view_ad_photo_big, this, true);
        }
        bigAdImage = (ImageView) findViewById(R.id.big_ad);
        iconImage = (ImageView) findViewById(R.id.icon_ad);
        adTitleView = (TextView) findViewById(R.id.ad_title);
        adDescView = (TextView) findViewById(R.id.ad_des);
        installButton = (Button) findViewById(R.id.install);
        bannerImage = (ImageView) findViewById(R.id.bg);
        contentLayout = (RelativeLayout) findViewById(R.id.content);

        adIconMark = (ImageView) findViewById(R.id.icon_adicon);
        // adIconMark is dereferenced at once, so every layout must contain icon_adicon. The mark
        // stays hidden until bindAd or setbannerImageView shows it.
        adIconMark.setVisibility(GONE);
    }

    /**
     * Each axis is scaled on its own, so the aspect ratio is not kept: a 200x100 bitmap asked for
     * 100x100 gets factors 0.5 and 1.0. A null or recycled input returns null.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null || bitmap.isRecycled()) return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / w;
        float scaleHeight = ((float) newHeight) / h;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // createBitmap may return the source itself when nothing changes. Callers therefore
        // compare the result with the input before recycling the input.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        return bitmap;
    }

    /**
     * Must run after setPhotoAdContent and, for small and big types, after setPhotoColumn. With
     * null content it does nothing, and every exception is printed rather than thrown.
     */
    public void bindAd() {
        try {
            if (photoAdContent != null) {
                // Each type fixes which children are shown. The later branches test visibility,
                // not the type, so these toggles decide which images get loaded.
                if (viewType == ViewType.BANNER_AD_VIEW_TYPE) {
                    bigAdImage.setVisibility(GONE);
                    iconImage.setVisibility(VISIBLE);
                    adDescView.setVisibility(VISIBLE);
                    installButton.setVisibility(VISIBLE);
                    bannerImage.setVisibility(VISIBLE);
                }
                if (viewType == ViewType.SMALL_AD_VIEW_TYPE) {
                    bigAdImage.setVisibility(VISIBLE);
                    iconImage.setVisibility(GONE);
                    adDescView.setVisibility(GONE);
                    installButton.setVisibility(GONE);
                    bannerImage.setVisibility(GONE);
                }
                if (viewType == ViewType.BIG_AD_VIEW_TYPE) {
                    bigAdImage.setVisibility(VISIBLE);
                    iconImage.setVisibility(GONE);
                    adDescView.setVisibility(VISIBLE);
                    installButton.setVisibility(GONE);
                    bannerImage.setVisibility(GONE);
                }
                // Only the banner type reaches here. The content layout is hidden first and shown
                // again only by onLoadFailed, or by setbannerImageView when no usable bitmap
                // exists. So on the synchronous path the content block below is skipped for
                // banners.
                if (bannerImage.getVisibility() == VISIBLE) {
                    contentLayout.setVisibility(GONE);
                    String url = photoAdContent.getBannerImageUrl();
                    if (url != null && !url.isEmpty()) {
                        try {
                            url.replace("\\", "");
                            // The cache file name is the last path segment passed through
                            // getFileName; a URL ending in /ads/b.jpg yields b.jpg. A URL made
                            // only of slashes splits into an empty array, and the whole URL stays
                            // the name.
                            String[] paths = url.split("/");
                            imageFileName = url;
                            if (paths != null && paths.length > 0) {
                                imageFileName = paths[paths.length - 1];
                            }
                            String path = context.getCacheDir() + "/.picsjoin/" + photoAdContent.getFileName(imageFileName);
                            bannerBitmap = loadBitmapFile(path);
                            // A cached, decodable file is shown at once. Otherwise the image is
                            // fetched, and on success the same cache path is decoded again.
                            if (bannerBitmap != null && !bannerBitmap.isRecycled()) {
                                setbannerImageView();
                            } else {
                                AdSdkManager.getInstance().loadImage(context, photoAdContent.getBannerImageUrl().replace("\\", ""), photoAdContent.getAdId(), new ImageLoadCallback() {
                                    @Override
                                    public void onLoadFailed() {
                                        // Without a banner image, the text content is filled in
                                        // and shown instead, because the synchronous pass left it
                                        // hidden.
                                        bannerImage.setVisibility(GONE);
                                        adTitleView.setText(photoAdContent.getAdTitle());
                                        adDescView.setText(photoAdContent.getAdBody());
                                        installButton.setText(photoAdContent.getCallAction());
                                        contentLayout.setVisibility(VISIBLE);
                                    }

                                    @Override
                                    public void onLoadSuccess() {
                                        String path2 = context.getCacheDir() + "/.picsjoin/" + photoAdContent.getFileName(imageFileName);
                                        bannerBitmap = loadBitmapFile(path2);
                                        // setbannerImageView copes with a null decode by falling
                                        // back to the text content.
                                        setbannerImageView();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (contentLayout.getVisibility() == VISIBLE) {
                    adTitleView.setText(photoAdContent.getAdTitle());
                    if (bigAdImage.getVisibility() == VISIBLE) {
                        String url = photoAdContent.getImageUrl();
                        if (url != null && !url.isEmpty()) {
                            url.replace("\\", "");
                            String[] paths = url.split("/");
                            imageFileName = url;
                            if (paths != null && paths.length > 0) {
                                imageFileName = paths[paths.length - 1];
                            }
                            // Small tiles take one column width and big tiles two. With a
                            // 1080-pixel screen and 3 columns, small gets 1080/3 = 360 and big
                            // gets 360*2 = 720. The integer division happens before doubling, and
                            // a photoColumn of 0 throws ArithmeticException, which the catch at
                            // the end of bindAd takes.
                            targetSize = 0;
                            if (viewType == ViewType.SMALL_AD_VIEW_TYPE) {
                                targetSize = DensityUtil.getScreenWidth(context) / photoColumn;
                            } else {
                                targetSize = DensityUtil.getScreenWidth(context) / photoColumn * 2;
                            }
                            String path = context.getCacheDir() + "/.picsjoin/" + photoAdContent.getFileName(imageFileName);
                            bigBitmap = loadBitmapFile(path);
                            if (bigBitmap != null && !bigBitmap.isRecycled()) {
                                scaledBitmap = scaleBitmap(bigBitmap, targetSize, targetSize);
                                // The original is recycled only when scaling produced a separate
                                // bitmap. Recycling a bitmap that is also the scaled result would
                                // leave the view drawing a recycled bitmap.
                                if (scaledBitmap != null && !scaledBitmap.isRecycled() && scaledBitmap != bigBitmap) {
                                    bigBitmap.recycle();
                                }
                                bigAdImage.setImageBitmap(scaledBitmap);
                            } else {
                                // A placeholder is shown while the fetch runs, and a failed fetch
                                // leaves it in place.
                                bigAdImage.setImageResource(R.drawable.photo_ad_img_default1);
                                AdSdkManager.getInstance().loadImage(context, photoAdContent.getImageUrl().replace("\\", ""), photoAdContent.getAdId(), new ImageLoadCallback() {
                                    @Override
                                    public void onLoadFailed() {

                                    }

                                    @Override
                                    public void onLoadSuccess() {
                                        String path2 = context.getCacheDir() + "/.picsjoin/" + photoAdContent.getFileName(imageFileName);
                                        bigBitmap = loadBitmapFile(path2);
                                        if (bigBitmap != null && !bigBitmap.isRecycled()) {
                                            scaledBitmap = scaleBitmap(bigBitmap, targetSize, targetSize);
                                            if (scaledBitmap != null && !scaledBitmap.isRecycled() && scaledBitmap != bigBitmap) {
                                                bigBitmap.recycle();
                                            }
                                            bigAdImage.setImageBitmap(scaledBitmap);
                                        }
                                    }
                                });
                            }
                        }
                    }
                    if (iconImage.getVisibility() == VISIBLE) {
                        String url = photoAdContent.getIconUrl();
                        if (url != null && !url.isEmpty()) {
                            url.replace("\\", "");
                            String[] paths = url.split("/");
                            imageFileName = url;
                            if (paths != null && paths.length > 0) {
                                imageFileName = paths[paths.length - 1];
                            }
                            String path = context.getCacheDir() + "/.picsjoin/" + photoAdContent.getFileName(imageFileName);
                            iconBitmap = loadBitmapFile(path);
                            if (iconBitmap != null && !iconBitmap.isRecycled()) {
                                // Icons are scaled to a fixed 100x100 pixels, independent of
                                // screen width and column count.
                                scaledBitmap = scaleBitmap(iconBitmap, 100, 100);
                                if (scaledBitmap != null && !scaledBitmap.isRecycled() && scaledBitmap != iconBitmap) {
                                    iconBitmap.recycle();
                                }
                                bigAdImage.setImageBitmap(scaledBitmap);
                            } else {
                                bigAdImage.setImageResource(R.drawable.photo_ad_img_default1);
                                AdSdkManager.getInstance().loadImage(context, photoAdContent.getIconUrl().replace("\\", ""), photoAdContent.getAdId(), new ImageLoadCallback() {
                                    @Override
                                    public void onLoadFailed() {

                                    }

                                    @Override
                                    public void onLoadSuccess() {
                                        String path2 = context.getCacheDir() + "/.picsjoin/" + photoAdContent.getFileName(imageFileName);
                                        iconBitmap = loadBitmapFile(path2);
                                        if (iconBitmap != null && !iconBitmap.isRecycled()) {
                                            scaledBitmap = scaleBitmap(iconBitmap, 100, 100);
                                            if (scaledBitmap != null && !scaledBitmap.isRecycled() && scaledBitmap != iconBitmap) {
                                                iconBitmap.recycle();
                                            }
                                            bigAdImage.setImageBitmap(scaledBitmap);
                                        }
                                    }
                                });
                            }
                        }
                    }
                    // The click listener is attached only when the install button is visible at
                    // this point.
                    if (installButton.getVisibility() == VISIBLE) {
                        installButton.setText(photoAdContent.getCallAction());
                        installButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handleAdClick();
                            }
                        });
                    }
                    if (adDescView.getVisibility() == VISIBLE) {
                        adDescView.setText(photoAdContent.getAdBody());
                    }
                }

                // One show stat is sent per bind, labelled by type. It differs from the click stat
                // in handleAdClick only in which of the three integer flags is 1.
                if (viewType == ViewType.BIG_AD_VIEW_TYPE) {
                    //大广告条显示统计
                    Map<String, String> bigParams = AdSdkManager.getInstance().createStatMap(context.getPackageName(), photoAdContent.getAdId(), 0, 1, 0, "big_ad");
                    AdSdkManager.sendStat(AdSdkManager.getInstance().getAppContext(), bigParams);
                } else if (viewType == ViewType.SMALL_AD_VIEW_TYPE) {
                    //小广告条显示统计
                    Map<String, String> smallParams = AdSdkManager.getInstance().createStatMap(context.getPackageName(), photoAdContent.getAdId(), 0, 1, 0, "small_ad");
                    AdSdkManager.sendStat(AdSdkManager.getInstance().getAppContext(), smallParams);
                } else {
                    Map<String, String> bannerParams = AdSdkManager.getInstance().createStatMap(context.getPackageName(), photoAdContent.getAdId(), 0, 1, 0, "banner_ad");
                    AdSdkManager.sendStat(AdSdkManager.getInstance().getAppContext(), bannerParams);
                }
                // Only a switch value of exactly "0" hides the ad mark; null or any other value
                // shows it. INVISIBLE keeps the mark's layout space.
                String showSwitch = AdSwitchConfig.getInstance().getShowSwitch(context);
                if (showSwitch != null && showSwitch.equals("0")) {
                    adIconMark.setVisibility(INVISIBLE);
                } else {
                    adIconMark.setVisibility(VISIBLE);
                }
                // When the click switch is not "0", the button is forced visible only on big
                // tiles. The other types keep the visibility set earlier in this method.
                String clickSwitch = AdSwitchConfig.getInstance().getClickSwitch(context);
                if (clickSwitch != null && clickSwitch.equals("0")) {
                    installButton.setVisibility(INVISIBLE);
                } else {
                    if (viewType == ViewType.BIG_AD_VIEW_TYPE) {
                        installButton.setVisibility(VISIBLE);
                    }
                }
            }
            // onAdShown fires whenever content is set, even while an image is still being fetched.
            if (listener != null) {
                if (photoAdContent != null) {
                    listener.onAdShown(photoAdContent.getAdTarget(), viewType);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recycles each held bitmap once, skipping null and already recycled ones. The ImageViews
     * still reference these bitmaps, and drawing a recycled bitmap throws, so this fits only once
     * the view will no longer be drawn.
     */
    public void recycleBitmaps() {
        if (bigBitmap != null && !bigBitmap.isRecycled()) {
            bigBitmap.recycle();
        }
        if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
            scaledBitmap.recycle();
        }
        if (bannerBitmap != null && !bannerBitmap.isRecycled()) {
            bannerBitmap.recycle();
        }
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            iconBitmap.recycle();
        }
    }

    /**
     * When the content or its target is empty, no stat is sent and nothing is opened; only the
     * listener is told.
     */
    public void handleAdClick() {
        if (photoAdContent != null && !photoAdContent.getAdTarget().isEmpty()) {
            Log.i("ttt", "pkg=" + context.getPackageName());
            if (viewType == ViewType.BIG_AD_VIEW_TYPE) {
                //大广告条click统计
                Map<String, String> bigClickParams = AdSdkManager.getInstance().createStatMap(context.getPackageName(), photoAdContent.getAdId(), 0, 0, 1, "big_ad");
                AdSdkManager.sendStat(AdSdkManager.getInstance().getAppContext(), bigClickParams);

            } else if (viewType == ViewType.SMALL_AD_VIEW_TYPE) {
                //小广告条click统计
                Map<String, String> smallClickParams = AdSdkManager.getInstance().createStatMap(context.getPackageName(), photoAdContent.getAdId(), 0, 0, 1, "small_ad");
                AdSdkManager.sendStat(AdSdkManager.getInstance().getAppContext(), smallClickParams);
            } else {
                Map<String, String> bannerClickParams = AdSdkManager.getInstance().createStatMap(context.getPackageName(), photoAdContent.getAdId(), 0, 0, 1, "banner_ad");
                AdSdkManager.sendStat(AdSdkManager.getInstance().getAppContext(), bannerClickParams);
            }
            // Channel type 2 treats the target as a URI to open directly. Every other channel
            // takes the query part of the target as a store listing.
            if (photoAdContent.getChannelType() == 2) {
                String adTarget = photoAdContent.getAdTarget();

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(adTarget);
                intent.setData(content_url);
                context.startActivity(intent);
            } else {
                String adTarget = photoAdContent.getAdTarget();
                String[] pkg = adTarget.split("[?]");
                String id = pkg.length > 1 ? pkg[1] : null;
                if (id != null && !id.isEmpty() && adTarget != null && !adTarget.isEmpty()) {
                    try {
                        try {
                            // If no app handles the market scheme, the raw target is opened
                            // instead. The outer catch swallows any failure of that fallback, so
                            // this branch never throws.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?" + id.replace("\\", "")));
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException anfe) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(photoAdContent.getAdTarget().replace("\\", "")));
                            context.startActivity(intent);
                        }
                    } catch (Throwable e2) {
                    }
                }
            }
        }

        // The listener hears about every click made while content is set, even when no activity
        // was started.
        if (listener != null) {
            if (photoAdContent != null) {
                listener.onAdClicked(photoAdContent.getAdTarget(), viewType);
            }
        }

    }

    public void setOnGalleryPhotoAdListener(OnGalleryPhotoAdListener listener) {
        this.listener = listener;
    }


    public void setPhotoAdContent(PhotoAdObject photoAdContent) {
        this.photoAdContent = photoAdContent;
    }

    /**
     * Only the column count is stored. bindAd divides the screen width by it when sizing the big
     * image.
     */
    public void setPhotoColumn(int photoColumn, int numElement) {
        this.photoColumn = photoColumn;
    }


    /**
     * Called both from bindAd and from the load callback, so it picks between image and text
     * content itself, based on whether the bitmap is usable.
     */
    public void setbannerImageView() {
        try {
            adIconMark.setVisibility(VISIBLE);
            if (bannerBitmap != null && !bannerBitmap.isRecycled()) {
                bannerImage.setImageBitmap(bannerBitmap);
                // Height follows the bitmap's aspect ratio at full screen width. A 600x200 bitmap
                // on a 1080-pixel screen gives a ratio of 0.333 and a height of 360.
                float radio = bannerBitmap.getHeight() * 1.0f / bannerBitmap.getWidth() * 1.0f;
                int w = DensityUtil.getScreenWidth(context);
                int h = (int) (w * radio);
                // The cast requires bannerImage's parent to use FrameLayout params. A mismatch
                // throws ClassCastException, which is printed, and the view keeps its earlier
                // visibility.
                FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) bannerImage.getLayoutParams();
                // When there are no params yet, new ones are made; width and height are
                // overwritten next anyway.
                if (param == null) param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, h);
                param.width = w;
                param.height = h;
                bannerImage.setLayoutParams(param);
                bannerImage.setVisibility(VISIBLE);
                contentLayout.setVisibility(GONE);
            } else {
                bannerImage.setVisibility(GONE);
                contentLayout.setVisibility(VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Callback for the host gallery. Both methods receive the ad target string and the view type,
     * so the host can tell which tile was shown or clicked.
     */
    public interface OnGalleryPhotoAdListener {
        public void onAdShown(String adTarget, ViewType type);

        public void onAdClicked(String adTarget, ViewType type);
    }
}
