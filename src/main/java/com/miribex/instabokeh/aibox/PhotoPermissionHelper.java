/*
 * Checks and requests the photo permissions for AIPhotoSelector. If every permission in the chosen
 * set is already held, it calls the grant callback at once. Otherwise it asks the system, using
 * request code 0 for the storage set and 1 for the gallery set. The system's answer returns
 * through onPermissionResult, which calls the same callbacks. A denied request triggers no
 * callback, so the photo is never taken.
 */
package com.miribex.instabokeh.aibox;

import androidx.core.app.ActivityCompat;

import permission.PermissionUtils;

abstract class PhotoPermissionHelper {
    /**
     * Used below API 33, together with the camera.
     */
    private static final String[] storagePermissions =
            {
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA"
            };
    /**
     * Used from API 33 on, where READ_MEDIA_IMAGES replaces the storage permissions.
     */
    private static final String[] galleryPermissions =
            {
                    "android.permission.CAMERA"
                    , "android.permission.READ_MEDIA_IMAGES"
            };

    static void requestStoragePermission(AIPhotoSelector activity) {
        if (PermissionUtils.hasPermissions(activity, storagePermissions)) {
            activity.onStoragePermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, storagePermissions, 0);
        }
    }
    static void requestGalleryPermission(AIPhotoSelector activity) {
        if (PermissionUtils.hasPermissions(activity, galleryPermissions)) {
            activity.onMediaPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, galleryPermissions, 1);
        }
    }
    /**
     * Codes 0 and 1 match the requests above. A callback runs only when verifyPermissions accepts
     * the grant results, and other codes are ignored.
     */
    static void onPermissionResult(AIPhotoSelector activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onStoragePermissionGranted();
                }
                break;
            case 1:
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        activity.onMediaPermissionGranted();
                    }
                break;
            default:
                break;
        }
    }
}
