/*
 * Holds one editing session's state in a lazily created singleton shared through getInstance:
 * three untyped lists, a main and a backup BoundsPath, and an image Uri. setData replaces the
 * lists and both paths in one call. clearAll empties the lists, drops every reference and discards
 * the instance, so the next getInstance returns a fresh, empty cache. Getters return the stored
 * objects themselves.
 */
package app.download;

import android.net.Uri;

import java.util.ArrayList;

public class SessionCache {

    private ArrayList layers = null;
    private ArrayList masks = null;
    private ArrayList history = null;

    private Uri imageUri = null;

    private BoundsPath mainPath = null;
    private BoundsPath backupPath = null;

    private static SessionCache instance = null;

    private SessionCache() {
    }

    public static SessionCache getInstance() {
        if (instance == null) {
            synchronized (SessionCache.class) {
                if (instance == null) {
                    instance = new SessionCache();
                }
            }
        }

        return instance;
    }

    public static void clearAll() {
        if (instance != null) {
            if (instance.layers != null) {
                // Clearing before nulling also empties the list for any caller still holding it
                // from getLayers, getMasks or getHistory.
                instance.layers.clear();
                instance.layers = null;
            }
            if (instance.masks != null) {
                instance.masks.clear();
                instance.masks = null;
            }
            if (instance.history != null) {
                instance.history.clear();
                instance.history = null;
            }
            instance.mainPath = null;
            instance.backupPath = null;
            instance.imageUri = null;
            // Code that kept the old instance still holds a usable but empty object, while
            // getInstance now builds a new one.
            instance = null;
        }

    }

    public ArrayList getLayers() {
        return layers;
    }

    public BoundsPath getMainPath() {
        return mainPath;
    }

    public ArrayList getMasks() {
        return masks;
    }

    public ArrayList getHistory() {
        return history;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public BoundsPath getBackupPath() {
        return backupPath;
    }

    public void setData(ArrayList layers, ArrayList masks, ArrayList history, BoundsPath mainPath, BoundsPath backupPath) {
        this.layers = layers;
        this.masks = masks;
        this.history = history;
        this.mainPath = mainPath;
        this.backupPath = backupPath;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

}
