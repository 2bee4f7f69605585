/*
 * TLS socket adapter that uses the platform SSLSockets API, available on Android API 29 and above,
 * to read and set ALPN protocols.
 */
package app.tls

import android.net.ssl.SSLSockets
import android.os.Build
import bonding.BondingManager
import java.io.IOException
import javax.net.ssl.SSLSocket
import support.PlatformSupport

internal class AndroidSocketAdapter : SocketAdapter {

    override fun isSupported(sslSocket: SSLSocket): Boolean = SSLSockets.isSupportedSocket(sslSocket)

    override val isSupportedPlatform: Boolean
        get() = PlatformSupport.isAndroid() && (Build.VERSION.SDK_INT >= 29)

    /**
     * An empty negotiated protocol is reported as null.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? = sslSocket.applicationProtocol?.takeIf { !it.isEmpty() }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<*>,
        ) {
        try {
            // Prepares the socket first, then replaces its ALPN list with the filtered protocol
            // names. An IllegalArgumentException from the platform surfaces as an IOException.
            BondingManager.prepareSocket(sslSocket)
            val sslParameters = sslSocket.getSSLParameters()
            sslParameters.applicationProtocols =
                    PlatformSupport.filterProtocolNames(protocols).toTypedArray()
            sslSocket.setSSLParameters(sslParameters)
            return
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }
    }

}
