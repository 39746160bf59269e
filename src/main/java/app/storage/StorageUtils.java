/*
 * Reports free space in KiB on the app's external files directory, or 0 when external storage
 * isn't mounted.
 */
package app.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public abstract class StorageUtils {

    private static long calcAvailableKb(StatFs statFs) {
        long sizePerBlock = statFs.getBlockSizeLong();
        long blockCount = statFs.getAvailableBlocksLong();
        // Bytes are block size times available blocks, then divided by 1024: 4096-byte blocks
        // times 1000 blocks give 4096000 bytes, or 4000 KiB.
        return (sizePerBlock * blockCount) / 1024L;
    }

    /**
     * Returns the available external storage space in KiB.
     */
    public static long getAvailableKb(Context ctx) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        File dir = ctx.getExternalFilesDir(null);
        StatFs statFs = new StatFs(dir.getPath());
        return calcAvailableKb(statFs);
    }
}
