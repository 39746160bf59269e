package com.miribex.libsquare;

import android.content.Context;

import prefs.PrefHelper;

/**
 * Picture sizes of the square editor: the long side a photo is loaded at and the size a result
 * is saved at.
 */
public class SquareManager {
    private static SquareManager instance;
    private final SizeConfig sizeConfig = new SizeConfig();

    /**
     * Synchronized, so two threads can never create two instances.
     */
    public static synchronized SquareManager getInstance() {
        if (instance == null) {
            instance = new SquareManager();
        }
        return instance;
    }

    public SizeConfig getSizeConfig() {
        return sizeConfig;
    }

    public static class SizeConfig {
        /** The long side a photo is loaded at: the quality chosen in the settings, else 960. */
        public int getLoadSize(Context context) {
            String saved = PrefHelper.get(context, "Setting", "ImgQuality2");
            // A stored value that is not a whole number throws NumberFormatException here.
            return saved == null ? 960 : Integer.parseInt(saved);
        }

        /** The width a result is saved at. */
        public int getSaveSize() {
            // Fixed, whatever size the photo was loaded at.
            return 1080;
        }
    }
}
