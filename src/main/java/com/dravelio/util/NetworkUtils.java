/*
 * Checks whether the active network is usable for internet traffic, meaning it has the INTERNET
 * capability and the system has validated that it really reaches the internet.
 */
package com.dravelio.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkUtils {

    /**
     * 是否具备有效网络能力（NET_CAPABILITY_INTERNET + NET_CAPABILITY_VALIDATED）。
     */
    public static boolean hasValidatedInternet(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network active = cm.getActiveNetwork();
        if (active == null) {
            return false;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(active);
        // Both flags are needed, because INTERNET alone can be set on a network that has not
        // passed validation, such as one behind a captive portal.
        return caps != null
            && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

}
