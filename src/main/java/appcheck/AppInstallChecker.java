/*
 * Checks whether a package is installed by asking the package manager for its info.
 */
package appcheck;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInstallChecker {

    /**
     * True when the package manager knows the app.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package throws NameNotFoundException, which becomes false.
            return false;
        }
    }
}
