/*
 * Gates the camera and gallery actions of a CutPhotoSelector activity. The camera path needs
 * camera plus storage read and write; the gallery path needs camera plus READ_MEDIA_IMAGES. Each
 * action runs at once when its permissions are held; otherwise it requests them with code 4 or 5.
 * The selector must pass its result to onPermissionsResult, which calls the same super method
 * again on grant. No state is kept between the request and the result.
 */
package com.miribex.instabokeh.cutout;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import permission.PermissionUtils;

/**
 * CutPhotoSelector 权限申请辅助类。
 */
abstract class CutPhotoPermissionHelper {

    /** 相机和存储读写权限。 */
    private static final String[] CAMERA_STORAGE_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** 相机和读取媒体图片权限。 */
    private static final String[] CAMERA_MEDIA_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES
    };

    /** 检查相机和存储权限，已授权则直接执行。 */
    static void runWithCameraStorage(CutPhotoSelector selector) {
        if (PermissionUtils.hasPermissions(selector, CAMERA_STORAGE_PERMISSIONS)) {
            selector.superCameraClick();
        } else {
            // Request code 4 pairs with case 4 in onPermissionsResult, which repeats
            // superCameraClick.
            ActivityCompat.requestPermissions(selector, CAMERA_STORAGE_PERMISSIONS, 4);
        }
    }

    /** 检查相机和媒体读取权限，已授权则直接执行。 */
    static void runWithCameraMedia(CutPhotoSelector selector) {
        if (PermissionUtils.hasPermissions(selector, CAMERA_MEDIA_PERMISSIONS)) {
            selector.superGalleryClick();
        } else {
            ActivityCompat.requestPermissions(selector, CAMERA_MEDIA_PERMISSIONS, 5);
        }
    }

    /** 处理权限请求结果。 */
    static void onPermissionsResult(CutPhotoSelector selector, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 4:
                // On denial nothing runs and nothing is retried.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    selector.superCameraClick();
                }
                break;
            case 5:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    selector.superGalleryClick();
                }
                break;
            default:
                break;
        }
    }
}
