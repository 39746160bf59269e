package org.obvivex.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.InputStream;

import org.obvivex.lib.service.MediaServiceLifecycle;
import org.obvivex.photoselector.service.ImageMediaItem;

/**
 * Shared gallery thumbnail decoder: a cached thumbnail comes back at once, else it is decoded on
 * the media worker and handed to the callback on the UI thread.
 */
public class ThumbnailLoader {
    private static ThumbnailLoader instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LruCache<String, Bitmap> cache;

    public static synchronized ThumbnailLoader getInstance() {
        if (instance == null)
            instance = new ThumbnailLoader();
        return instance;
    }

    /**
     * Returns the cached thumbnail of the item, or null while it is decoded to about size pixels
     * a side; the cache keeps the last maxCached thumbnails. Nothing is decoded while the media
     * worker is stopped.
     */
    public Bitmap loadThumbnail(final Context context, ImageMediaItem item, final int size, int maxCached, final ThumbnailLoadCallback callback) {
        // Only the first call's maxCached sizes the cache; later values are ignored.
        if (cache == null)
            cache = new LruCache<>(maxCached);
        // Falls back to the content Uri when the item has no image Uri. That Uri's string is the
        // cache key.
        final Uri uri = item.getImageUri() != null ? item.getImageUri() : item.getContentUri();
        final String key = uri.toString();
        Bitmap cached = cache.get(key);
        if (cached != null && !cached.isRecycled())
            return cached;
        final LruCache<String, Bitmap> target = cache;
        // If the worker is stopped, nothing runs and the callback never comes; the caller still
        // gets null.
        MediaServiceLifecycle.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(context, uri, size);
                // A failed decode is not cached and reports nothing.
                if (bitmap == null)
                    return;
                // LruCache is synchronized, so the worker may write to it directly.
                target.put(key, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null)
                            callback.onLoaded(bitmap, key);
                    }
                });
            }
        });
        return null;
    }

    /** Forgets every cached thumbnail; the views that show one keep theirs. */
    public void clear() {
        if (cache != null)
            cache.evictAll();
    }

    static Bitmap decode(Context context, Uri uri, int size) {
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, opts);
            }
            // Doubles the sample while one more halving keeps both sides at least size. A
            // 4000x3000 image with size 200 stops at 8, giving 500x375.
            opts.inSampleSize = 1;
            while (opts.outWidth / (opts.inSampleSize * 2) >= size && opts.outHeight / (opts.inSampleSize * 2) >= size)
                opts.inSampleSize *= 2;
            opts.inJustDecodeBounds = false;
            // A fresh stream, as the bounds pass consumed the first one.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, opts);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
