/*
 * Runs posted tasks chosen by kind for the glasses channels and the album download controller,
 * holding owner, token, target and payload untyped and casting them back in run. Most kinds use
 * token as an epoch, sequence or generation. They do nothing once it differs from the channel's
 * current value, so a task posted for an earlier connection, scan, session or action becomes a
 * no-op. Kinds 0 to 3 serve the dispatch GlassesChannel, and 4 re-issues a P2P client request.
 * Kinds 5 and 6 forward download and capture results, 7 to 9 handle action replies and timeouts,
 * and the last branch ranks scanned devices.
 */
package app.dispatch

import android.bluetooth.BluetoothDevice
import android.util.Log
import app.camera.AlbumDownloadController
import app.camera.CaptureRequest2
import app.camera.DownloadResult
import app.camera2.CaptureResultWrapper
import io.flutter.plugin.common.MethodChannel
import com.pridalia.ble.base.communication.bigData.resp.GlassModelControlResponse
import com.pridalia.ble.base.scan.ScanRecord
import com.dravelio.wifi.P2pHttpManager
import com.dravelio.glasses.conn.CRPBleConnection
import com.dravelio.glasses.conn.CRPBleDevice
import com.dravelio.glasses.conn.bean.CRPMediaFileInfo
import com.dravelio.glasses.conn.protos.RunningStatus
import com.dravelio.download.CancelToken
import glasses.channel.ConnectionState
import glasses.channel.GlassesBluetoothCallback
import glasses.channel.GlassesChannel
import glasses.channel.PendingAction
import kotlin.jvm.internal.Ref
import tasks.DelayedCountTask

/**
 * Posted task for the glasses channels and the album download; [kind] selects what [run] does.
 */
class GlassesTaskRunnable(
    val owner: Any?,
    val token: Long,
    val target: Any?,
    val payload: Any?,
    val kind: Int,
) : Runnable {
    /**
     * This constructor matches the primary one, with target and token swapped in the argument
     * order.
     */
    constructor(owner: Any?, target: Any?, token: Long, payload: Any?, kind: Int) :
        this(owner, token, target, payload, kind)

    // kind 0: checks that a requested disconnect went through
    constructor(token: Long, channel: app.dispatch.GlassesChannel, device: CRPBleDevice,
                callback: MethodChannel.Result) :
        this(channel, token, device, callback, 0)

    // kind 3: album Wi-Fi recovery watchdog
    constructor(token: Long, session: PreflightSession, channel: app.dispatch.GlassesChannel,
                connection: CRPBleConnection) :
        this(channel, token, session, connection, 3)

    override fun run() {
        when (kind) {
            0 -> {
                val connection = target as CRPBleDevice
                val callback = payload as MethodChannel.Result
                val channel = owner as app.dispatch.GlassesChannel
                // A check from an earlier connection epoch, or one whose disconnect already
                // completed and cleared disconnectResult, is ignored.
                if (token == channel.connectionEpoch) {
                    val pending = channel.disconnectResult
                    if (pending != null) {
                        val state = channel.getConnectionState(connection)
                        // State 0 completes the disconnect through handleDisconnect. Any other
                        // state clears the pending disconnect fields and reports
                        // DISCONNECT_FAILED.
                        if (state == Integer.valueOf(0)) {
                            channel.handleDisconnect(token)
                        } else {
                            channel.disconnectResult = null
                            channel.disconnectTimeout = null
                            channel.disconnecting = false
                            callback.error(
                                "DISCONNECT_FAILED", "Bluetooth disconnect was not confirmed", null,
                            )
                        }
                    }
                }
            }

            1 -> {
                val status = payload as RunningStatus?
                val connection = target as CRPBleConnection
                val channel = owner as app.dispatch.GlassesChannel
                if (channel.isConnectionCurrent(token, connection)) {
                    // The callbacks are copied and the map is cleared before any of them runs.
                    // Each pending callback gets one answer, and one added during the loop waits
                    // for a later status.
                    val callbacks = channel.featureCallbacks.values.toList()
                    channel.featureCallbacks.clear()
                    for (callback in callbacks) {
                        // A null status, or video and audio both recording, gives unknown. Video
                        // alone gives video, and audio alone gives audio. Any sync, delete, OTA or
                        // live flag gives unknown, and everything else gives idle. For example,
                        // audioRecording with fileSync set yields audio, because recording is
                        // checked first.
                        val current = if (status == null ||
                            (status.videoRecording && status.audioRecording)) "unknown"
                        else if (status.videoRecording) "video"
                        else if (status.audioRecording) "audio"
                        else if (status.fileSync || status.fileDelete || status.slaveOta ||
                                 status.jieliOta || status.livingMode || status.staLive) "unknown"
                        else "idle"
                        callback.invoke(current)
                    }
                }
            }

            2 -> {
                val info = payload as CRPMediaFileInfo
                val connection = target as CRPBleConnection
                val channel = owner as app.dispatch.GlassesChannel
                if (channel.isConnectionCurrent(token, connection)) {
                    // The counts are used only for the pending query made on this connection and
                    // epoch in the current session generation.
                    val pending = channel.pendingQuery
                    if (pending != null && pending.connection === connection &&
                        pending.epoch == token && pending.generation == channel.sessionGeneration) {
                        val query = pending.token
                        // The guard must still point at this query's connection and token, and the
                        // count must not be uncertain; otherwise the reply is dropped and the
                        // query stays pending. Clearing queryToken inside the lock stops a second
                        // reply from passing this check.
                        synchronized(DeviceMediaGuard) {
                            if (DeviceMediaGuard.connection !== query.connection ||
                                DeviceMediaGuard.queryToken !== query ||
                                DeviceMediaGuard.countUncertain) return
                            DeviceMediaGuard.queryToken = null
                        }
                        // The counts are passed in photo, video, audio order.
                        channel.finishQuery(pending, listOf(info.photoCount,
                            info.videoCount, info.audioCount))
                    }
                }
            }

            3 -> {
                val session = target as PreflightSession
                val channel = owner as app.dispatch.GlassesChannel
                val connection = payload as CRPBleConnection
                // wifiTimeout is cleared first, because this task is the one stored there and it
                // has now fired.
                session.wifiTimeout = null
                // Device Wi-Fi is enabled again only if no newer recovery has moved wifiEpoch past
                // the token this retry was posted with.
                if (channel.isAlbumSessionActive(session) && session.wifiEpoch == token &&
                    channel.bleConnection === connection) {
                    channel.enableDeviceWifi(session, connection)
                }
            }

            // Here token is passed through as the request timeout, not as a sequence.
            4 -> {
                (owner as P2pHttpManager).requestClientAsync(target as CancelToken, token, payload as P2pHttpManager.ClientCallback)
            }

            5 -> {
                // Kinds 5 and 6 forward to the controller with the request, token and result
                // unchanged.
                val result = payload as DownloadResult
                val request = target as CaptureRequest2
                val controller = owner as AlbumDownloadController
                controller.onDownloadResult(request, token, result)
            }

            6 -> {
                val captureResult = payload as CaptureResultWrapper?
                val request = target as CaptureRequest2
                val controller = owner as AlbumDownloadController
                controller.onCaptureResult(request, token, captureResult)
            }

            7 -> {
                val response = payload as GlassModelControlResponse
                val action = target as PendingAction
                val channel = owner as GlassesChannel
                // A reply counts only for the current action sequence and the same pending action
                // object.
                if (token == channel.actionSeq && channel.pendingAction === action) {
                    // Error codes 0 and 255 both count as success.
                    val success = response.errorCode == 0 || response.errorCode == 255
                    channel.lastMode = response.workTypeIng
                    Log.d("GlassesChannel",
                        "[action] ${action.name} errorCode=${response.errorCode} workTypeIng=${response.workTypeIng}")
                    // A start action is also confirmed when workTypeIng is 2 for recordStart or 8
                    // for audioStart. For example, recordStart with errorCode 3 and workTypeIng 2
                    // is confirmed.
                    val confirmed = if (action.name == "recordStart")
                        success || (response.workTypeIng == 2)
                    else if (action.name == "audioStart")
                        success || (response.workTypeIng == 8)
                    else success
                    if (confirmed) {
                        // pendingRecordMode goes up only for takePhoto in the current connect
                        // generation and session, while the device is ready and the counter is not
                        // negative.
                        if (action.name == "takePhoto" && action.id == channel.connectGeneration &&
                            action.groupId == GlassesChannel.currentSession() && GlassesChannel.isDeviceReady() &&
                            channel.pendingRecordMode >= 0) {
                            channel.pendingRecordMode += 1
                        }
                        channel.actionDone = true
                        channel.sendEvent(mapOf("type" to "action", "action" to action.name, "success" to true), null)
                        channel.finishAction()
                    } else if (channel.sessionTimeout == null) {
                        // A takePhoto with a baseline count of 0 or more waits 1200 ms; every
                        // other action waits 300 ms.
                        val counted = action.name == "takePhoto" && action.baselineCount >= 0
                        channel.sessionTimeout = DelayedCountTask(token, channel, action, counted)
                        channel.handler.postDelayed(channel.sessionTimeout!!, if (counted) 1200L else 300L)
                    }
                }
            }

            8 -> {
                val answered = owner as Ref.BooleanRef
                val requestId = target as Long?
                @Suppress("UNCHECKED_CAST")
                val callback = payload as (Any?) -> Unit
                // If the flag is already set, the watchdog does nothing. Otherwise it sets the
                // flag before calling back with null.
                if (!answered.element) {
                    answered.element = true
                    Log.w("GlassesChannel", "[mediaCounts] watchdog timeout")
                    // A missing request id is passed as -1.
                    ConnectionState.instance.confirmPending(requestId ?: -1L, token, "count_query_timeout")
                    callback(null)
                }
            }

            9 -> {
                val channel = owner as GlassesChannel
                val callback = target as GlassesBluetoothCallback
                val device = payload as BluetoothDevice?
                channel.mediaCountTimer = null
                // A failed connect is reported only for the current connect generation, while
                // connecting is allowed and the device is not ready yet. The timer field above is
                // cleared in every case.
                if (!channel.disposed && token == channel.connectGeneration &&
                    channel.connectAllowed && !GlassesChannel.isDeviceReady()) {
                    callback.connectStatue(device, false)
                }
            }

            else -> {
                val scanRecord = payload as ScanRecord?
                val device = target as BluetoothDevice?
                val channel = owner as GlassesChannel
                // Results are ignored after dispose, for an earlier scan sequence, after scanning
                // stops, or when there is no device.
                if (!channel.disposed && token == channel.scanSeq && channel.scanning && device != null) {
                    try {
                        // A missing or blank advertised name falls back to the device name.
                        // Reading it can throw SecurityException without the Bluetooth connect
                        // permission, and then the name stays null.
                        val name = scanRecord?.deviceName?.takeIf { it.isNotBlank() } ?: try { device.name } catch (_: SecurityException) { null }
                        // A SecurityException from ranking is swallowed, so that device is skipped
                        // without failing the task.
                        GlassesChannel.rankDeviceName(
                            channel, device, null, name, -1, token,
                        )
                    } catch (_: SecurityException) {
                    }
                }
            }
        }
    }
}
