package storage;

import android.content.Context;

import java.io.File;

/**
 * Folders for downloaded sticker groups and their icons.
 */
public abstract class CacheDirs {

    /**
     * Root of the unpacked sticker groups, one sub-folder each.
     */
    public static String getStickerDir(Context context) {
        // The files directory lasts until the app's data is cleared. Only the path is returned;
        // the folder is not created here.
        return new File(context.getFilesDir(), "stickers").getAbsolutePath();
    }

    public static String getIconCacheDir(Context context) {
        // The system may clear the cache directory at any time, so icons here can vanish.
        return new File(context.getCacheDir(), "sticker_icons").getAbsolutePath();
    }
}
