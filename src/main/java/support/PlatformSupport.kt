package support

import okhttp3.Protocol

/** The TLS platform the app runs on (kind 21: Android 10+), and the helpers its socket adapters share. */
class PlatformSupport(@JvmField val kind: Int) {
    companion object {
        /** True on an Android VM (Dalvik or ART both report "Dalvik"). */
        @JvmStatic
        fun isAndroid(): Boolean = "Dalvik" == System.getProperty("java.vm.name")

        /** ALPN protocol names: HTTP/1.0 is never offered. */
        @JvmStatic
        fun filterProtocolNames(protocols: List<*>): List<String> =
            protocols.filter { it != Protocol.HTTP_1_0 }.map { it.toString() }
    }
}
