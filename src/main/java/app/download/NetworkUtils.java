/*
 * Reports whether a Wi-Fi or mobile data network is currently connected, and returns false for a
 * null Context. Only those two network types are checked, using the per-type getNetworkInfo
 * lookup.
 */
package app.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public abstract class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo dataNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return wifiNetworkInfo != null && wifiNetworkInfo.isConnected() || dataNetworkInfo != null && dataNetworkInfo.isConnected();
        }
        return false;
    }

}
