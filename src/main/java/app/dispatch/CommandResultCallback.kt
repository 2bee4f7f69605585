/*
 * Turns a device command's success or failure into one event for the connection it was sent on.
 * Each callback posts to the main handler, then sends only if the shared flag is still false and
 * the token and connection are still current. It sets the flag first, so a later outcome or repeat
 * sends nothing.
 */
package app.dispatch

import com.dravelio.glasses.conn.CRPBleConnection
import com.dravelio.glasses.conn.callback.CRPCommandCallback
import kotlin.jvm.internal.Ref

// Reports the outcome of a device command once, on the main thread.
class CommandResultCallback(
    private val token: Long,
    private val channel: GlassesChannel,
    private val connection: CRPBleConnection,
    private val params: Map<String, Any?>,
    private val flag: Ref.BooleanRef      // "command result already delivered"
) : CRPCommandCallback {

    /**
     * The added keys replace any same-named keys in params, because in a map plus the right-hand
     * entries win.
     */
    override fun onSuccess() {
        channel.mainHandler.post {
            if (!flag.element && channel.isConnectionCurrent(token, connection)) {
                flag.element = true
                channel.sendEvent(
                    params + mapOf<String, Any?>(
                        "type" to "action",
                        "success" to true,
                        "confirmed" to true
                    ),
                    null
                )
            }
        }
    }

    override fun onFailure(errorCode: Int) {
        channel.mainHandler.post {
            if (!flag.element && channel.isConnectionCurrent(token, connection)) {
                flag.element = true
                channel.sendEvent(
                    params + mapOf<String, Any?>(
                        "type" to "actionFailed",
                        "code" to errorCode,
                        "confirmed" to false
                    ),
                    null
                )
            }
        }
    }
}
