/*
 * Matches only BouncyCastle JSSE sockets, and only when BouncyCastle is flagged supported.
 */
package app.tls

import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket
import platform.BouncyCastleFlags

/** Makes the adapter for BouncyCastle's JSSE sockets. */
internal class BouncyCastleAdapterFactory : SocketAdapterFactory {
    override fun matchesConscrypt(sslSocket: SSLSocket): Boolean =
        BouncyCastleFlags.isSupported && sslSocket is BCSSLSocket

    /**
     * Ignores the socket and returns a fresh adapter each call.
     */
    override fun createAdapter(sslSocket: SSLSocket): SocketAdapter? = BouncyCastleSocketAdapter()
}
