/*
 * Gates HomeActivity actions behind Android runtime permissions. Each request method first asks
 * PermissionUtils whether every listed permission is held and, if so, runs the action at once.
 * Otherwise it asks ActivityCompat with a fixed request code from 6 to 11. For codes 6 to 9 the
 * pending action is parked in a static callback slot, which onPermissionResult runs when
 * verifyPermissions accepts the grant results and then clears. Codes 10 and 11 need no arguments,
 * so the result handler calls the activity directly. HomeActivity must forward its permission
 * results to onPermissionResult for any request to complete.
 */
package com.miribex.instabokeh.activity;

import permission.PermissionCallback;
import permission.PermissionUtils;

abstract class PermissionHelper {

    /**
     * One slot per request code (storage 6, media 7, camera 8, path 9); a second request of the
     * same kind before its result arrives replaces the earlier pending action.
     */
    private static PermissionCallback storageCallback;
    private static PermissionCallback mediaCallback;
    private static PermissionCallback cameraCallback;
    private static PermissionCallback pathCallback;
    private static final String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] mediaImagePermissions = new String[]{"android.permission.READ_MEDIA_IMAGES"};

    /**
     * Paired with request code 8 and openCameraGroup.
     */
    private static final String[] storageCameraPermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    /**
     * Paired with request code 9 and openCameraGroupFromMenu.
     */
    private static final String[] cameraMediaPermissions = new String[]{"android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES"};

    private static final String[] saveStoragePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] galleryPermissions = new String[]{"android.permission.READ_MEDIA_IMAGES"};

    static void requestStoragePermission(HomeActivity activity, int requestCode) {
        if (PermissionUtils.hasPermissions(activity, storagePermissions)) {
            activity.openAiBoxEffectTab(requestCode);
            return;
        }

        // Stored before the dialog is requested so the slot is filled when the result for code 6
        // comes back.
        storageCallback = new StorageRetryCallback(activity, requestCode);
        androidx.core.app.ActivityCompat.requestPermissions(
                activity, storagePermissions, 6);
    }

    static void requestMediaPermission(HomeActivity activity, int requestCode) {
        if (PermissionUtils.hasPermissions(activity, mediaImagePermissions)) {
            activity.openAiBoxEffectTabFromMenu(requestCode);
            return;
        }

        mediaCallback = new MediaRetryCallback(activity, requestCode);
        androidx.core.app.ActivityCompat.requestPermissions(
                activity, mediaImagePermissions, 7);
    }

    static void requestStorageCameraPermission(HomeActivity activity, String path) {
        if (PermissionUtils.hasPermissions(activity, storageCameraPermissions)) {
            activity.openCameraGroup(path);
            return;
        }

        cameraCallback = new CameraRetryCallback(activity, path);
        androidx.core.app.ActivityCompat.requestPermissions(
                activity, storageCameraPermissions, 8);
    }

    static void requestCameraMediaPermission(HomeActivity activity, String path) {
        if (PermissionUtils.hasPermissions(activity, cameraMediaPermissions)) {
            activity.openCameraGroupFromMenu(path);
            return;
        }

        pathCallback = new PathRetryCallback(activity, path);
        androidx.core.app.ActivityCompat.requestPermissions(
                activity, cameraMediaPermissions, 9);
    }

    static void requestSaveStoragePermission(HomeActivity activity) {
        if (PermissionUtils.hasPermissions(activity, saveStoragePermissions)) {
            activity.openCutPhotoSelector();
            return;
        }

        // No slot is used here: the action takes no arguments, so onPermissionResult calls
        // openCutPhotoSelector itself under code 10.
        androidx.core.app.ActivityCompat.requestPermissions(
                activity, saveStoragePermissions, 10);
    }

    static void requestGalleryPermission(HomeActivity activity) {
        if (PermissionUtils.hasPermissions(activity, galleryPermissions)) {
            activity.openCutPhotoSelectorFromMenu();
            return;
        }

        androidx.core.app.ActivityCompat.requestPermissions(
                activity, galleryPermissions, 11);
    }

    /**
     * requestCode must be one of the codes passed to requestPermissions above; any other code
     * matches no case and nothing happens.
     */
    static void onPermissionResult(HomeActivity activity,
                                   int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 6:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (storageCallback != null) {
                        storageCallback.onGranted();
                    }
                }
                // Cleared whether or not the grant succeeded, so a denied request leaves no stale
                // action that a later result could fire.
                storageCallback = null;
                break;
            case 7:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (mediaCallback != null) {
                        mediaCallback.onGranted();
                    }
                }
                // Cleared on both grant and denial, as for code 6.
                mediaCallback = null;
                break;
            case 8:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (cameraCallback != null) {
                        cameraCallback.onGranted();
                    }
                }
                cameraCallback = null;
                break;
            case 9:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (pathCallback != null) {
                        pathCallback.onGranted();
                    }
                }
                pathCallback = null;
                break;
            case 10:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Code 10 has no slot, so the action is repeated directly on the activity
                    // passed in.
                    activity.openCutPhotoSelector();
                }
                break;
            case 11:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.openCutPhotoSelectorFromMenu();
                }
                break;
        }
    }

    /**
     * Remembers the request code for openAiBoxEffectTab while the system dialog is shown. It holds
     * the activity only weakly, so the static slot does not keep the activity alive.
     */
    private static final class StorageRetryCallback
            implements PermissionCallback {

        private final java.lang.ref.WeakReference<HomeActivity> activityRef;
        private final int requestCode;

        @Override
        public void onGranted() {
            HomeActivity activity = activityRef.get();
            // The activity may have been collected while the dialog was up; the retry is then
            // dropped.
            if (activity == null) return;
            activity.openAiBoxEffectTab(requestCode);
        }

        private StorageRetryCallback(HomeActivity activity, int requestCode) {
            this.activityRef = new java.lang.ref.WeakReference<>(activity);
            this.requestCode = requestCode;
        }
    }

    /**
     * Same pattern as StorageRetryCallback, retrying openAiBoxEffectTabFromMenu for code 7.
     */
    private static final class MediaRetryCallback
            implements PermissionCallback {

        private final java.lang.ref.WeakReference<HomeActivity> activityRef;
        private final int requestCode;

        @Override
        public void onGranted() {
            HomeActivity activity = activityRef.get();
            if (activity == null) return;
            activity.openAiBoxEffectTabFromMenu(requestCode);
        }

        private MediaRetryCallback(HomeActivity activity, int requestCode) {
            this.activityRef = new java.lang.ref.WeakReference<>(activity);
            this.requestCode = requestCode;
        }
    }

    /**
     * Keeps the path for openCameraGroup until code 8 is granted, holding the activity weakly.
     */
    private static final class CameraRetryCallback
            implements PermissionCallback {

        private final java.lang.ref.WeakReference<HomeActivity> activityRef;
        private final String path;

        @Override
        public void onGranted() {
            HomeActivity activity = activityRef.get();
            if (activity == null) return;
            activity.openCameraGroup(path);
        }

        private CameraRetryCallback(HomeActivity activity, String path) {
            this.activityRef = new java.lang.ref.WeakReference<>(activity);
            this.path = path;
        }
    }

    /**
     * Keeps the path for openCameraGroupFromMenu until code 9 is granted, holding the activity
     * weakly.
     */
    private static final class PathRetryCallback
            implements PermissionCallback {

        private final java.lang.ref.WeakReference<HomeActivity> activityRef;
        private final String path;

        @Override
        public void onGranted() {
            HomeActivity activity = activityRef.get();
            if (activity == null) return;
            activity.openCameraGroupFromMenu(path);
        }

        private PathRetryCallback(HomeActivity activity, String path) {
            this.activityRef = new java.lang.ref.WeakReference<>(activity);
            this.path = path;
        }
    }
}
