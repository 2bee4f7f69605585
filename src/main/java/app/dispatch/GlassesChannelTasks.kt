package app.dispatch

import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.dravelio.glasses.conn.callback.CRPCommandCallback
import java.util.concurrent.atomic.AtomicReference
import com.dravelio.glasses.conn.CRPBleConnection
import com.dravelio.glasses.conn.listener.CRPWifiChangeListener
import com.dravelio.glasses.conn.protos.TakePhoto
import com.dravelio.glasses.conn.type.CRPWifiType
import io.flutter.plugin.common.MethodChannel

/**
 * Work the glasses channel posts to its main handler. Kind 0 hands an event to the stream (a: the scan
 * epoch it belongs to, or null; b: the event); kind 1 gives up on an unanswered media count query (a: the
 * request, b: its token); kind 2 ends an album cleanup the device never confirmed (a: the session, b: the
 * names still on the device).
 */
class ChannelTask(val channel: GlassesChannel, val kind: Int, val a: Any?, val b: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Events of an earlier scan are dropped once a newer scan or a stop bumped the epoch.
                val epoch = a as Long?
                if (channel.disposed || epoch != null && epoch != channel.scanEpoch) return
                channel.eventSink?.success(b)
            }
            1 -> {
                val request = a as MediaCountRequest
                if (channel.pendingQuery === request) {
                    DeviceMediaGuard.instance.cancel(b)
                    channel.finishQuery(request, null)
                }
            }
            else -> channel.finishAlbumCleanup(
                a as PreflightSession, "unconfirmed", emptyList<Any>(), b as List<*>, "cleanup_timeout"
            )
        }
    }
}

/** The device commands that need nothing but the connection: 0 photo, 1 stop video, 2 start audio, 3 stop audio, 4 power off. */
class DeviceCommand(val kind: Int) : (CRPBleConnection, CommandResultCallback) -> Unit {
    override fun invoke(connection: CRPBleConnection, callback: CommandResultCallback) {
        when (kind) {
            0 -> connection.takePhoto(TakePhoto.PhotoMode.ModeNormal, callback)
            1 -> connection.stopVideo()
            2 -> connection.startAudio(0, callback)
            3 -> connection.stopAudio()
            else -> connection.shutdown(callback)
        }
    }
}

/** Answers getDeviceMode with the mode the device reported ("idle", "video", "audio" or "unknown"). */
class ModeReply(val result: MethodChannel.Result, val kind: Int) : (String) -> Unit {
    override fun invoke(mode: String) {
        result.success(mode)
    }
}

/** Answers getMediaCounts: the photo, video and audio counts, or all -1 with the reason when unknown. */
class CountsReply(val kind: Int, val channel: GlassesChannel, val result: MethodChannel.Result) : (List<*>?) -> Unit {
    override fun invoke(counts: List<*>?) {
        if (counts == null) {
            result.success(channel.buildMediaCounts(null))
            return
        }
        result.success(
            mapOf(
                "counts" to counts,
                "photo" to counts[0],
                "video" to counts[1],
                "audio" to counts[2],
                "countUncertain" to false,
                "cleanupQuarantined" to CleanupState.isQuarantined(),
                "reason" to null
            )
        )
    }
}

/**
 * Ends an album session that ran out of time: kind 0 the wait for the commit after the import, kind 1 the
 * import itself.
 */
class AlbumSessionTask(val channel: GlassesChannel, val session: PreflightSession, val kind: Int) : Runnable {
    override fun run() {
        if (!channel.isAlbumSessionActive(session)) return
        session.watchdogTask = null
        if (kind == 0) {
            channel.endAlbumSession(session, "commit_timeout", "Import was not committed in time")
        } else {
            channel.endAlbumSession(session, "sync_timeout", "Media import timed out")
        }
    }
}

/** The platform's hook into one glasses channel: each platform event goes out on the channel's stream. */
class MonitorCallback(val channel: GlassesChannel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        if (event is Map<*, *>) channel.sendEvent(event, null)
    }
}

/**
 * The device's listing after a cleanup: names still listed remain; when some remain and time is left the
 * listing is asked again, up to three times.
 */
class CleanupListingCallback(
    val channel: GlassesChannel,
    val session: PreflightSession,
    val remaining: ArrayList<String>,
    val attempt: Int
) : (Any?) -> Unit {
    override fun invoke(listing: Any?) {
        if (listing == null) {
            channel.finishAlbumCleanup(session, "unconfirmed", emptyList<Any>(), remaining, "manifest_unavailable")
            return
        }
        val present = (listing as Collection<*>).toSet()
        val deleted = remaining.filter { it !in present }
        val left = remaining.filter { it in present }
        when {
            left.isEmpty() -> channel.finishAlbumCleanup(session, "deleted", deleted, left, null)
            attempt < 2 -> channel.scheduleCleanupReconcile(session, ArrayList(left), attempt + 1)
            else -> channel.finishAlbumCleanup(session, "unconfirmed", deleted, left, "still_listed")
        }
    }
}

/** Lists the device's media names within the time left ([budgetMillis]). */
class ListingRequest(val transfer: MediaDownloader, val budgetMillis: Long) : (Any?, Any?) -> Any? {
    override fun invoke(client: Any?, request: Any?): Any? =
        transfer.retryWithBackoff("listing", true, budgetMillis) {
            transfer.fetchMediaConfig(client as okhttp3.OkHttpClient, request as okhttp3.HttpUrl, false, false)
                ?.map { (it as Map<*, *>)["name"] }
        }
}

/**
 * Ends a cancelled transfer on its own executor, after its last step, and then hands back the transfer slot when it
 * held it. The files it imported stay (they are the album's, and a commit checks them); only an unfinished download
 * is removed.
 */
class TransferShutdown(val transfer: MediaDownloader, val kind: Int, val owned: Boolean) : Runnable {
    override fun run() {
        transfer.workDir.listFiles { file -> file.name.endsWith(".part") }?.forEach { it.delete() }
        if (owned) {
            MediaDownloader.activeOwner.compareAndSet(transfer, null)
        }
    }
}

/** Whether the device session that a binding lease was taken for is still the channel's current one. */
class SessionCheck(
    val channel: GlassesChannel,
    val epoch: Long,
    val connection: CRPBleConnection,
    val generation: Any?,
    val kind: Int
) : () -> Any? {
    /** The album session's own device session. */
    constructor(channel: GlassesChannel, session: PreflightSession) :
        this(channel, session.connectionEpoch, session.connection, session.sessionGeneration, 0)

    override fun invoke(): Any? = GlassesChannel.isDeviceSessionCurrent(channel, epoch, connection, generation)
}

/** The lease on the one lock that lets a single cleanup queue send delete commands at a time. */
class QueueLease

object QueueLock {
    @JvmField
    val owner = AtomicReference<QueueLease?>()
}

/**
 * An album cleanup's delete commands to the device. It ends once, on its handler: the timeout is dropped, the
 * lock's lease handed back, and the callback (BarcodeResultHandler kind 0) told whether the device took the
 * commands. Unconfirmed after they went out (it held the lease), whether the device deleted the files is unknown,
 * so cleanup is quarantined until the app restarts.
 */
class CleanupQueue(val handler: Handler) {
    var lease: QueueLease? = null
    var callback: ((Boolean) -> Unit)? = null
    var timeout: Runnable? = null
    private var finished = false

    fun complete(confirmed: Boolean) {
        if (Looper.myLooper() != handler.looper) {
            handler.post { complete(confirmed) }
            return
        }
        if (finished) return
        finished = true
        timeout?.let(handler::removeCallbacks)
        lease?.let { QueueLock.owner.compareAndSet(it, null) }
        if (!confirmed && lease != null) CleanupState.quarantined = true
        callback?.invoke(confirmed)
    }
}

/** Kind 0: a cleanup queue's timeout, which ends it unconfirmed. */
class QueueRunnable(val queue: CleanupQueue, val kind: Int) : Runnable {
    override fun run() = queue.complete(false)
}

/** The last delete command's answer: confirmed only while the device session is still the same. */
class DeleteCallback(val queue: CleanupQueue, val sessionCheck: SessionCheck) : CRPCommandCallback {
    override fun onSuccess() {
        // The session is read on the channel's handler, as the channel's own checks are.
        queue.handler.post { queue.complete(sessionCheck.invoke() as Boolean) }
    }

    override fun onFailure(errorCode: Int) = queue.complete(false)
}

/** The release step of an album session's Wi-Fi: turned off while the session's device link is still the channel's. */
class AlbumBindingRelease(val session: PreflightSession, val channel: GlassesChannel) : () -> Any? {
    override fun invoke(): Any? {
        val connection = session.connection
        if (connection != null && channel.connectionEpoch == session.connectionEpoch && channel.bleConnection === connection) {
            connection.disableWifi()
        }
        return Unit
    }
}

/**
 * The Wi-Fi of one album attempt ([epoch]): state answers go to the album's Wi-Fi step, link changes to
 * its recovery.
 */
class AlbumWifiListener(
    val epoch: Long,
    val session: PreflightSession,
    val channel: GlassesChannel,
    val connection: CRPBleConnection
) : CRPWifiChangeListener {
    override fun onWifiConnectionStateChanged(isConnected: Boolean) {
        channel.mainHandler.post(AlbumWifiRecoveryRunnable(channel, session, connection, epoch, isConnected))
    }

    override fun onWifiStateChange(wifiType: CRPWifiType, errorCode: Int) {
        channel.mainHandler.post(GlassesTask(channel, session, connection, epoch, wifiType, errorCode))
    }

    override fun onLiveUrlChanged(liveUrl: String) {}
}

/** A claim on the process's network binding for a device Wi-Fi session. */
class ProcessBindingLease(val owner: Any?, val wasUnbound: Boolean, val check: () -> Any?) {
    var claimed = false
    var previousBinding: android.net.Network? = null
}

/** The one outstanding media count query of a connection. */
class CountToken(val connection: CRPBleConnection, val kind: Int)

/** A media count query to the device and the callers waiting for its answer. */
class MediaCountRequest(val connection: CRPBleConnection, val epoch: Long, val generation: Any?, val token: CountToken) {
    val callbacks = ArrayList<(List<*>?) -> Unit>()
    var timeout: Runnable? = null
}

/** Whether a released device's link is down; without the Bluetooth service it counts as down. */
class ReleaseFactory(val kind: Int) : (Any?) -> Boolean {
    override fun invoke(item: Any?): Boolean {
        val holder = item as BleDeviceHolder
        val manager = holder.bluetoothManager ?: return true
        return manager.getConnectionState(holder.device.bluetoothDevice, android.bluetooth.BluetoothProfile.GATT) ==
            android.bluetooth.BluetoothProfile.STATE_DISCONNECTED
    }
}

/** Which album import a session belongs to: the caller's album session id and device session generation. */
class AlbumIdentity(val albumSessionId: Any?, val sessionGeneration: Any?)

/** A step the classic pairing posted on the audio manager's handler, kept so that a reset can take it back. */
class BondingTask(val service: ClassicAudioManager, val runnable: Runnable)

/** ClassicConnection::close as a (profile, proxy) function, for closing each held profile proxy. */
class ProfileCloseReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any? {
    override fun invoke(profile: Any?, proxy: Any?): Any? {
        (boundReceiver as ClassicConnection).close((profile as Number).toInt(), proxy as android.bluetooth.BluetoothProfile)
        return Unit
    }
}

/** The glasses' answer whether their classic Bluetooth is on, handed to the pairing step while its preparation is current. */
class BtEnabledStateTask(
    val manager: ClassicAudioManager,
    val token: Int,
    val callback: ProfileConnectionCallback,
    val enabled: Boolean
) : Runnable {
    override fun run() {
        if (ClassicAudioManager.isPrepared(manager, token)) callback.invoke(enabled)
    }
}

/**
 * Progress of one album file's download, told to the album's listener while its session is current:
 * [index] of [count] files, [percent] of this one, at [bytesPerSecond].
 */
class DownloadProgress(
    val downloader: MediaDownloader,
    val name: String,
    val index: Int,
    val count: Int,
    val percent: Int,
    val bytesPerSecond: Long
) : Runnable {
    override fun run() {
        // The same album events as a finished file's (RetryTask), with this file's percent and speed.
        if (!downloader.cancelled.get()) downloader.session.P(bytesPerSecond, index + 1, count, percent, name)
    }
}
