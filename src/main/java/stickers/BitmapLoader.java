/*
 * Queues bitmap loads for ImageViews through a shared singleton with one LRU cache measured in
 * bytes. loadImage and loadResource each submit a task to a five-thread pool, and the task checks
 * the cache by key. On a miss it posts work to the handler, which decodes either a local file
 * (downloading it first if absent) or an asset, stores the result under the same key and sets it
 * on the view. Every setImageBitmap call runs inside a handler post, so views are touched only on
 * the handler's thread.
 */
package stickers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.LruCache;
import android.widget.ImageView;

import com.miribex.instabokeh.application.InstaBokehApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import bitmap.BitmapFileLoader;

public class BitmapLoader {
    /**
     * Keyed by local path or asset name with Bitmap values; its capacity and entry sizes are both
     * counted in bytes.
     */
    LruCache cache;

    private static BitmapLoader instance;
    /**
     * Lazily creates the single shared loader; synchronized so concurrent first calls create only
     * one.
     */
    public static synchronized BitmapLoader getInstance() {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        return instance;
    }
    private ExecutorService executor = Executors.newFixedThreadPool(5);
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the loader, so all
     * posted work, including decoding, runs there.
     */
    final Handler handler = new Handler();

    public BitmapLoader() {
        // The budget is a quarter of the heap limit. With a 256 MB limit the cache holds 64 MB of
        // pixels, and a 100 x 100 ARGB_8888 bitmap counts 400 row bytes x 100 rows = 40,000 bytes.
        int maxSize = (int)(Runtime.getRuntime().maxMemory() / 4);;
        cache = new LruCache(maxSize) {
            protected int bitmapSize(String key, Bitmap bitmap) {
                return bitmap.getRowBytes() * bitmap.getHeight();
            }

            @Override
            protected int sizeOf(Object key, Object value) {
                return bitmapSize((String)key, (Bitmap)value);
            }};
    }

    public void loadImage(Context context, String fileName, String assetName, ImageView imageView, int outSize) {
        // Null or empty names queue nothing, leaving the view unchanged.
        if (assetName != null && !assetName.isEmpty()) {
            // assetName is passed as the task's localPath, used as cache key and file on disk.
            // fileName becomes the URL it downloads from when that file is missing.
            LoadTask task =  new LoadTask(assetName, fileName, context, outSize, imageView);
            executor.submit(task);
        }
    }

    public void loadResource(Context context, String resourceName, ImageView imageView, int outSize) {
        if (resourceName != null && !resourceName.isEmpty()) {
            ResourceTask task = new ResourceTask(resourceName, context, outSize, imageView);
            executor.submit(task);
        }
    }

    class LoadTask implements Runnable {
        final Context context;
        final String localPath;
        final String url;
        final int size;
        final ImageView imageView;
        LoadTask(String localPath, String url, Context context, int size, ImageView imageView) {
            this.localPath=localPath;
            this.url = url;
            this.context = context;
            this.size = size;
            this.imageView = imageView;
        }
        public void run() {
            // A cache hit sets the view through the handler, like the miss paths.
            final Bitmap bitmap = (Bitmap) cache.get(localPath);
            if (bitmap != null && !bitmap.isRecycled()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the handler thread because the bitmap could be recycled
                        // between the post and its run.
                        if(!bitmap.isRecycled())
                            imageView.setImageBitmap(bitmap);
                    }
                });
            } else {
                // A missing file is downloaded on the pool thread. Any download failure is
                // swallowed, so the view keeps its current image.
                if (!new File(localPath).exists()) {
                    try {
                        downloadFile(url, localPath);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Decoded on the handler thread after the download finishes; a
                                // null result is neither cached nor shown.
                                Bitmap bitmap1 =  BitmapFileLoader.loadBitmap(context, localPath, size);
                                if(localPath!=null&&!localPath.isEmpty()) {
                                    if(bitmap1!=null && ! bitmap1.isRecycled()) {
                                        cache.put(localPath, bitmap1);
                                        imageView.setImageBitmap(bitmap1);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                } else {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap =  BitmapFileLoader.loadBitmap(context, localPath, size);
                            if(localPath!=null&&!localPath.isEmpty()) {
                                if(bitmap!=null && ! bitmap.isRecycled()) {
                                    cache.put(localPath, bitmap);
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                        }
                    });
                }
            }
        }
    }
    /**
     * Same cache-then-decode flow as LoadTask, but it decodes from the app's assets by name and
     * never touches the network.
     */
    class ResourceTask implements Runnable {
        final Context context;
        final String resource;
        final int size;
        final ImageView imageView;

        ResourceTask(String resource, Context context, int size, ImageView imageView) {
            this.resource=resource;
            this.context = context;
            this.size = size;
            this.imageView = imageView;
        }

        public void run() {
            final Bitmap bitmap = (Bitmap) cache.get(resource);
            if (bitmap != null && !bitmap.isRecycled()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!bitmap.isRecycled())
                            imageView.setImageBitmap(bitmap);
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Resources r = context.getResources();
                        Bitmap bitmap = BitmapFileLoader.loadFromAssets(r,resource, size);
                        if (resource != null && !resource.isEmpty()) {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                cache.put(resource, bitmap);
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Blocking GET of url into path with a 5 second connect timeout; only a 200 response writes
     * the file, copied in 4 KB chunks. Any other status is raised as a RuntimeException whose
     * message is the status code.
     */
    public void downloadFile(String url, String path) throws IOException {
        URL url1 = new URL(url);
        HttpURLConnection urlConnection = (HttpURLConnection) url1
                .openConnection();
        urlConnection.setConnectTimeout(5000);
        urlConnection.setRequestMethod("GET");
        urlConnection.setDoInput(true);

        InputStream in = null;
        FileOutputStream fos = null;
        try {
            if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                urlConnection.getContentLength();
                in = urlConnection.getInputStream();
                File file = new File(path);
                fos = new FileOutputStream(file);
                int count;
                byte[] buffer = new byte[4096];
                while ((count = in.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                }
                in.close();
                fos.close();
            } else {
                throw new RuntimeException(String.valueOf(urlConnection
                        .getResponseCode()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // remove the partially written file when it lies in the app's external folder
            String ext_path = InstaBokehApplication.getExternalFilesPath();
            // path.replace strips the folder prefix, and java.io.File collapses the repeated
            // separators in the rebuilt path, so it names the same file. Paths outside that folder
            // are left on disk.
            if(path.contains(ext_path)) {
                String name = path.replace(ext_path,"");
                File f = new File(ext_path+"//"+name);
                f.delete();
            }
            // The error is rethrown after cleanup, so LoadTask skips posting the decode.
            throw e;
        } finally {
            // Closing again here releases the streams when the copy throws midway.
            if (in != null) {
                in.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }
}
