/*
 * Downloads images over HTTP on a pool of three worker threads, decodes them at a requested sample
 * size and keeps the results in a shared in-memory LRU cache. A caller gets the bitmap straight
 * away if it is cached and not recycled. Otherwise the call returns null and the download runs in
 * the background. The outcome is then posted to the main thread's callback. The cache and executor
 * belong to one lazily created shared instance, so all callers share the same cache and the same
 * three threads.
 */
package org.obvivex.sysutillib.onlineImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from URLs on a worker thread and keeps the most recent in memory, up to an eighth
 * of the heap, by URL and sample size.
 */
public class AsyncImageLoader {

    /**
     * On a background load exactly one of these two methods runs, on the main thread; it is
     * skipped entirely when the caller passes no callback.
     */
    public interface ImageCallback {
        void onImageLoadFailed(Exception err);

        void onImageLoaded(Bitmap bitmap);
    }

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AsyncImageLoader instance;
    /**
     * The capacity is in bytes because sizeOf reports each bitmap's byte count; with a 256 MB heap
     * limit that is 32 MB, and the least recently used bitmaps are evicted past it.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * At most three downloads run at once; further requests wait in the executor's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Bound to the main looper, so posted results reach callbacks on the UI thread whichever
     * worker produced them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that two threads calling at once cannot create two loaders with separate
     * caches.
     */
    public static synchronized AsyncImageLoader getInstance() {
        if (instance == null) {
            instance = new AsyncImageLoader();
        }
        return instance;
    }

    /**
     * Returns the bitmap when it is in memory already; else null, and the callback gets it (or
     * the error) on the main thread once loaded.
     */
    public Bitmap loadImageBitmap(Context context, final String url, final ImageCallback callback, final int sampleSize) {
        // The same URL at different sample sizes is cached separately: url "a" at size 2 gives key
        // "a#2", and at size 4 it gives "a#4".
        final String key = url + "#" + sampleSize;
        // Cache reads and the worker's put use the same lock.
        synchronized (cache) {
            Bitmap cached = cache.get(key);
            // A bitmap that was recycled elsewhere is treated as a miss and downloaded again.
            if (cached != null && !cached.isRecycled()) {
                return cached;
            }
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception error = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    InputStream is = conn.getInputStream();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 2 decodes at half the width and height, which is a quarter
                    // of the pixels.
                    options.inSampleSize = sampleSize;
                    bitmap = BitmapFactory.decodeStream(is, null, options);
                    is.close();
                    conn.disconnect();
                    // decodeStream returns null for data it cannot decode; turning that into an
                    // error makes the failure callback run instead of the success one.
                    if (bitmap == null) {
                        error = new Exception("not an image: " + url);
                    }
                } catch (Exception e) {
                    error = e;
                }
                // Only successful decodes are cached, so a failed URL is retried on the next call.
                if (bitmap != null) {
                    synchronized (cache) {
                        cache.put(key, bitmap);
                    }
                }
                final Bitmap result = bitmap;
                final Exception failure = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed; the bitmap is still cached for the next
                        // caller.
                        if (callback == null) {
                            return;
                        }
                        if (result != null) {
                            callback.onImageLoaded(result);
                        } else {
                            callback.onImageLoadFailed(failure);
                        }
                    }
                });
            }
        });
        // Null here means "pending"; the result arrives only through the callback.
        return null;
    }
}
