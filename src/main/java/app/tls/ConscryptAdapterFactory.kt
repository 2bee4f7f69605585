/*
 * Recognizes Conscrypt sockets by their class-name prefix and builds an adapter around the
 * OpenSSLSocketImpl class found in the socket's class hierarchy.
 */
package app.tls

import javax.net.ssl.SSLSocket

internal class ConscryptAdapterFactory : SocketAdapterFactory {
    override fun matchesConscrypt(sslSocket: SSLSocket): Boolean =
            sslSocket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.")

    @Throws(NoSuchMethodException::class)
    override fun createAdapter(sslSocket: SSLSocket): SocketAdapter? {
        var cls: Class<*>? = sslSocket.javaClass
        val tlsSocketClass = cls
        // Walks up the superclasses from the socket's own class. Reaching the top without a match
        // reports the socket type and returns null.
        while (true) {
            if (cls!!.simpleName == "OpenSSLSocketImpl") {
                return ConscryptSocketAdapter(cls)
            }
            cls = cls.superclass
            if (cls == null) {
                kotlin.ranges.a_2.g("No OpenSSLSocketImpl superclass of socket of type ${tlsSocketClass}")
                return null
            }
        }
    }

}
