package app.tls

import javax.net.ssl.SSLSocket
import support.PlatformSupport

/**
 * Configures ALPN, session tickets and SNI on an OpenSSLSocketImpl (of the Play services or platform
 * Conscrypt) through its own methods, found by reflection on the given class.
 */
internal class ConscryptSocketAdapter(private val socketClass: Class<*>) : SocketAdapter {
    private val setUseSessionTickets = socketClass.getDeclaredMethod("setUseSessionTickets", Boolean::class.javaPrimitiveType)
    private val setHostname = socketClass.getMethod("setHostname", String::class.java)
    private val getAlpnSelectedProtocol = socketClass.getMethod("getAlpnSelectedProtocol")
    private val setAlpnProtocols = socketClass.getMethod("setAlpnProtocols", ByteArray::class.java)

    override val isSupportedPlatform: Boolean
        get() = true

    override fun isSupported(sslSocket: SSLSocket): Boolean = socketClass.isInstance(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        if (!isSupported(sslSocket)) return null
        val protocol = getAlpnSelectedProtocol.invoke(sslSocket) as ByteArray?
        return protocol?.toString(Charsets.UTF_8)
    }

    override fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<*>) {
        if (!isSupported(sslSocket)) return
        setUseSessionTickets.invoke(sslSocket, true)
        if (hostname != null) {
            setHostname.invoke(sslSocket, hostname)
        }
        // ALPN wants each name prefixed with its length.
        val encoded = java.io.ByteArrayOutputStream()
        for (name in PlatformSupport.filterProtocolNames(protocols)) {
            encoded.write(name.length)
            encoded.write(name.toByteArray(Charsets.UTF_8))
        }
        setAlpnProtocols.invoke(sslSocket, encoded.toByteArray())
    }
}
