package com.miribex.libadphotoselect.photoselect;

/**
 * Stand-in for the house-ad SDK's image download callback.
 */
public interface ImageLoadCallback {
    void onLoadFailed();

    void onLoadSuccess();
}
