package org.obvivex.sysresource.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * A resource with an image besides its icon; the image is read from where its image type names.
 */
public class WBImageRes extends WBRes {

    public enum FitType {
        TITLE,
        SCALE
    }

    /** Answers getImageBitmap and loadImageAsync. */
    public interface ImageLoadListener {
        void onImageLoaded(Bitmap bitmap);

        void onImageLoadFailed();
    }

    /** Answers load: the downloaded image is in place, or it is not and the named one stays. */
    public interface ImageResListener {
        void onReady();

        void onFallback(String location);
    }

    protected String imageFileName;
    protected LocationType imageType;
    /**
     * SCALE unless set otherwise.
     */
    private FitType fitType = FitType.SCALE;
    private boolean like = false;
    private String localPath;

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public LocationType getImageType() {
        return imageType;
    }

    public void setImageType(LocationType imageType) {
        this.imageType = imageType;
    }

    public FitType getFitType() {
        return fitType;
    }

    public void setFitType(FitType fitType) {
        this.fitType = fitType;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    /** The image, read at once; null when it cannot be read. */
    public Bitmap getLocalImageBitmap() {
        // Uses the stored context, which only ASSERT and RES images need.
        return decodeBitmap(context, imageFileName, imageType);
    }

    /** Reads the image at once and answers on the calling thread. */
    public void getImageBitmap(Context context, ImageLoadListener listener) {
        // A null context keeps the stored one.
        if (context != null) {
            this.context = context;
        }
        deliver(getLocalImageBitmap(), listener);
    }

    private static void deliver(Bitmap bmp, ImageLoadListener listener) {
        // A null listener drops the result.
        if (listener == null) {
            return;
        }
        if (bmp != null) {
            listener.onImageLoaded(bmp);
        } else {
            listener.onImageLoadFailed();
        }
    }

    /** Reads the image on a worker thread and answers on the main thread. */
    public void loadImageAsync(Context context, final ImageLoadListener listener) {
        if (context != null) {
            this.context = context;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        // A new thread for every call. The image is decoded off the main thread and the answer is
        // posted back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bmp = getLocalImageBitmap();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(bmp, listener);
                    }
                });
            }
        }).start();
    }

    public LocationType getLocationType() {
        return imageType;
    }

    /** An online image counts once its downloaded file is on disk; any other image always. */
    public boolean isDownloaded(Context context) {
        // The context is not used.
        return imageType != LocationType.ONLINE || (localPath != null && new File(localPath).exists());
    }

    /** Where the online image was downloaded to. */
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /** Takes the downloaded file as the image when it is on disk. */
    public void load(Context context, ImageResListener listener) {
        if (context != null) {
            this.context = context;
        }
        // On success the image points at the downloaded file as CACHE, so later reads take it from
        // disk and isDownloaded holds from then on.
        if (localPath != null && new File(localPath).exists()) {
            imageFileName = localPath;
            imageType = LocationType.CACHE;
            // The listener must not be null; it is called on the calling thread in both branches.
            listener.onReady();
        } else {
            listener.onFallback(imageFileName);
        }
    }
}
