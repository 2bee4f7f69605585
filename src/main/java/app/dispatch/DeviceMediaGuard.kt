package app.dispatch

import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Guards the glasses' media: which connection the media counts belong to, the one count query that may be
 * outstanding for it (queryToken), whether its counts are uncertain, and the checks on names and URLs before
 * anything on the device is fetched or deleted. Fields are read and written under this object's lock.
 */
object DeviceMediaGuard {
    @JvmField
    val instance = this

    @JvmField
    var generation = 0L

    @JvmField
    var connection: Any? = null

    @JvmField
    var queryToken: Any? = null

    @JvmField
    var countUncertain = false

    /** Gives back a query token: the outstanding query ends without marking the counts uncertain. */
    @Synchronized
    fun cancel(token: Any?) {
        if (token != null && queryToken === token) {
            queryToken = null
            generation += 1L
        }
    }

    /** A device media name is one plain path segment: not empty, not "." or "..", no separators or controls. */
    @JvmStatic
    fun validateResourceName(name: String) {
        require(name.isNotEmpty() && name.length <= 255 && name != "." && name != "..") { "Invalid media name" }
        require(name.none { it == '/' || it == '\\' || it.code < 0x20 || it.code == 0x7f }) { "Invalid media name" }
    }

    /** The device's media URL: http(s) with a host, or IOException. */
    @JvmStatic
    fun parseDeviceMediaUrl(value: String?): HttpUrl {
        val url = value?.trim()?.toHttpUrlOrNull()
        if (url == null || url.host.isEmpty()) {
            throw IOException("Invalid device media URL")
        }
        return url
    }

    /** A URL built from the device's base URL must keep its scheme, host and port. */
    @JvmStatic
    fun verifySameOrigin(base: HttpUrl, url: HttpUrl) {
        if (base.scheme != url.scheme || base.host != url.host || base.port != url.port) {
            throw IOException("Media URL left the device origin")
        }
    }
}
