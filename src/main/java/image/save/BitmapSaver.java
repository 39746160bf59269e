/*
 * Singleton that writes a bitmap to storage on a worker thread. Callers get the instance, call
 * setup and optionally setListener, then call saveImage. The job compresses the bitmap in memory,
 * writes it to a content Uri from ImageSaver, asks for a media scan below API level 29, and
 * reports the Uri or an error. release shuts the worker down and drops the singleton.
 */
package image.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.obvivex.sysutillib.bitmap.output.save.SaveDIR;

public class BitmapSaver {
    private static BitmapSaver instance;

    public static BitmapSaver getInstance() {
        if (instance == null) {
            instance = new BitmapSaver();
        }
        // This runs on every call, so each getInstance replaces the worker; jobs already submitted
        // still finish, because executor shutdown does not cancel them.
        instance.createExecutor();
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance.shutdown();
        }
        instance = null;
    }


    /**
     * The no-argument Handler binds to the looper of the thread that builds the singleton, so that
     * thread must have one and it receives the posted callbacks.
     */
    private final Handler mainHandler = new Handler();

    String fileName;
    SaveDIR saveDir;
    String displayName;
    Bitmap.CompressFormat compressFormat;

    Bitmap bitmap;
    private Context context;
    SaveCallback listener;
    private ExecutorService executor;

    public void saveImage() {
        // Fields are read when the job runs, not when it is submitted, so a setup call before the
        // job starts changes what gets saved.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(compressFormat, 100, baos);
                    byte[] buffer = baos.toByteArray();
                    int file_size = buffer.length;

                    final Uri uri = ImageSaver.createImageUri(context, fileName, saveDir, displayName, compressFormat);
                    // This early failure, like the file-not-found case, calls onError directly on
                    // the worker thread, while the catch block below posts to the handler.
                    if (uri == null) {
                        if (listener != null) {
                            listener.onError(new Exception("can not get file uri!"));
                        }
                        return;
                    }

                    FileOutputStream outputStream;
                    try {
                        // Mode "w" opens the Uri for writing; if the target can't be opened, the
                        // job ends with an error and nothing is written.
                        ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "w");
                        outputStream = new FileOutputStream(pfd.getFileDescriptor());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onError(new Exception("file not found!"));
                        }
                        return;
                    }
                    outputStream.write(buffer, 0, file_size);
                    outputStream.close();
                    baos.close();

                    // Older systems need a media scan so the image shows up in the gallery
                    if (Build.VERSION.SDK_INT < 29) {
                        String filePath = ImageSaver.getPath(context, uri);
                        String[] paths = new String[]{filePath};
                        MediaScannerConnection.scanFile(context, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
                            @Override
                            public void onScanCompleted(String path, Uri uri) {
                            }
                        });
                    }
                    if (listener != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSaved(uri);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any other failure, including a null bitmap when setup was never called,
                    // reaches the listener through the handler.
                    if (listener != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(e);
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * One worker thread runs saves one at a time in submission order.
     */
    public void createExecutor() {
        if (executor != null) {
            shutdown();
        }
        executor = Executors.newFixedThreadPool(1);
    }

    public void setup(Context context, Bitmap bitmap, String fileName, SaveDIR saveDir, String displayName, Bitmap.CompressFormat compressFormat) {

        this.bitmap = bitmap;
        this.context = context;
        this.fileName = fileName;
        this.saveDir = saveDir;
        this.displayName = displayName;
        this.compressFormat = compressFormat;
    }

    public void setListener(SaveCallback listener) {
        this.listener = listener;
    }

    /**
     * After this, saveImage's submit is rejected until createExecutor, which getInstance calls,
     * installs a new executor.
     */
    public void shutdown() {
        if (executor != null) {
            executor.shutdown();
        }
        context = null;
        bitmap = null;
    }
}
