package app.tls

import javax.net.ssl.SSLSocket

/** Configures ALPN on one kind of TLS socket and reads the protocol it negotiated. */
internal interface SocketAdapter {
    val isSupportedPlatform: Boolean

    fun isSupported(sslSocket: SSLSocket): Boolean

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<*>)
}
