/*
 * Scans MediaStore images and groups them into albums. initialize creates an app-wide instance and
 * shutdown drops it; start runs load on the TaskExecutors worker and posts the result through the
 * main-thread executor to whatever listener is set at that moment. load builds one list of all
 * photos and one list per bucket id in a single pass, then packs them into a MediaLoadResult with
 * the all-photos album first.
 */
package mediaload;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.obvivex.photoselector.R;
import org.obvivex.photoselector.service.ImageMediaItem;

import app.download.TaskExecutors;

/**
 * Shared MediaStore scanner: start() queries on a worker thread and reports one result to the
 * listener on the UI thread.
 */
public class MediaLoader {
    /**
     * Set by initialize; null before that and after shutdown, so getInstance can return null.
     */
    private static MediaLoader instance;
    private final Context context;
    private final LoaderConfig config;
    /**
     * Read when the result is posted, not when start is called, so a listener set during a scan
     * receives its result.
     */
    private OnMediaLoadedListener listener;

    public MediaLoader(Context context, LoaderConfig config) {
        // Holding the application context keeps the loader from holding an activity.
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public static void initialize(Context context, LoaderConfig config) {
        instance = new MediaLoader(context, config);
    }

    public static MediaLoader getInstance() {
        return instance;
    }

    /**
     * Drops the shared loader; a scan already started still reports to its own listener.
     */
    public static void shutdown() {
        instance = null;
    }

    public void setOnMediaLoadedListener(OnMediaLoadedListener listener) {
        this.listener = listener;
    }

    public void start() {
        TaskExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final MediaLoadResult result = load();
                TaskExecutors.MainThreadExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // A null result from a failed query is still delivered, so the listener
                        // must handle null.
                        if (listener != null)
                            listener.onMediaLoaded(result);
                    }
                });
            }
        });
    }

    /**
     * One pass over the rows: each photo goes into album 0 and into its folder's album, keyed by
     * bucket id so two folders of the same name stay apart. Null when the query fails.
     */
    MediaLoadResult load() {
        // The column indexes used below refer to this order.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        List<ImageMediaItem> all = new ArrayList<>();
        // LinkedHashMap keeps folders in first-met order; with the newest-first sort, the folder
        // of the newest photo comes first.
        Map<String, List<ImageMediaItem>> folders = new LinkedHashMap<>();
        Map<String, String> folderNames = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(config.contentUri, projection,
                null, null, config.sortOrder)) {
            // A null cursor skips the loop and yields an empty result rather than null.
            while (cursor != null && cursor.moveToNext()) {
                ImageMediaItem item = new ImageMediaItem();
                item.setId(cursor.getString(cursor.getColumnIndexOrThrow(projection[0])));
                item.setFilePath(cursor.getString(cursor.getColumnIndexOrThrow(projection[1])));
                item.setImageUri(item.getContentUri());
                String bucketId = cursor.getString(cursor.getColumnIndexOrThrow(projection[2]));
                item.setBucketDisplayName(cursor.getString(cursor.getColumnIndexOrThrow(projection[3])));
                all.add(item);
                List<ImageMediaItem> folder = folders.get(bucketId);
                // The first photo met in a bucket supplies that folder's display name.
                if (folder == null) {
                    folder = new ArrayList<>();
                    folders.put(bucketId, folder);
                    folderNames.put(bucketId, item.getBucketDisplayName());
                }
                folder.add(item);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
        MediaLoadResult result = new MediaLoadResult();
        // An empty gallery returns a result with no albums at all, not even the all-photos one.
        if (all.isEmpty())
            return result;
        // Example: photos a and b in bucket X and c in bucket Y give albums [all: a, b, c], [X: a,
        // b], [Y: c], each in query order.
        result.addAlbum(context.getString(R.string.lib_album), all);
        for (Map.Entry<String, List<ImageMediaItem>> folder : folders.entrySet())
            result.addAlbum(folderNames.get(folder.getKey()), folder.getValue());
        return result;
    }
}
