/*
 * TLS socket adapter for BouncyCastle JSSE sockets. It is enabled when BouncyCastleFlags reports
 * support, and it reads or sets ALPN protocols through BCSSLSocket parameters.
 */
package app.tls

import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket
import platform.BouncyCastleFlags
import support.PlatformSupport

internal class BouncyCastleSocketAdapter : SocketAdapter {

    override fun isSupported(sslSocket: SSLSocket): Boolean {
        return false
    }

    override val isSupportedPlatform: Boolean
        get() = BouncyCastleFlags.isSupported

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Casts to BCSSLSocket, so a socket of any other type throws ClassCastException; an empty
        // protocol comes back as null.
        return (sslSocket as BCSSLSocket).applicationProtocol?.takeIf { !it.isEmpty() }
    }

    override fun configureProtocols(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<*>,
        ) {
        if (isSupported(sslSocket)) {
            val socket = sslSocket as BCSSLSocket
            // The parameters object is edited and then assigned back, so the socket applies the
            // new ALPN list.
            val parameters = socket.parameters
            parameters.applicationProtocols =
                    PlatformSupport.filterProtocolNames(protocols).toTypedArray()
            socket.parameters = parameters
        }
    }

    companion object {
        @JvmField
        val factory: BouncyCastleAdapterFactory = BouncyCastleAdapterFactory()
    }

}
