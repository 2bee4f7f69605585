package bonding

import android.net.ssl.SSLSockets
import javax.net.ssl.SSLSocket

/** Prepares a platform TLS socket before its parameters are set: session tickets on. */
object BondingManager {
    @JvmStatic
    fun prepareSocket(sslSocket: SSLSocket) {
        SSLSockets.setUseSessionTickets(sslSocket, true)
    }
}
