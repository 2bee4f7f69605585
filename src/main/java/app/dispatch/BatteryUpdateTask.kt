package app.dispatch

import android.media.AudioRecord
import com.dravelio.glasses.conn.CRPBleConnection
import com.dravelio.glasses.conn.CRPBleDevice
import com.dravelio.glasses.conn.protos.BatteryInfo
import app.meeting.MeetingRecorder
import app.meeting.PcmFrame
import app.meeting.RecorderTask
import java.io.IOException
import java.io.RandomAccessFile

/**
 * Kind 1 is the meeting recorder's thread for one recording (epoch): it reads 100 ms blocks of 16 kHz mono PCM,
 * appends them to the WAV file, queues each block for the event stream, and answers the pending "start" once audio
 * flows. A failed read or write, or the two-hour limit, ends the recording through the recorder.
 */
internal class BatteryUpdateTask(
    val target: Any?,
    val epoch: Long,
    val source: Any?,
    val matcher: Any?,
    val output: Any?,
    val route: String?,
    val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 0) {
            // Kind 0 is the glasses' battery report: it counts only for the connection it was listened on.
            val channel = target as GlassesChannel
            val connection = source as CRPBleConnection
            if (!channel.isConnectionCurrent(epoch, connection)) return
            val info = matcher as BatteryInfo
            channel.batteryLevel = info.lvl
            channel.charging = info.charging
            // The first report answers the ready probe (ReadyProbeTask): the command channel of the device that
            // was asked for (route: its MAC) works, so the link is up and its classic audio is prepared.
            if (!channel.linkUp && !channel.disconnecting &&
                GlassesChannel.normalizeMacKey((output as CRPBleDevice).address) == GlassesChannel.normalizeMacKey(route)
            ) {
                channel.linkUp = true
                channel.connectCheck?.let(channel.mainHandler::removeCallbacks)
                channel.connectCheck = null
                channel.logDiag("command channel ready")
                channel.sendEvent(channel.buildConnectionInfo() + ("type" to "connection"), null)
                channel.mediaImporter.prepare(connection, output.bluetoothDevice,
                    SessionCheck(channel, epoch, connection, channel.sessionGeneration, 0))
            }
            channel.sendEvent(mapOf("type" to "battery", "battery" to info.lvl, "charging" to info.charging), null)
            return
        }
        val recorder = target as MeetingRecorder
        val record = source as AudioRecord
        val file = output as RandomAccessFile
        val buffer = ByteArray(BLOCK_BYTES)
        var started = false
        while (recorder.recording && recorder.generation == epoch) {
            val read = record.read(buffer, 0, buffer.size)
            if (read < 0) {
                recorder.handler.post {
                    if (recorder.isCurrent(epoch)) recorder.onInterrupted(if (route == "bluetooth") "bluetooth_unavailable" else "recorder_error")
                }
                return
            }
            if (read == 0) continue
            try {
                synchronized(recorder.lock) { file.write(buffer, 0, read) }
            } catch (_: IOException) {
                synchronized(recorder.stateTracker) {
                    if (recorder.stateTracker.sequence == epoch) recorder.stateTracker.writeFailed = true
                }
                recorder.handler.post { if (recorder.isCurrent(epoch)) recorder.onInterrupted("storage_error") }
                return
            }
            recorder.bytesWritten += read
            val frame = PcmFrame(read / BYTES_PER_MS, buffer.copyOf(read))
            synchronized(recorder.segmentStore) {
                if (recorder.segmentStore.generation == epoch && recorder.segmentStore.active) recorder.segmentStore.queue.add(frame)
            }
            recorder.handler.post(RecorderTask(recorder, epoch, 2))
            if (!started) {
                started = true
                recorder.handler.post { confirmStart(recorder, record) }
            }
            if (recorder.bytesWritten >= MAX_PCM_BYTES) {
                recorder.handler.post(RecorderTask(recorder, epoch, 3))
                return
            }
        }
    }

    /** Audio flows: the input the recording ended up on is remembered and the waiting "start" succeeds. */
    private fun confirmStart(recorder: MeetingRecorder, record: AudioRecord) {
        val pending = recorder.pendingResult
        if (!recorder.isCurrent(epoch) || pending == null) return
        recorder.stopTimeoutTask?.let(recorder.handler::removeCallbacks)
        recorder.stopTimeoutTask = null
        recorder.selectedDevice = MeetingRecorder.routeOf(record.routedDevice)
        recorder.pendingResult = null
        pending.success(true)
    }

    private companion object {
        const val BYTES_PER_MS = 32L
        const val BLOCK_BYTES = 3200
        const val MAX_PCM_BYTES = 230_400_000L
    }
}
