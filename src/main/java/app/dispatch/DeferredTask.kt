/*
 * Runs one of two jobs picked by kind; each secondary constructor fixes the kind and stores its
 * arguments in the untyped fields, which run() casts back. Kind 0 resumes classic audio
 * preparation for an album session, at most once per setting of reconnectAfterImport. Kind 2
 * passes a lost camera capture buffer to a holder's callback.
 */
package app.dispatch

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.util.Log
import android.view.Surface
import com.dravelio.glasses.conn.CRPBleConnection
import com.dravelio.glasses.conn.CRPBleDevice
import app.media.CameraCallbackHolder

// Resumes classic audio preparation when the reconnectAfterImport flag is set,
// or forwards a lost capture buffer to a camera callback.
internal class DeferredTask private constructor(
    private val kind: Int,  // 0 = audio resume, 2 = capture buffer lost
    private val channel: Any?,
    private val token: Long,
    private val connection: Any?,
    private val device: Any?,
    private val extra: Any?
) : Runnable {

    /**
     * Kind 0: token is the album session token that isAlbumValid checks together with the session,
     * channel, connection and device.
     */
    constructor(
        token: Long,
        extra: PreflightSession,
        channel: GlassesChannel,
        connection: CRPBleConnection,
        device: CRPBleDevice
    ) : this(0, channel, token, connection, device, extra)

    /**
     * Kind 2: token is the frame number handed on to onCaptureBufferLost.
     */
    constructor(
        channel: CameraCallbackHolder,
        connection: CameraCaptureSession,
        device: CaptureRequest,
        extra: Surface,
        token: Long
    ) : this(2, channel, token, connection, device, extra)

    override fun run() {
        if (kind == 0) {
            val channel = channel as GlassesChannel
            val card = connection as CRPBleConnection
            val bleDevice = device as CRPBleDevice
            val session = extra as PreflightSession
            if (channel.reconnectAfterImport && GlassesChannel.isAlbumValid(token, session, channel, card, bleDevice)) {
                // The flag is cleared before prepare, so a second run does not prepare again; it
                // stays cleared even if prepare throws.
                channel.reconnectAfterImport = false
                runCatching {
                    // The lambda lets prepare re-check validity with the same arguments.
                    channel.mediaImporter.prepare(card, bleDevice.getBluetoothDevice()) {
                        GlassesChannel.isAlbumValid(token, session, channel, card, bleDevice)
                    }
                }.onFailure {
                    Log.w(
                        "DraveLioGlassesChannel",
                        "classic audio preparation resume failed",
                        it
                    )
                }
            }
            return
        }
        // kind == 2
        val holder = channel as CameraCallbackHolder
        holder.callback.onCaptureBufferLost(
            connection as CameraCaptureSession,
            device as CaptureRequest,
            extra as Surface,
            token
        )
    }
}
