// Stand-in for media3's NetworkTypeObserver (under the code's own names): the device's network type, read from the
// connectivity service, in media3's numbering (0 unknown, 1 offline, 2 Wi-Fi, 5 4G, 7 ethernet).
package util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkTypeObserver(private val context: Context) {
    fun getNetworkType(): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return 0
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return 1
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 2
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> 7
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 5
            else -> 0
        }
    }
}
