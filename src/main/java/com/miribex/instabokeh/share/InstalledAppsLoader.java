package com.miribex.instabokeh.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Lists the apps installed on the device that the launcher can open.
 */
public class InstalledAppsLoader {
    private final Context context;

    public InstalledAppsLoader(Context context) {
        this.context = context;
    }

    public List<ResolveInfo> loadApps() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Flags 0; there is one entry per launcher activity, so an app with two launcher icons is
        // listed twice.
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }
}
