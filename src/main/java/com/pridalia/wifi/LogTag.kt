/*
 * Holds the single log tag string shared by the Wi-Fi helpers.
 */
package com.pridalia.wifi

object LogTag {
    const val TAG = "WifiP2pManager"
}
