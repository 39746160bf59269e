package permission;

/**
 * Action that waits until the permissions it needs are granted.
 */
public interface PermissionCallback {
    /**
     * Runs the waiting action once its permissions are granted.
     */
    void onGranted();
}
