/*
 * Gates two CutListFragment actions behind runtime permissions: choosing an effect needs storage
 * read and write, and refreshing one needs READ_MEDIA_IMAGES. When the permissions are already
 * held, the action runs at once. Otherwise the fragment requests them with code 2 or 3, and the
 * action is parked in a static slot. The fragment must pass its permission result to
 * onPermissionsResult, which runs the parked action only when PermissionUtils.verifyPermissions
 * accepts the results, and then empties the slot. Parked actions hold the fragment weakly, and
 * they do nothing if it has been collected.
 */
package com.miribex.instabokeh.cutout;

import android.Manifest;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import permission.PermissionCallback;
import permission.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * 抠图列表页权限申请辅助类。
 */
abstract class CutPermissionHelper {

    /** 存储读写权限。 */
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** 读取媒体图片权限。 */
    private static final String[] MEDIA_PERMISSIONS = {
            Manifest.permission.READ_MEDIA_IMAGES
    };

    /** 权限通过后待执行的存储权限动作。 */
    private static PermissionCallback pendingStorageAction;
    /** 权限通过后待执行的媒体权限动作。 */
    private static PermissionCallback pendingMediaAction;

    /** 选择效果前检查存储权限。 */
    static void runWithStoragePermission(CutListFragment fragment, CutRes res) {
        FragmentActivity activity = fragment.requireActivity();
        if (PermissionUtils.hasPermissions(activity, STORAGE_PERMISSIONS)) {
            fragment.onEffectSelected(res);
            return;
        }
        pendingStorageAction = new PendingStorageAction(fragment, res);
        // Request code 2 must match the case in onPermissionsResult that runs the storage action.
        fragment.requestPermissions(STORAGE_PERMISSIONS, 2);
    }

    /** 调用 onEffectRefresh 前检查媒体权限。 */
    static void runWithMediaPermission(CutListFragment fragment, CutRes res) {
        FragmentActivity activity = fragment.requireActivity();
        if (PermissionUtils.hasPermissions(activity, MEDIA_PERMISSIONS)) {
            fragment.onEffectRefresh(res);
            return;
        }
        pendingMediaAction = new PendingMediaAction(fragment, res);
        // Request code 3 pairs with the media case in onPermissionsResult.
        fragment.requestPermissions(MEDIA_PERMISSIONS, 3);
    }

    /** 处理权限请求结果。 */
    static void onPermissionsResult(CutListFragment fragment, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (PermissionUtils.verifyPermissions(grantResults) && pendingStorageAction != null) {
                    pendingStorageAction.onGranted();
                }
                // The slot is emptied whether the request was granted or denied, so a later result
                // with the same code cannot replay an old action.
                pendingStorageAction = null;
                break;
            case 3:
                if (PermissionUtils.verifyPermissions(grantResults) && pendingMediaAction != null) {
                    pendingMediaAction.onGranted();
                }
                pendingMediaAction = null;
                break;
            default:
                break;
        }
    }

    /** 存储权限通过后的待执行动作。 */
    private static final class PendingStorageAction implements PermissionCallback {
        /**
         * A weak reference, so a parked action does not keep a fragment alive while the permission
         * dialog is open.
         */
        private final WeakReference fragmentRef;
        private final CutRes res;

        private PendingStorageAction(CutListFragment fragment, CutRes res) {
            this.fragmentRef = new WeakReference(fragment);
            this.res = res;
        }

        @Override
        public void onGranted() {
            CutListFragment fragment = (CutListFragment) fragmentRef.get();
            // The fragment was collected before the result arrived, so the action is dropped.
            if (fragment == null) {
                return;
            }
            fragment.onEffectSelected(res);
        }
    }

    /** 媒体权限通过后的待执行动作。 */
    private static final class PendingMediaAction implements PermissionCallback {
        private final WeakReference fragmentRef;
        private final CutRes res;

        private PendingMediaAction(CutListFragment fragment, CutRes res) {
            this.fragmentRef = new WeakReference(fragment);
            this.res = res;
        }

        @Override
        public void onGranted() {
            CutListFragment fragment = (CutListFragment) fragmentRef.get();
            // As with the storage action, a collected fragment means the refresh is skipped.
            if (fragment == null) {
                return;
            }
            fragment.onEffectRefresh(res);
        }
    }
}
