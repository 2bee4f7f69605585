package app.tls

import javax.net.ssl.SSLSocket

/** Recognises a socket class and makes the adapter for it. */
internal interface SocketAdapterFactory {
    fun matchesConscrypt(sslSocket: SSLSocket): Boolean

    fun createAdapter(sslSocket: SSLSocket): SocketAdapter?
}
