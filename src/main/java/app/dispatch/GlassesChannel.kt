/*
 * Bridges Flutter method and event channels to a BLE smart-glasses SDK. onMethodCall first applies
 * its gates: disposal, cleanup quarantine, a running cleanup or reconcile, and the session
 * generation. It then routes each method to scanning, connect and disconnect, device commands,
 * video configuration, media counts, album import and commit, or read-only reconcile. Asynchronous
 * listeners and main-looper timers capture connectionEpoch, sessionGeneration and the exact
 * connection object when they are created, and re-check them so that late replies from an older
 * session are dropped. handleDisconnect bumps connectionEpoch and fails or answers whatever work
 * is still pending, and sendEvent posts every payload for Dart through mainHandler.
 */
package app.dispatch

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.os.SystemClock
import android.util.Log
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.EventChannel.StreamHandler
import com.torvirio.app.MainActivity
import com.dravelio.glasses.CRPBleClient
import com.dravelio.glasses.conn.CRPBleConnection
import com.dravelio.glasses.conn.CRPBleDevice
import com.dravelio.glasses.conn.type.CRPWifiTransport
import com.dravelio.glasses.conn.type.CRPWifiType
import hosts.RetiringHost
import identity.GattIdentity
import app.meeting.GlassesPlatform
import scan.ScanCache
import unnamed.BindingSupport
import java.util.Locale
import java.util.concurrent.RejectedExecutionException
import kotlin.jvm.internal.Ref

/**
 * Serves as both the method-call handler and the event-stream handler. activity supplies contexts
 * and system services, and channelRegistry keeps the attached-channel and monitor-listener tables
 * that onListen and onCancel update.
 */
class GlassesChannel(
    val activity: MainActivity,
    val channelRegistry: GlassesPlatform
) : MethodCallHandler, StreamHandler {
    /**
     * Static helpers take the channel as an explicit argument so that listener and runnable
     * objects can call them. bindingGate and releaseQueue are shared by every instance.
     */
    companion object {
        /**
         * Shared gate for AP binding leases. Its BindingSupport check decides whether leases are
         * used at all, and it records at most one ProcessBindingLease, which acquireApBinding sets
         * or clears and captureApBinding and releaseApBinding compare by identity.
         */
        @JvmField
        val bindingGate = android.support.v4.media.session.q(BindingSupport(1), 3)

        /**
         * Queue of devices whose GATT link was still active at teardown. handleDisconnect enqueues
         * them, and buildConnectionInfo treats a true result from removeExpired as the SDK still
         * owning a device.
         */
        @JvmField
        val releaseQueue = SecureStorageCipher().apply {
            source = ElapsedRealtimeSupplier
            random = ReleaseFactory(0)
            sink = ArrayList<Any?>()
        }

        // Methods whose sessionGeneration argument must match the current device session
        @JvmField
        val importActions = setOf(
            "disconnect", "unbind", "setVideoDuration", "takePhoto", "startVideoRecord",
            "stopVideoRecord", "startAudioRecord", "stopAudioRecord", "powerOff", "syncAlbum"
        )

        /**
         * Gate used while an album import starts. It requires the same epoch, connection and
         * device objects, no disposal or disconnect, no album session installed, a live link, no
         * quarantine, and a target MAC that normalizes to session.expectedMac.
         */
        @JvmStatic
        fun isAlbumValid(
            epoch: Long,
            session: PreflightSession,
            channel: GlassesChannel,
            connection: CRPBleConnection?,
            device: CRPBleDevice?
        ): Boolean {
            if (!channel.disposed && !channel.disconnecting && channel.connectionEpoch == epoch &&
                channel.bleConnection === connection && channel.bleDevice === device &&
                channel.albumSession == null && channel.isDeviceConnected() &&
                !CleanupState.isQuarantined() && normalizeMacKey(channel.targetMac) == session.expectedMac
            ) {
                // A session that captured no GATT binding skips the identity check. Otherwise
                // GattIdentity.matches must confirm the binding against the expected MAC.
                val binding = session.binding
                if (binding == null || GattIdentity.matches(binding, session.expectedMac)) {
                    return true
                }
            }
            return false
        }

        /**
         * Returns true only when the video-config flow may go on. It returns false if the request
         * already settled, or after settling it here. An album import that began meanwhile settles
         * it with IMPORTING.
         */
        @JvmStatic
        fun resolveVideoConfig(
            completed: Ref.BooleanRef,
            deadline: Long,
            channel: GlassesChannel,
            epoch: Long,
            connection: CRPBleConnection?,
            generation: Any?,
            watchdog: Ref.ObjectRef<*>,
            token: Any?,
            result: MethodChannel.Result,
            duration: Int?
        ): Boolean {
            // Once completed is set, later listener callbacks have no effect.
            if (completed.element) {
                return false
            }
            if (isDeviceSessionCurrent(channel, epoch, connection, generation) &&
                SystemClock.elapsedRealtime() < deadline
            ) {
                if (channel.albumSession != null) {
                    finishVideoConfig(
                        completed, channel, watchdog, token, result, deadline, duration, epoch,
                        connection, generation, "IMPORTING", "Media import in progress"
                    )
                    return false
                }
                return true
            }
            // A null code here does not mean success. finishVideoConfig repeats the session and
            // deadline checks, and the one that failed above turns into SESSION_CHANGED or
            // TIMEOUT.
            finishVideoConfig(
                completed, channel, watchdog, token, result, deadline, duration, epoch,
                connection, generation, null, null
            )
            return false
        }

        /**
         * Stricter than isConnectionCurrent. The link must also be up, no disconnect may be
         * pending, and sessionGeneration must still equal the generation captured when
         * setVideoDuration began.
         */
        @JvmStatic
        fun isDeviceSessionCurrent(
            channel: GlassesChannel,
            epoch: Long,
            connection: CRPBleConnection?,
            generation: Any?
        ): Boolean =
            channel.isConnectionCurrent(epoch, connection) &&
                    channel.linkUp &&
                    !channel.disconnecting &&
                    channel.sessionGeneration == generation &&
                    channel.isDeviceConnected()

        /**
         * Settles one setVideoDuration request at most once, because the completed flag is set
         * before anything else. Errors take precedence in this order: session change, then
         * deadline, then the explicit code. Only a request that clears all three stores the
         * duration and answers true.
         */
        @JvmStatic
        fun finishVideoConfig(
            completed: Ref.BooleanRef,
            channel: GlassesChannel,
            watchdog: Ref.ObjectRef<*>,
            token: Any?,
            result: MethodChannel.Result,
            deadline: Long,
            duration: Int?,
            epoch: Long,
            connection: CRPBleConnection?,
            generation: Any?,
            code: String?,
            message: String?
        ) {
            if (completed.element) {
                return
            }
            completed.element = true
            // Removes the 8-second TaskRunnable so the watchdog cannot fire after this settlement.
            channel.mainHandler.removeCallbacks(watchdog.element as Runnable?)
            // The token is cleared only if it is still this request's token, so a newer request's
            // token is never released.
            if (channel.videoConfigToken === token) {
                channel.videoConfigToken = null
            }
            if (!isDeviceSessionCurrent(channel, epoch, connection, generation)) {
                result.error("SESSION_CHANGED", "Device session changed", null)
                return
            }
            if (SystemClock.elapsedRealtime() >= deadline) {
                result.error("TIMEOUT", "Video configuration timed out", null)
                return
            }
            if (code != null) {
                result.error(code, message, null)
                return
            }
            // videoDuration changes only on this success path. A rejected or timed-out request
            // leaves the previous value, 60 by default.
            channel.videoDuration = duration!!
            result.success(true)
        }

        // Remembers the process network binding that existed before the device AP session
        @JvmStatic
        fun captureApBinding(
            channel: GlassesChannel,
            lease: ProcessBindingLease?,
            owner: Any?,
            connection: CRPBleConnection
        ) {
            // If reading the transport throws, the connection is treated as not using AP
            // transport.
            val isAp = runCatching { connection.wifiTransport == CRPWifiTransport.AP }.getOrDefault(false)
            val read = channel::readProcessBinding
            val state = bindingGate
            // Only the lease currently recorded on bindingGate, for this owner and not yet claimed, is
            // accepted, so each lease is claimed at most once.
            if ((state.b as BindingSupport).invoke() as Boolean && lease != null &&
                (state.c as ProcessBindingLease?) === lease && lease.owner === owner && !lease.claimed
            ) {
                // The lease is marked claimed before the transport check, so a non-AP connection
                // also uses up the lease and later calls with it do nothing.
                lease.claimed = true
                // A previous binding is recorded only when the process had no binding at
                // acquisition time and the lease's session check still holds. A read that throws
                // leaves previousBinding null, so releaseApBinding later skips its restore step.
                if (isAp && lease.wasUnbound) {
                    val check = lease.check
                    if (runCatching { check.invoke() as Boolean }.getOrDefault(false)) {
                        lease.previousBinding = runCatching { read() }.getOrNull()
                    }
                }
            }
        }

        /**
         * Example: " aa:bb-cc:dd:ee:ff " becomes "AABBCCDDEEFF". Anything that is not exactly 12
         * hex digits after trimming, uppercasing and stripping ':' and '-' yields null, and
         * callers compare with == so null never matches a real key.
         */
        @JvmStatic
        fun normalizeMacKey(value: String?): String? =
            value?.trim()?.uppercase(Locale.US)?.replace(":", "")?.replace("-", "")
                ?.takeIf { Regex("^[0-9A-F]{12}$").matches(it) }
    }

    /**
     * At most one in-flight media-count request. awaitMediaQuery attaches further callers to it,
     * and finishQuery clears it and answers every callback.
     */
    var pendingQuery: MediaCountRequest? = null
    /**
     * Advanced by each syncAlbum and each endAlbumSession, so isAlbumSessionActive rejects any
     * session object from an earlier import.
     */
    var albumEpoch = 0L
    /**
     * Non-null while an import runs. dispatchCommand, setVideoDuration, connect, syncAlbum and
     * reconcile refuse to start during that time.
     */
    var albumSession: PreflightSession? = null
    /**
     * Advanced when a reconcile starts and when finishReconcile ends it. isReconcileCurrent
     * compares it with the session's epoch.
     */
    var reconcileEpoch = 0L
    var reconcileSession: WifiSession? = null
    /**
     * Set in syncAlbum when the media importer held a live device and connection. endAlbumSession
     * then posts a reconnect, while disconnect and handleDisconnect clear the flag.
     */
    var reconnectAfterImport = false
    var eventSink: EventSink? = null
    var bleClient: CRPBleClient? = null
    var bleDevice: CRPBleDevice? = null
    var bleConnection: CRPBleConnection? = null
    /**
     * When true, onMethodCall rejects every call and every current-session check fails.
     */
    var disposed = false
    /**
     * Required by isDeviceConnected. Both connect and handleDisconnect set it to false.
     */
    var linkUp = false
    /**
     * True from the start of disconnect() until handleDisconnect runs. While it is set, commands,
     * video configuration and imports are refused.
     */
    var disconnecting = false
    /**
     * The caller waiting for a disconnect. handleDisconnect answers it, and a non-null value makes
     * a second disconnect fail with BUSY.
     */
    var disconnectResult: MethodChannel.Result? = null
    var disconnectTimeout: GlassesTaskRunnable? = null
    /**
     * Incremented when a fresh connect starts and on every accepted handleDisconnect. Listeners
     * and timers capture it and act only while it is unchanged.
     */
    var connectionEpoch = 0L
    /**
     * Opaque value from Dart, compared with == against call arguments. A null on either side
     * counts as no constraint in dispatchCommand and syncAlbum.
     */
    var sessionGeneration: Any? = null
    /**
     * Incremented by startScan and stopScan and sent with scan events, so each event is tagged
     * with the scan it belongs to.
     */
    var scanEpoch = 0L
    var scanning = false
    /**
     * The pending GattWaitRunnable. At most one is queued, because scheduleConnectCheck removes
     * the old one before posting a new one.
     */
    var connectCheck: Runnable? = null
    var charging = false
    /**
     * Non-null while a setVideoDuration request is running. A second request during that time gets
     * BUSY.
     */
    var videoConfigToken: Any? = null
    /**
     * Counter that produces unique keys for featureCallbacks.
     */
    var listenerEpoch = 0L
    /**
     * Every timer and every event post runs on the main looper through this handler.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    val mediaImporter = ClassicAudioManager(activity, mainHandler)
    /**
     * Holds the colon-separated uppercase MAC accepted by connect. Comparisons always pass it
     * through normalizeMacKey first.
     */
    var targetMac = ""
    val scanResults = ScanCache(3)
    /**
     * -1 means the level is unknown. The low-battery check in syncAlbum only applies to values
     * from 0 to 19.
     */
    var batteryLevel = -1
    /**
     * Duration in seconds. It changes only when finishVideoConfig succeeds.
     */
    var videoDuration = 60
    /**
     * Insertion-ordered map of queryFeatureState callbacks keyed by listenerEpoch.
     * handleDisconnect answers every remaining entry with "unknown".
     */
    @JvmField val featureCallbacks = LinkedHashMap<Long, (String) -> Unit>()

    /**
     * Returns the network the process is currently bound to. A null return means either no binding
     * or no connectivity service; acquireApBinding counts only a read that succeeds with null as
     * unbound.
     */
    fun readProcessBinding(): Network? {
        val manager = activity.applicationContext.getSystemService("connectivity") as? ConnectivityManager
        if (manager != null) {
            return manager.boundNetworkForProcess
        }
        kotlin.ranges.a_2.r("Connectivity service unavailable")
        return null
    }

    /**
     * Checks quarantine, then SDK initialization, then a live link. Each failure answers result
     * with its own error code and returns null, so callers only need to return.
     */
    fun requireConnection(result: MethodChannel.Result): CRPBleConnection? {
        if (CleanupState.isQuarantined()) {
            result.error(
                "CLEANUP_RESTART_REQUIRED",
                "Restart the app to release an unconfirmed device cleanup",
                null
            )
            return null
        }
        if (bleClient == null) {
            result.error("NOT_INITIALIZED", "Call initSdk first", null)
            return null
        }
        if (!isDeviceConnected()) {
            result.error("NOT_CONNECTED", "DraveLio device not ready", null)
            return null
        }
        return bleConnection
    }

    /**
     * Has the same shape as the finishAlbumCleanup reply but always reports status "retained" with
     * nothing deleted. It leaves the session running; the caller decides whether to end it.
     */
    fun buildRetainedResult(reason: String?, remaining: List<*>): Map<String, Any?> =
        mapOf(
            "status" to "retained",
            "deleted" to emptyList<Any>(),
            "remaining" to remaining,
            "reason" to reason,
            "requiresRestart" to CleanupState.isQuarantined(),
            "countUncertain" to isCountUncertain(),
            "cleanupQuarantined" to CleanupState.isQuarantined()
        )

    /**
     * Answers the waiting cleanup request once and then ends the session as successful.
     */
    fun finishAlbumCleanup(
        session: PreflightSession,
        status: String?,
        deleted: List<*>,
        remaining: List<*>,
        reason: String?
    ) {
        val request = session.cleanupRequest ?: return
        // cleanupRequest is cleared before endAlbumSession runs, so that method does not send its
        // own "cancelled" reply to the same result.
        session.cleanupRequest = null
        val deletedCount = deleted.size
        val remainingCount = remaining.size
        logDiag("album cleanup status=$status reason=$reason deleted=$deletedCount remaining=$remainingCount")
        request.success(
            mapOf(
                "status" to status,
                "deleted" to deleted,
                "remaining" to remaining,
                "reason" to reason,
                "requiresRestart" to CleanupState.isQuarantined(),
                "countUncertain" to isCountUncertain(),
                "cleanupQuarantined" to CleanupState.isQuarantined()
            )
        )
        endAlbumSession(session, null, null)
    }

    /**
     * Starts one device Wi-Fi attempt for an import. It does nothing unless the session is active
     * and the connection is still the channel's current one, and a watchdog time already past ends
     * the session with sync_timeout.
     */
    fun enableDeviceWifi(session: PreflightSession, connection: CRPBleConnection) {
        if (isAlbumSessionActive(session) && bleConnection === connection) {
            if (SystemClock.elapsedRealtime() >= session.watchdogAtElapsedMillis) {
                endAlbumSession(session, "sync_timeout", "Device Wi-Fi setup timed out")
                return
            }
            // Each attempt advances wifiEpoch and passes the new value to AlbumWifiListener.
            // endAlbumSession also advances it, which separates later attempts from this one.
            val attemptEpoch = ++session.wifiEpoch
            session.connection = connection
            // The binding lease is opened before Wi-Fi is enabled, so captureApBinding can claim it
            // once the AP connection comes up.
            session.apBinding = acquireApBinding(session, connection)
            session.phase = "enabling"
            setAlbumStage(session, "wifi_preparing")
            // wifiAttempt is not changed here. The log shows it plus one.
            logDiag("album wifi attempt=" + (session.wifiAttempt + 1))
            try {
                // The listener is installed before enableWifi, so a reply triggered by that call
                // already has a receiver.
                connection.setWifiListener(AlbumWifiListener(attemptEpoch, session, this, connection))
                connection.enableWifi(CRPWifiType.FILE)
            } catch (throwable: Throwable) {
                logDiag("album setup error=" + throwable.javaClass.simpleName)
                endAlbumSession(
                    session,
                    "download_error",
                    "Device Wi-Fi unavailable (${throwable.javaClass.simpleName})"
                )
            }
        }
    }

    /**
     * The checks run in this order: client present, Bluetooth on, location services on (older
     * Android only). Then the scan epoch advances, the old scan is cancelled and the cache is
     * cleared before a 15-second scan starts.
     */
    fun startScan(result: MethodChannel.Result) {
        val clientValue = requireClient(result) ?: return
        val offCode = "BT_OFF"
        try {
            if (!clientValue.isBluetoothEnable) {
                result.error(offCode, "Bluetooth is disabled", null)
                return
            }
        } catch (_: SecurityException) {
            result.error("PERMISSION_DENIED", "Bluetooth permission was revoked", null)
            return
        }
        // Through API 30, BLE scans only return results while location services are on, so the
        // call fails early here instead of scanning and finding nothing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            val manager = activity.getSystemService("location") as? LocationManager
            if (manager != null) {
                val enabled = try {
                    // isLocationEnabled exists from API 28. Older releases count location as on
                    // when either the GPS or the network provider is enabled.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        manager.isLocationEnabled
                    } else {
                        manager.isProviderEnabled("gps") ||
                            manager.isProviderEnabled("network")
                    }
                } catch (_: SecurityException) {
                    true
                }
                if (!enabled) {
                    result.error(
                        "LOCATION_SERVICE_OFF",
                        "location services are off",
                        null
                    )
                    return
                }
            }
        }
        // The epoch is bumped before cancelScan, so late events from the previous scan carry an
        // older epoch than this one.
        val epoch = scanEpoch + 1L
        scanEpoch = epoch
        try {
            clientValue.cancelScan()
            scanResults.devices.clear()
            scanning = true
            logDiag("startScan 受理：bluetoothEnable=${clientValue.isBluetoothEnable}")
            // DelegatingInput receives this scan's epoch. The scan is given a 15000 ms duration.
            val started = clientValue.scanDevice(DelegatingInput(this, epoch, 0), 15000L)
            // If the scan did not start, the event reports BT_OFF when Bluetooth went off in the
            // meantime and START_FAILED otherwise. The result still answers with false rather than
            // an error.
            if (!started) {
                scanning = false
                sendEvent(
                    mapOf(
                        "type" to "scanFailed",
                        "errorCode" to if (clientValue.isBluetoothEnable) "START_FAILED" else offCode
                    ),
                    epoch
                )
            }
            result.success(started)
        } catch (_: SecurityException) {
            scanning = false
            sendEvent(
                mapOf("type" to "scanFailed", "errorCode" to "PERMISSION_DENIED"),
                epoch
            )
            result.error("PERMISSION_DENIED", "Bluetooth permission was revoked", null)
        } catch (throwable: Throwable) {
            scanning = false
            Log.e("DraveLioGlassesChannel", "startScan failed", throwable)
            result.error("SCAN_FAILED", throwable.message, null)
        }
    }

    /**
     * Registers this channel in channelRegistry with a MonitorCallback, then sends the current
     * connection snapshot so a new listener starts with the present state.
     */
    override fun onListen(argumentsValue: Any?, events: EventSink?) {
        eventSink = events
        val hook = MonitorCallback(this, 0)
        channelRegistry.attachedChannels.put(this, hook)
        sendEvent(buildConnectionInfo() + ("type" to "connection"), null)
    }

    /**
     * Placeholder reply with -1 for each of the three counts. Without an explicit reason it gives
     * cleanup_quarantined when quarantined and count_query_uncertain otherwise.
     */
    fun buildMediaCounts(reason: String?): Map<String, Any?> {
        val quarantined = CleanupState.isQuarantined()
        val uncertain = isCountUncertain()
        return mapOf(
            "counts" to listOf(-1, -1, -1),
            "photo" to -1,
            "video" to -1,
            "audio" to -1,
            "countUncertain" to uncertain,
            "cleanupQuarantined" to quarantined,
            "reason" to (reason ?: if (quarantined) "cleanup_quarantined" else "count_query_uncertain")
        )
    }

    /**
     * Object identity alone is not enough. Both epochs must match too, so a session that has
     * outlived a reconnect or a newer import is no longer active.
     */
    fun isAlbumSessionActive(session: PreflightSession): Boolean =
        !disposed && albumSession === session &&
                session.albumEpoch == albumEpoch && session.connectionEpoch == connectionEpoch

    fun isConnectionCurrent(epoch: Long, connection: CRPBleConnection?): Boolean =
        !disposed && epoch == connectionEpoch && bleConnection === connection

    /**
     * True only for the installed, non-terminal reconcile session, with matching epochs and
     * generation, a live link, no quarantine, and both targetMac and the device address
     * normalizing to the session's expected MAC.
     */
    fun isReconcileCurrent(session: WifiSession): Boolean {
        var current = false
        if (!disposed && reconcileSession === session) {
            val mac = session.expectedMac
            if (!session.terminal && session.epoch == reconcileEpoch &&
                session.connectionEpoch == connectionEpoch &&
                session.sessionGeneration == sessionGeneration &&
                !disconnecting && isDeviceConnected() && !CleanupState.isQuarantined() &&
                normalizeMacKey(targetMac) == mac
            ) {
                var matches = false
                try {
                    // If reading the address throws, matches stays false and the session counts as
                    // not current.
                    matches = normalizeMacKey(bleDevice?.address) == mac
                } catch (_: Throwable) {
                }
                if (matches) {
                    current = true
                }
            }
        }
        return current
    }

    /**
     * The session ids are added last, so they replace any albumSessionId or sessionGeneration
     * already in payload.
     */
    fun sendAlbumEvent(session: PreflightSession, payload: Map<String, Any?>) {
        sendEvent(
            payload + mapOf(
                "albumSessionId" to session.albumSessionId,
                "sessionGeneration" to session.sessionGeneration
            ),
            null
        )
    }

    /**
     * Records the stage on the session, then tells Dart and the diagnostic log about it.
     */
    fun setAlbumStage(session: PreflightSession, stage: String) {
        session.stage = stage
        sendAlbumEvent(session, mapOf("type" to "albumStage", "stage" to stage))
        logDiag("album stage=$stage")
    }

    /**
     * Arms the GATT-ready check with a 10-second deadline, plus a second limit at 15 seconds, both
     * counted from startedAt. Example: startedAt 1000 and now 1100 give a deadline of 11000 and a
     * first delay of min(250, 9900), which is 250 ms; if the deadline has already passed, the
     * delay is 0.
     */
    fun scheduleConnectCheck(
        epoch: Long,
        connection: CRPBleConnection,
        device: CRPBleDevice,
        startedAt: Long
    ) {
        val deadline = startedAt + 10000L
        val attempt = Ref.ObjectRef<Long>()
        val check = Ref.ObjectRef<Runnable>()
        // check holds the runnable itself, so the runnable receives a reference to its own slot.
        check.element = GattWaitRunnable(this, epoch, connection, attempt, device, deadline, startedAt + 15000L, check)
        val previous = connectCheck
        val handler = mainHandler
        // Any earlier check is removed first, so only one connect check is ever queued.
        if (previous != null) {
            handler.removeCallbacks(previous)
        }
        connectCheck = check.element
        handler.postDelayed(
            check.element,
            minOf(250L, maxOf(0L, deadline - SystemClock.elapsedRealtime()))
        )
    }

    // Opens a lease on the process network binding while the device session is current
    fun acquireApBinding(owner: Any?, connection: CRPBleConnection): ProcessBindingLease? {
        val epoch = connectionEpoch
        val generation = sessionGeneration
        // SessionCheck captures the epoch, connection and generation as they are now. The lease
        // stores it, and captureApBinding and releaseApBinding run it again later.
        val check = SessionCheck(this, epoch, connection, generation, 0)
        val read = ::readProcessBinding
        val state = bindingGate
        val supported = (state.b as BindingSupport).invoke() as Boolean
        var lease: ProcessBindingLease? = null
        if (supported) {
            if (runCatching { check.invoke() as Boolean }.getOrDefault(false)) {
                // If a lease is already recorded, it is cleared and this call returns null. Two
                // overlapping acquisitions therefore leave no lease recorded.
                if ((state.c as ProcessBindingLease?) != null) {
                    state.c = null
                } else {
                    // unbound is true only when the read succeeds and returns null. A read that
                    // throws counts as bound, so captureApBinding will not record a previous
                    // binding.
                    val current = runCatching { read() }
                    val unbound = current.isSuccess && current.getOrNull() == null
                    lease = ProcessBindingLease(owner, unbound, check)
                    state.c = lease
                }
            }
        }
        return lease
    }

    /**
     * Ignores calls for an older epoch, so a late state change from a replaced connection changes
     * nothing. Otherwise it tears down the session, in an order the steps below depend on.
     */
    fun handleDisconnect(epoch: Long) {
        if (epoch == connectionEpoch) {
            val connection = bleConnection
            val device = bleDevice
            // The link counts as physically active when a device exists and its GATT state is
            // unknown or anything other than disconnected.
            val physicallyActive = if (device != null) {
                val state = getConnectionState(device)
                state == null || state != BluetoothProfile.STATE_DISCONNECTED
            } else {
                false
            }
            // reconnectAfterImport is cleared before the album session ends, so endAlbumSession
            // does not post a reconnect for a link that is going away.
            mediaImporter.cleanup()
            reconnectAfterImport = false
            connectCheck?.let { mainHandler.removeCallbacks(it) }
            connectCheck = null
            linkUp = false
            disconnectTimeout?.let { mainHandler.removeCallbacks(it) }
            disconnectTimeout = null
            // The waiting disconnect caller is taken now but answered last, after the connection
            // event has been posted.
            val result = disconnectResult
            disconnectResult = null
            disconnecting = false
            // Album and reconcile sessions end while bleConnection is still set, so
            // finishReconcile can detach the Wi-Fi listener from it.
            albumSession?.let { endAlbumSession(it, "not_connected", "Device disconnected") }
            reconcileSession?.let { finishReconcile(it, null, "connection_changed") }
            // A device that may still be linked goes to releaseQueue together with the
            // BluetoothManager. The manager is null if looking it up threw.
            if (physicallyActive) {
                val current = bleDevice
                if (current != null) {
                    val manager = try {
                        activity.applicationContext.getSystemService("bluetooth") as? BluetoothManager
                    } catch (_: Throwable) {
                        null
                    }
                    releaseQueue.enqueueRequest(BleDeviceHolder(current, manager))
                }
            }
            // Each listener is detached in its own try block, so a throw from one does not leave
            // the others attached.
            val active = bleConnection
            if (active != null) {
                try {
                    active.setWifiListener(null)
                } catch (_: Throwable) {
                }
            }
            if (active != null) {
                try {
                    active.setBatteryListener(null)
                } catch (_: Throwable) {
                }
            }
            if (active != null) {
                try {
                    active.setMediaFileChangeListener(null)
                } catch (_: Throwable) {
                }
            }
            if (active != null) {
                try {
                    active.setFeatureActiveStateListener(null)
                } catch (_: Throwable) {
                }
            }
            if (active != null) {
                try {
                    active.setConnectionStateListener(null)
                } catch (_: Throwable) {
                }
            }
            // Bumping the epoch invalidates every listener and timer created for the connection
            // being torn down.
            connectionEpoch += 1L
            bleConnection = null
            bleDevice = null
            batteryLevel = -1
            charging = false
            // The callbacks are copied and the map is cleared before any of them run, so a
            // callback that registers again is not answered with this "unknown".
            val callbacks = featureCallbacks.values.toList()
            featureCallbacks.clear()
            for (callback in callbacks) {
                callback.invoke("unknown")
            }
            // Only a count query that belongs to the connection being torn down is cancelled and
            // answered with null.
            val query = pendingQuery
            if (query != null && query.connection === connection) {
                DeviceMediaGuard.instance.cancel(query.token)
                finishQuery(query, null)
            }
            // Only when the link is physically gone does the guard let go of this connection,
            // reset uncertainty and advance its generation. A still-active link keeps its guard
            // state.
            if (!physicallyActive) {
                synchronized(DeviceMediaGuard.instance) {
                    if (connection != null && DeviceMediaGuard.connection === connection) {
                        DeviceMediaGuard.generation += 1L
                        DeviceMediaGuard.connection = null
                        DeviceMediaGuard.queryToken = null
                        DeviceMediaGuard.countUncertain = false
                    }
                }
            }
            sendEvent(buildConnectionInfo() + ("type" to "connection"), null)
            result?.success(true)
        }
    }

    /**
     * Builds the snapshot sent to Dart. physicalConnected is false with no device, follows the
     * GATT state when it can be read, and is null when it cannot. physicalActive also counts a
     * pending disconnect, an SDK-owned release or quarantine. Example: a device with link not yet
     * up and no disconnect pending gives connecting true and connected false.
     */
    fun buildConnectionInfo(): Map<String, Any?> {
        val connected = isDeviceConnected()
        // true means releaseQueue still holds a device the SDK owns. That state counts as
        // physically active.
        val releasing = releaseQueue.removeExpired()
        val sdkOwnsDevice = releasing || CleanupState.isQuarantined()
        val device = bleDevice
        val connectionState = if (device != null) getConnectionState(device) else null
        val physicalConnected: Boolean? = when {
            device == null -> false
            connectionState != null -> connectionState == BluetoothProfile.STATE_CONNECTED
            else -> null
        }
        // 0 is BluetoothProfile.STATE_DISCONNECTED. An unreadable state counts as active.
        val physicalActive = sdkOwnsDevice || disconnectResult != null ||
                device != null && (connectionState == null || connectionState != 0)
        // The device name is read only while connected. If reading it is denied, the name stays
        // empty.
        var deviceName = ""
        if (connected) {
            try {
                val name = bleDevice?.name
                if (name != null) {
                    deviceName = name
                }
            } catch (exception: SecurityException) {
                Log.w("DraveLioGlassesChannel", "read device name denied", exception)
            }
        }
        // mac, hardwareMac and platformAddress all report the same targetMac string.
        return mapOf(
            "connected" to connected,
            "deviceName" to deviceName,
            "mac" to targetMac,
            "hardwareMac" to targetMac,
            "platformAddress" to targetMac,
            "sessionGeneration" to sessionGeneration,
            "cleanupQuarantined" to CleanupState.isQuarantined(),
            "countUncertain" to isCountUncertain(),
            "connecting" to (!((bleDevice == null && bleConnection == null) || linkUp || disconnecting)),
            "physicalConnected" to physicalConnected,
            "physicalActive" to physicalActive
        )
    }

    /**
     * True only when the guard is bound to this exact connection and has marked its counts
     * uncertain. With no connection the result is false.
     */
    fun isCountUncertain(): Boolean {
        val boundConnection = bleConnection
        return synchronized(DeviceMediaGuard.instance) {
            boundConnection != null && DeviceMediaGuard.connection === boundConnection &&
                    DeviceMediaGuard.countUncertain
        }
    }

    /**
     * Stricter than isAlbumSessionActive. An empty expected MAC never verifies, and the GATT identity
     * check runs even when no binding was captured.
     */
    fun isAlbumDeviceVerified(session: PreflightSession): Boolean {
        var verified = false
        if (isAlbumSessionActive(session) && isDeviceConnected() && !disconnecting &&
            session.expectedMac.length > 0 && normalizeMacKey(targetMac) == session.expectedMac
        ) {
            var matches = false
            try {
                // If reading the address throws, matches stays false and the session is not
                // verified.
                matches = normalizeMacKey(bleDevice?.address) == session.expectedMac
            } catch (_: Throwable) {
            }
            if (matches && GattIdentity.matches(session.binding, session.expectedMac)) {
                verified = true
            }
        }
        return verified
    }

    /**
     * Starts an asynchronous disconnect and leaves the caller's result to be answered by
     * handleDisconnect or the timeout runnable. With no device the call succeeds at once.
     */
    fun disconnect(result: MethodChannel.Result) {
        if (requireClient(result) == null) {
            return
        }
        // Only one disconnect may wait at a time. A second caller gets BUSY instead of replacing
        // the stored result.
        if (disconnectResult != null) {
            result.error("BUSY", "Disconnect in progress", null)
            return
        }
        // Importer cleanup and clearing the reconnect flag happen even when no device is held.
        mediaImporter.cleanup()
        reconnectAfterImport = false
        val device = bleDevice
        if (device == null) {
            result.success(true)
            return
        }
        connectCheck?.let { mainHandler.removeCallbacks(it) }
        connectCheck = null
        try {
            // The import is cancelled before disconnecting is set, so its teardown still sees the
            // session as active.
            albumSession?.let { endAlbumSession(it, "cancelled", "Device disconnected") }
            disconnecting = true
            // Stored before device.disconnect(), so handleDisconnect can answer this caller
            // whenever the state change arrives. A GlassesTaskRunnable is queued 3 s later.
            disconnectResult = result
            val epoch = connectionEpoch
            device.disconnect()
            // The timeout runnable receives the epoch and result captured here. handleDisconnect
            // removes it if the state change arrives first.
            val timeout = GlassesTaskRunnable(epoch, this, device, result)
            mainHandler.postDelayed(timeout, 3000L)
            disconnectTimeout = timeout
        } catch (throwable: Throwable) {
            disconnectResult = null
            disconnecting = false
            Log.e("DraveLioGlassesChannel", "disconnect failed", throwable)
            result.error("DISCONNECT_FAILED", throwable.message, null)
        }
    }

    /**
     * Shared path for device commands. result.success(true) only means the command was handed to
     * the SDK. The outcome reaches Dart as an "action" event, either right away when
     * awaitConfirmation is false or later from CommandResultCallback.
     */
    fun dispatchCommand(
        call: MethodCall,
        result: MethodChannel.Result,
        action: String,
        awaitConfirmation: Boolean,
        command: (CRPBleConnection, CommandResultCallback) -> Any?
    ) {
        val connection = requireConnection(result) ?: return
        // A null generation on either side passes. Only two non-null values that differ are
        // rejected.
        val requestedGeneration = call.argument<Any>("sessionGeneration")
        val currentGeneration = sessionGeneration
        if (!disconnecting &&
            (requestedGeneration == null || currentGeneration == null || requestedGeneration == currentGeneration)
        ) {
            // During an import only recordStop and audioStop are allowed, so a running recording
            // can still be stopped.
            if (albumSession != null && action !in setOf("recordStop", "audioStop")) {
                result.error("IMPORTING", "Media import in progress", null)
                return
            }
            // The media importer is cleaned up before power-off is sent.
            if (action == "powerOff") {
                mediaImporter.cleanup()
            }
            val epoch = connectionEpoch
            // base repeats the caller's commandId and generation, so Dart can match the action
            // event to its request.
            val base = mapOf(
                "action" to action,
                "commandId" to call.argument<Any>("commandId"),
                "sessionGeneration" to call.argument<Any>("sessionGeneration")
            )
            // settled is shared with CommandResultCallback and is set whenever this method has
            // already reported the outcome.
            val settled = Ref.BooleanRef()
            val callback = CommandResultCallback(epoch, this, connection, base, settled)
            try {
                command(connection, callback)
                // Commands without confirmation are reported at once as accepted but unconfirmed.
                if (!awaitConfirmation) {
                    settled.element = true
                    sendEvent(
                        base + mapOf(
                            "type" to "action",
                            "success" to true,
                            "confirmed" to false,
                            "accepted" to true
                        ),
                        null
                    )
                }
                result.success(true)
            } catch (throwable: Throwable) {
                // A synchronous throw also marks the command settled, then answers with
                // COMMAND_FAILED.
                settled.element = true
                Log.e("DraveLioGlassesChannel", "command dispatch failed: $action", throwable)
                result.error("COMMAND_FAILED", throwable.message, null)
            }
            return
        }
        // Reached when a disconnect is pending or when both generations are non-null and differ.
        result.error("SESSION_CHANGED", "Device session changed", null)
    }

    /**
     * Ends the given import if it is still the installed one. Because albumSession is cleared
     * below, a second call for the same session does nothing. The order of steps is: answer any
     * waiting cleanup, stop timers, cancel the transfer when required, release the AP binding,
     * emit the final event, then maybe reconnect.
     */
    fun endAlbumSession(session: PreflightSession, code: String?, message: String?) {
        if (albumSession === session) {
            val request = session.cleanupRequest
            session.cleanupRequest = null
            // The confirmation is completed with false but the field is not cleared, so the reply
            // below says "unconfirmed" whenever a confirmation existed.
            session.cleanupConfirmation?.complete(false)
            if (request != null) {
                request.success(
                    mapOf(
                        "status" to if (session.cleanupConfirmation != null) "unconfirmed" else "retained",
                        "deleted" to emptyList<Any>(),
                        "remaining" to session.remaining,
                        "reason" to "cancelled",
                        "requiresRestart" to CleanupState.isQuarantined(),
                        "countUncertain" to isCountUncertain(),
                        "cleanupQuarantined" to CleanupState.isQuarantined()
                    )
                )
            }
            logDiag("album finished stage=" + session.stage + " result=" + (code ?: "complete"))
            // Clearing the session and advancing albumEpoch makes isAlbumSessionActive false for
            // every callback that still holds this session.
            albumSession = null
            albumEpoch += 1L
            // Advancing wifiEpoch separates any Wi-Fi reply still pending from the attempt now
            // ending.
            session.watchdogTask?.let { mainHandler.removeCallbacks(it) }
            session.wifiTimeout?.let { mainHandler.removeCallbacks(it) }
            session.wifiTimeout = null
            session.wifiEpoch += 1L
            // A successful end without retainBinding leaves the transfer running. An error code or
            // a retained binding cancels it.
            if (code != null || session.retainBinding) {
                val transfer = session.transfer
                if (transfer != null) {
                    // Under the transfer lock, compareAndSet lets only the first canceller cancel
                    // the call and token and wake waiters.
                    synchronized(transfer.lock) {
                        var owned = true
                        if (transfer.cancelled.compareAndSet(false, true)) {
                            transfer.activeCall?.cancel()
                            try {
                                transfer.cancelToken.cancel()
                            } catch (_: Throwable) {
                            }
                            (transfer.lock as java.lang.Object).notifyAll()
                            // A shutdown task is queued only when a download is in progress and
                            // the executor still accepts work.
                            if (transfer.downloading.get() && !transfer.executor.isShutdown) {
                                // Claim the global transfer slot unless another transfer holds it
                                val active = MediaDownloader.activeOwner
                                // The loop tries to claim the global slot for this transfer and
                                // retries only while the slot reads empty. Any current holder,
                                // this transfer included, sets owned to false.
                                while (!active.compareAndSet(null, transfer)) {
                                    if (active.get() != null) {
                                        owned = false
                                        break
                                    }
                                }
                                try {
                                    // TransferShutdown is told whether this call claimed the slot.
                                    transfer.executor.execute(TransferShutdown(transfer, 0, owned))
                                } catch (_: RejectedExecutionException) {
                                    // If the task is rejected, a slot claimed here is returned,
                                    // retrying until the swap succeeds or the slot holds something
                                    // else.
                                    if (owned) {
                                        val slot = MediaDownloader.activeOwner
                                        while (!slot.compareAndSet(transfer, null) && slot.get() === transfer) {
                                        }
                                    }
                                }
                            }
                            // The executor is shut down on every path where this call performed
                            // the cancel.
                            transfer.executor.shutdown()
                        }
                    }
                }
            }
            // Binding-release errors are only logged, so the rest of the teardown still runs.
            try {
                releaseApBinding(session.apBinding, session, AlbumBindingRelease(session, this))
            } catch (throwable: Throwable) {
                logDiag("album cleanup error=" + throwable.javaClass.simpleName)
            }
            session.apBinding = null
            // Sessions marked readyForCommit end without an albumComplete or albumError event.
            if (!session.readyForCommit) {
                sendAlbumEvent(
                    session,
                    if (code == null) {
                        mapOf("type" to "albumComplete")
                    } else {
                        mapOf("type" to "albumError", "code" to code, "message" to message)
                    }
                )
            }
            // The reconnect is posted only if the import's connection epoch is still current and
            // both the connection and the device are held.
            if (reconnectAfterImport) {
                val sessionEpoch = session.connectionEpoch
                val currentEpoch = connectionEpoch
                if (sessionEpoch == currentEpoch) {
                    val connection = bleConnection
                    if (connection != null) {
                        val device = bleDevice
                        if (device != null) {
                            mainHandler.post(DeferredTask(currentEpoch, session, this, connection, device))
                        }
                    }
                }
            }
        }
    }

    // Runs the release step, then restores the previous process binding if it is still ours
    fun releaseApBinding(lease: ProcessBindingLease?, owner: Any, release: () -> Any?) {
        val read = ::readProcessBinding
        // reset is the action run once the process binding has been checked.
        val reset = DeferredCameraQuirks(this, 0)
        val state = bindingGate
        // When binding support is off, release is not run at all.
        if ((state.b as BindingSupport).invoke() as Boolean) {
            try {
                release()
            } finally {
                // This runs after release even if release throws, and the exception still reaches
                // the caller. The lease is cleared only if bindingGate holds this exact lease for
                // this owner.
                if (lease != null && (state.c as ProcessBindingLease?) === lease && lease.owner === owner) {
                    state.c = null
                    // previousBinding is the network that captureApBinding read while the AP
                    // session was up. The reset runs only while the session check passes,
                    // quarantine is off, and the process is still bound to that same network.
                    val previous = lease.previousBinding
                    if (previous != null) {
                        try {
                            if (lease.check.invoke() as Boolean && !CleanupState.isQuarantined() && read() == previous) {
                                reset.invoke()
                            }
                        } catch (throwable: Throwable) {
                            runCatching {
                                logDiag("AP binding cleanup error=" + throwable.javaClass.simpleName)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Answers only the current pending query. Its timeout is removed, then every callback receives
     * counts, where null means unknown.
     */
    fun finishQuery(item: MediaCountRequest, counts: List<*>?) {
        if (pendingQuery === item) {
            pendingQuery = null
            val timeout = item.timeout
            val callbacks = item.callbacks
            if (timeout != null) {
                mainHandler.removeCallbacks(timeout)
            }
            item.timeout = null
            // The callbacks are copied and the list cleared before any run, so each one is called
            // once.
            val snapshot = callbacks.toList()
            callbacks.clear()
            for (callback in snapshot) {
                callback.invoke(counts)
            }
        }
    }

    /**
     * Detaches this channel from the registry. When no monitor listener remains, the ACL receiver
     * is dropped and monitorToken advanced before unregistering, and an unregister failure is
     * ignored.
     */
    override fun onCancel() {
        eventSink = null
        val registry = channelRegistry
        registry.attachedChannels.remove(this)
        val owners = registry.monitorListeners
        owners.remove(this)
        if (owners.isEmpty()) {
            val receiver = registry.aclReceiver
            if (receiver != null) {
                registry.aclReceiver = null
                registry.monitorToken += 1L
                try {
                    registry.activity.unregisterReceiver(receiver)
                } catch (_: Throwable) {
                }
            }
        }
    }

    /**
     * The gates run in a fixed order before dispatch: disposal, quarantine, an album cleanup in
     * progress, a reconcile in progress, then the session generation for import-sensitive actions.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (disposed) {
            result.error("DISPOSED", "Device host closed", null)
            return
        }
        // Quarantine blocks only the methods that would start or target a new device session.
        if (CleanupState.isQuarantined() &&
            call.method in setOf("initSdk", "startScan", "connect", "unbind")
        ) {
            result.error(
                "CLEANUP_RESTART_REQUIRED",
                "Restart the app to release an unconfirmed device cleanup",
                mapOf("sessionRetained" to false)
            )
            return
        }
        // While cleanup waits for an answer, only read-only queries and the calls that finish,
        // release or cancel the import, or disconnect, may run.
        if (albumSession?.cleanupRequest != null &&
            call.method !in setOf(
                "getConnectionInfo", "isConnected", "getSdkInfo",
                "finishAlbumImport", "releaseAlbumImport", "cancelAlbumSync", "disconnect"
            )
        ) {
            result.error("IMPORTING", "Device cleanup is in progress", null)
            return
        }
        // While a reconcile runs, only read-only queries and reconcileAlbumCleanup itself, which
        // replies busy, may run.
        if (reconcileSession != null && call.method !in setOf(
                "getConnectionInfo", "isConnected", "getSdkInfo", "reconcileAlbumCleanup"
            )
        ) {
            result.error("IMPORTING", "Read-only media reconciliation is in progress", null)
            return
        }
        val callSession = call.argument<Any>("sessionGeneration")
        // disconnect and unbind skip this check when nothing is connected or pending. Example:
        // disconnect with generation 5 while the current one is 6 and a device is held gets
        // SESSION_CHANGED; the same call with no device goes on and succeeds. A null current
        // generation never blocks.
        if ((call.method !in setOf("disconnect", "unbind") ||
                    bleDevice != null || bleConnection != null || disconnectResult != null) &&
            call.method in importActions && callSession != null
        ) {
            val channelSession = sessionGeneration
            if (channelSession != null && callSession != channelSession) {
                result.error("SESSION_CHANGED", "Device session changed", null)
                return
            }
        }
        when (call.method) {
            "initSdk" -> {
                try {
                    // The SDK client is created once. Repeated initSdk calls succeed without
                    // creating it again.
                    if (bleClient == null) {
                        bleClient = CRPBleClient.create(activity.applicationContext)
                    }
                    result.success(true)
                } catch (throwable: Throwable) {
                    Log.e("DraveLioGlassesChannel", "initSdk failed", throwable)
                    result.error("INIT_FAILED", throwable.message, null)
                }
            }

            "startScan" -> startScan(result)
            "stopScan" -> {
                val clientValue = requireClient(result) ?: return
                // The epoch advances before cancelling, so later callbacks from the stopped scan
                // carry an older epoch. A cancel failure is only logged, and the call still
                // succeeds.
                val epoch = ++scanEpoch
                scanning = false
                try {
                    clientValue.cancelScan()
                } catch (throwable: Throwable) {
                    Log.w("DraveLioGlassesChannel", "cancelScan failed", throwable)
                }
                sendEvent(mapOf("type" to "scanStop"), epoch)
                result.success(true)
            }

            "connect" -> {
                val clientValue = requireClient(result) ?: return
                // A connect is refused while an earlier Bluetooth host is still shutting down.
                if (RetiringHost.current() != null) {
                    result.error(
                        "DISCONNECT_PENDING",
                        "Previous Bluetooth host is still retiring",
                        mapOf("sessionRetained" to false)
                    )
                    return
                }
                // The MAC is uppercased and must use colons. Example: "aa:bb:cc:dd:ee:ff" is
                // accepted as "AA:BB:CC:DD:EE:FF", while "AABBCCDDEEFF" fails here even though
                // normalizeMacKey would accept it.
                val rawMac = call.argument<String>("mac")?.uppercase(Locale.US)
                if (rawMac == null || !Regex("^([0-9A-F]{2}:){5}[0-9A-F]{2}$").matches(rawMac)) {
                    result.error(
                        "BAD_ARGS",
                        "connect requires hardware MAC",
                        mapOf("sessionRetained" to false)
                    )
                    return
                }
                // Stale cleanup runs only with no import, no reconcile, no pending disconnect or
                // connect check, and a device that is not connected. It also needs the GATT state
                // to read as disconnected; an unreadable state keeps the device.
                if (albumSession == null && reconcileSession == null) {
                    // Drop a stale device whose physical link is already gone
                    val staleDevice = bleDevice
                    if (staleDevice != null && !disconnecting && disconnectResult == null &&
                        connectCheck == null && !isDeviceConnected()
                    ) {
                        val state = getConnectionState(staleDevice)
                        if (state != null && state == BluetoothProfile.STATE_DISCONNECTED) {
                            handleDisconnect(connectionEpoch)
                        }
                    }
                }
                // Fresh-connect path, taken only when no device, no connection and no pending
                // disconnect remain.
                if (bleDevice == null && bleConnection == null && disconnectResult == null) {
                    try {
                        if (!clientValue.isBluetoothEnable) {
                            result.error(
                                "BT_OFF",
                                "Bluetooth is disabled",
                                mapOf("sessionRetained" to false)
                            )
                            return
                        }
                    } catch (_: SecurityException) {
                        result.error(
                            "PERMISSION_DENIED",
                            "Bluetooth permission was revoked",
                            mapOf("sessionRetained" to false)
                        )
                        return
                    }
                    // The epoch, generation and MAC are set before any SDK call, so every listener
                    // created below captures the new epoch.
                    val epoch = connectionEpoch + 1L
                    connectionEpoch = epoch
                    sessionGeneration = call.argument<Any>("sessionGeneration")
                    targetMac = rawMac
                    linkUp = false
                    disconnecting = false
                    val startedAt = SystemClock.elapsedRealtime()
                    val failure = try {
                        val selectedDevice = clientValue.getBleDevice(rawMac)
                            ?: throw IllegalStateException("Device unavailable")
                        bleDevice = selectedDevice
                        val createdConnection = selectedDevice.connect()
                        bleConnection = createdConnection
                        // The guard is rebound to the new connection with a fresh generation, no
                        // query token and certain counts.
                        synchronized(DeviceMediaGuard.instance) {
                            DeviceMediaGuard.generation += 1L
                            DeviceMediaGuard.connection = createdConnection
                            DeviceMediaGuard.queryToken = null
                            DeviceMediaGuard.countUncertain = false
                        }
                        // Each listener receives the epoch and the connection object, so callbacks
                        // from a later connection can be told apart.
                        createdConnection.setBatteryListener(
                            BatteryListener(this, epoch, createdConnection, selectedDevice, rawMac)
                        )
                        createdConnection.setMediaFileChangeListener(ConnectionEventListener(this, epoch, createdConnection))
                        createdConnection.setFeatureActiveStateListener(ConnectionEventListener(this, epoch, createdConnection))
                        createdConnection.setConnectionStateListener(ConnectionEventListener(this, epoch, createdConnection))
                        // The call succeeds as soon as the connection object exists. Readiness
                        // arrives later through the connect check and connection events.
                        scheduleConnectCheck(epoch, createdConnection, selectedDevice, startedAt)
                        result.success(true)
                        return
                    } catch (throwable: Throwable) {
                        throwable
                    }
                    // If a device object was obtained, the SDK may still hold a link, and the
                    // reply says so through sessionRetained.
                    val retained = bleDevice != null
                    // Cleanup runs only if no listener has moved the epoch on. Without a device it
                    // tears down directly; with one it starts a disconnect whose answer goes to
                    // DisconnectCallback.
                    if (epoch == connectionEpoch) {
                        linkUp = false
                        connectCheck?.let { mainHandler.removeCallbacks(it) }
                        connectCheck = null
                        if (bleDevice == null) {
                            handleDisconnect(epoch)
                        } else {
                            disconnect(DisconnectCallback(this, 1))
                        }
                    }
                    Log.e("DraveLioGlassesChannel", "connect failed", failure)
                    // Only a SecurityException maps to PERMISSION_DENIED. Every other failure
                    // reports CONNECT_FAILED.
                    val code = if (failure is SecurityException) "PERMISSION_DENIED" else "CONNECT_FAILED"
                    result.error(code, failure.message, mapOf("sessionRetained" to retained))
                    return
                }
                // A device is already held. During an import a new connect is refused outright.
                if (albumSession != null) {
                    result.error(
                        "IMPORTING",
                        "Media import in progress",
                        mapOf("sessionRetained" to false)
                    )
                    return
                }
                // Connecting again to the same live MAC only adopts the new generation. A count
                // query from the old generation is cancelled and answered with null first.
                if (targetMac == rawMac && isDeviceConnected() && !disconnecting) {
                    val requested = call.argument<Any>("sessionGeneration")
                    if (sessionGeneration != requested) {
                        val query = pendingQuery
                        if (query != null) {
                            DeviceMediaGuard.instance.cancel(query.token)
                            finishQuery(query, null)
                        }
                    }
                    sessionGeneration = requested
                    sendEvent(buildConnectionInfo() + ("type" to "connection"), null)
                    result.success(true)
                    return
                }
                // Reached for a different MAC, or when the held device is still connecting or
                // disconnecting.
                result.error(
                    "BUSY",
                    "Disconnect current DraveLio device first",
                    mapOf("sessionRetained" to false)
                )
            }

            "disconnect" -> disconnect(result)
            "unbind" -> {
                // With a device, connection or pending disconnect present, expectedMac must
                // normalize to the device's own address, and a null on either side counts as a
                // mismatch. With nothing held, disconnect answers true at once.
                if (bleDevice != null || bleConnection != null || disconnectResult != null) {
                    val target = normalizeMacKey(call.argument<String>("expectedMac"))
                    val resolved = try {
                        normalizeMacKey(bleDevice?.address)
                    } catch (_: Throwable) {
                        null
                    }
                    if (target == null || resolved == null || target != resolved) {
                        result.error(
                            "DEVICE_MISMATCH",
                            "Unbinding target does not match the physical device",
                            null
                        )
                        return
                    }
                }
                disconnect(result)
            }

            "isConnected" -> result.success(isDeviceConnected())
            "getConnectionInfo" -> result.success(buildConnectionInfo())
            "getSdkInfo" -> result.success(
                mapOf(
                    "sdk" to "CRPSmartGlasses-Android",
                    "version" to "1.0.0_20260928"
                )
            )

            "getBattery", "syncBattery" -> {
                // Success only means the query was sent. The battery level is not part of this
                // result.
                val connection = requireConnection(result) ?: return
                try {
                    connection.queryBattery()
                    result.success(true)
                } catch (throwable: Throwable) {
                    result.error("BATTERY_FAILED", throwable.message, null)
                }
            }

            "getDeviceMode", "queryDeviceMode" -> {
                // ModeReply answers result with the feature-state string, which is "unknown" when
                // no state can be obtained.
                queryFeatureState(ModeReply(result, 0))
            }

            "takePhoto" -> dispatchCommand(
                call,
                result,
                "takePhoto",
                false,
                DeviceCommand(0)
            )

            "setVideoDuration" -> {
                // Accepts whole seconds from 1 to 3600. Example: 30 passes; 30.5 becomes 30 but
                // 30.0 differs from 30.5, so it is rejected; 0, 3601 and a missing value all reach
                // BAD_ARGS.
                val seconds = call.argument<Number>("seconds")
                if (seconds != null) {
                    val duration = seconds.toInt()
                    if (1 <= duration && duration < 3601 && seconds.toDouble() == duration.toDouble()) {
                        val connection = requireConnection(result) ?: return
                        if (disconnecting) {
                            result.error("SESSION_CHANGED", "Device session changed", null)
                            return
                        }
                        if (albumSession != null) {
                            result.error("IMPORTING", "Media import in progress", null)
                            return
                        }
                        // Only one video-configuration request runs at a time, enforced by
                        // videoConfigToken.
                        if (videoConfigToken != null) {
                            result.error("BUSY", "Video configuration is in progress", null)
                            return
                        }
                        // A new object identity, so finishVideoConfig clears the token only for
                        // this request.
                        val token = Any()
                        videoConfigToken = token
                        val epoch = connectionEpoch
                        val assignedGeneration = sessionGeneration
                        // The watchdog and the listener share the same 8000 ms deadline.
                        val deadlineAt = SystemClock.elapsedRealtime() + 8000L
                        val completed = Ref.BooleanRef()
                        val queried = Ref.BooleanRef()
                        // The runnable is created before it is stored in the ref, so the runnable
                        // and finishVideoConfig can both reach and remove it.
                        val watchdog = Ref.ObjectRef<Any?>()
                        val timeoutRunnable = TaskRunnable(
                            completed, this, watchdog, token, result, deadlineAt, duration,
                            epoch, connection, assignedGeneration
                        )
                        watchdog.element = timeoutRunnable
                        mainHandler.postDelayed(timeoutRunnable, 8000L)
                        try {
                            connection.queryVideoConfig(
                                VideoConfigListener(
                                    this, queried, duration, connection, completed, deadlineAt,
                                    epoch, assignedGeneration, watchdog, token, result
                                )
                            )
                        } catch (_: Throwable) {
                            // A synchronous failure still goes through the session and deadline
                            // checks, so SESSION_CHANGED or TIMEOUT can take the place of
                            // COMMAND_FAILED.
                            finishVideoConfig(
                                completed, this, watchdog, token, result, deadlineAt, duration,
                                epoch, connection, assignedGeneration,
                                "COMMAND_FAILED", "Unable to query video configuration"
                            )
                        }
                        return
                    }
                }
                // Reached for a missing, fractional or out-of-range seconds value.
                result.error("BAD_ARGS", "Invalid video duration", null)
            }

            "startVideoRecord" -> dispatchCommand(
                call,
                result,
                "recordStart",
                true,
                MultiFunction2(0, call, this)
            )

            "stopVideoRecord" -> dispatchCommand(
                call,
                result,
                "recordStop",
                false,
                DeviceCommand(1)
            )

            "startAudioRecord" -> dispatchCommand(
                call,
                result,
                "audioStart",
                true,
                DeviceCommand(2)
            )

            "stopAudioRecord" -> dispatchCommand(
                call,
                result,
                "audioStop",
                false,
                DeviceCommand(3)
            )

            "powerOff" -> dispatchCommand(
                call,
                result,
                "powerOff",
                true,
                DeviceCommand(4)
            )

            "deleteAlbumFiles" -> result.error(
                "UNSUPPORTED",
                "DraveLio Android retains original media",
                null
            )

            "syncAlbum" -> {
                val audio = mediaImporter
                val context: Context = activity
                val connection = requireConnection(result) ?: return
                val requested = call.argument<Any>("sessionGeneration")
                val current = sessionGeneration
                // A null generation on either side passes, as in dispatchCommand.
                if (!disconnecting && (requested == null || current == null || requested == current)) {
                    // An import needs no other import, no reconcile and no transfer holding the
                    // global download slot. Otherwise it gets SYNC_IN_PROGRESS.
                    if (albumSession == null && reconcileSession == null &&
                        MediaDownloader.activeOwner.get() == null
                    ) {
                        // If the Wi-Fi service is unavailable, this check is skipped.
                        val manager = context.applicationContext.getSystemService("wifi") as? WifiManager
                        if (manager != null && !manager.isWifiEnabled) {
                            result.error("WIFI_DISABLED", "Enable Wi-Fi before importing", null)
                            return
                        }
                        // Example: level 15 while not charging gives LOW_BATTERY with the message
                        // "15". An unknown level of -1 or any charging device passes.
                        val level = batteryLevel
                        if (level >= 0 && level < 20 && !charging) {
                            result.error("LOW_BATTERY", level.toString(), null)
                            return
                        }
                        // Free space on the app's files directory must be at least the fixed byte
                        // threshold.
                        val path = context.filesDir.path
                        if (StatFs(path).availableBytes < 1610612736L) {
                            result.error("NO_SPACE", "Insufficient local storage", null)
                            return
                        }
                        val epoch = ++albumEpoch
                        val session = PreflightSession(
                            epoch,
                            connectionEpoch,
                            call.argument<Any>("albumSessionId"),
                            call.argument<Any>("sessionGeneration")
                        )
                        // Only a literal true retains the binding for a later commit.
                        session.retainBinding = call.argument<Any>("retainForCommit") == true
                        // A target MAC that does not normalize leaves an empty key, which
                        // isAlbumDeviceVerified never accepts.
                        session.expectedMac = normalizeMacKey(targetMac) ?: ""
                        // The primary GATT is captured only for retained sessions. A lookup that
                        // throws leaves binding null.
                        if (session.retainBinding) {
                            var gatt: BluetoothGatt? = null
                            try {
                                gatt = com.dravelio.gatt.GattManager.getInstance().getPrimaryGatt()
                            } catch (_: Throwable) {
                            }
                            session.binding = gatt
                        }
                        // A live importer link is remembered so endAlbumSession can reconnect
                        // later, then released to make room for the import.
                        reconnectAfterImport = reconnectAfterImport ||
                                audio.device != null && audio.connection != null
                        audio.cleanup()
                        albumSession = session
                        // The caller is answered before the import begins. Progress and the
                        // outcome arrive as album events.
                        result.success(true)
                        // AlbumImportAction receives the device's feature state and carries the
                        // import on from there.
                        queryFeatureState(AlbumImportAction(this, session, connection, 0))
                        return
                    }
                    result.error("SYNC_IN_PROGRESS", "Media import in progress", null)
                    return
                }
                result.error("SESSION_CHANGED", "Device session changed", null)
            }

            "startExternalMonitor", "stopExternalMonitor", "getExternalBtDevices",
            "getExternalBtSnapshot", "disconnectExternalBt", "startImportService",
            "stopImportService", "openBluetoothSettings", "openSystemSettings" ->
                channelRegistry.handleCall(
                    call,
                    result,
                    this
                )

            "cancelAlbumSync" -> {
                // Cancels only when both the album session id and the generation match
                // session.ids. A mismatch still answers true.
                val session = albumSession
                if (session != null) {
                    val ids = session.ids
                    if (call.argument<Any>("albumSessionId") == ids.albumSessionId &&
                        callSession == ids.sessionGeneration
                    ) {
                        endAlbumSession(session, "cancelled", "Import cancelled")
                    }
                }
                result.success(true)
            }

            "releaseAlbumImport" -> {
                // Ends the import when the cleanup token and generation match. The call answers
                // true either way.
                val session = albumSession
                if (session != null &&
                    call.argument<Any>("cleanupToken") == session.cleanupToken &&
                    call.argument<Any>("sessionGeneration") == session.sessionGeneration
                ) {
                    endAlbumSession(session, "cancelled", "Import released")
                }
                result.success(true)
            }

            "finishAlbumImport" -> {
                val session = albumSession
                // A commit needs a session that is ready to commit, with a matching cleanup token
                // and generation. Anything else gets session_changed and the session is left
                // untouched.
                if (session != null && session.readyForCommit &&
                    call.argument<Any>("cleanupToken") == session.cleanupToken &&
                    call.argument<Any>("sessionGeneration") == session.sessionGeneration
                ) {
                    // A commit already waiting for device cleanup makes a second commit BUSY.
                    if (session.cleanupRequest != null) {
                        result.error("BUSY", "Device cleanup is in progress", null)
                        return
                    }
                    val receipts = call.argument<List<*>>("receipts")
                    if (receipts != null) {
                        // Invalid-receipt replies leave the session open. These cover a missing
                        // list, a non-string entry, a duplicate or an unknown receipt.
                        if (receipts.any { it !is String }) {
                            result.success(buildRetainedResult("invalid_receipt", emptyList<Any>()))
                            return
                        }
                        // Duplicates make the sizes differ and drop through to the invalid_receipt
                        // reply further down.
                        if (receipts.size == receipts.toSet().size) {
                            if (receipts.any { !session.receipts.containsKey(it as String) }) {
                                result.success(buildRetainedResult("invalid_receipt", emptyList<Any>()))
                                return
                            }
                            // Every receipt is known at this point. remaining lists the original
                            // names of the committed entries.
                            val entries = receipts.map { session.receipts[it as String]!! }
                            val remaining = entries.map { it.originName }
                            // The commit also needs the session device verified and the caller's
                            // expectedMac to match. Otherwise it gets device_changed and the
                            // session ends.
                            if (isAlbumDeviceVerified(session) &&
                                normalizeMacKey(call.argument<String>("expectedMac")) == session.expectedMac
                            ) {
                                // An empty receipt list commits nothing and ends the session.
                                if (entries.isEmpty()) {
                                    result.success(buildRetainedResult("nothing_committed", emptyList<Any>()))
                                    endAlbumSession(session, null, null)
                                    return
                                }
                                if (!isCountUncertain()) {
                                    val connection = bleConnection
                                    var queryPending = true
                                    // Goes on unless the guard is bound to this connection with a
                                    // count query still outstanding.
                                    synchronized(DeviceMediaGuard.instance) {
                                        if (connection == null || DeviceMediaGuard.connection !== connection ||
                                            DeviceMediaGuard.queryToken == null
                                        ) {
                                            queryPending = false
                                        }
                                    }
                                    if (!queryPending) {
                                        // cleanupRequest now holds the caller's result.
                                        // finishAlbumCleanup or endAlbumSession answers it later,
                                        // so this branch returns without replying.
                                        session.remaining = remaining
                                        session.cleanupRequest = result
                                        session.phase = "cleanup_verifying"
                                        session.watchdogTask?.let { mainHandler.removeCallbacks(it) }
                                        // The watchdog is re-armed for 600000 ms, which is ten
                                        // minutes, counted from the start of cleanup.
                                        session.watchdogAtElapsedMillis = SystemClock.elapsedRealtime() + 600000L
                                        val watchdog = ChannelTask(this, 2, session, remaining)
                                        mainHandler.postDelayed(watchdog, 600000L)
                                        session.watchdogTask = watchdog
                                        val transfer = session.transfer
                                        if (transfer != null) {
                                            // Verification continues on the transfer under the
                                            // cleanup_verifying label.
                                            transfer.runRetained(
                                                "cleanup_verifying",
                                                DispatchLambda(this, 0, session, remaining),
                                                MultiFunction2(2, transfer, entries)
                                            )
                                            return
                                        }
                                        // Without a transfer nothing can be verified, so the media
                                        // is reported as retained.
                                        finishAlbumCleanup(
                                            session,
                                            "retained",
                                            emptyList<Any>(),
                                            remaining,
                                            "verification_failed"
                                        )
                                        return
                                    }
                                }
                                // Uncertain counts or a query still outstanding keep the media and
                                // end the session.
                                result.success(buildRetainedResult("count_query_uncertain", remaining))
                                endAlbumSession(session, null, null)
                                return
                            }
                            result.success(buildRetainedResult("device_changed", remaining))
                            endAlbumSession(session, null, null)
                            return
                        }
                    }
                    result.success(buildRetainedResult("invalid_receipt", emptyList<Any>()))
                    return
                }
                result.success(buildRetainedResult("session_changed", emptyList<Any>()))
            }

            "getMediaCounts" -> {
                // Counts are queried only when the call's generation is non-null and equals the
                // current one. Otherwise a placeholder with session_changed is returned.
                val requestedGeneration = call.argument<Any>("sessionGeneration")
                if (requestedGeneration != null) {
                    val currentGeneration = sessionGeneration
                    if (currentGeneration != null && requestedGeneration == currentGeneration) {
                        awaitMediaQuery(requestedGeneration, CountsReply(0, this, result))
                        return
                    }
                }
                result.success(buildMediaCounts("session_changed"))
            }

            "reconcileAlbumCleanup" -> {
                // A missing names list is reported as invalid before anything else is checked.
                val requested = call.argument<List<*>>("names")
                if (requested == null) {
                    result.success(
                        buildReconcileResult(
                            "unconfirmed",
                            emptyList<Any>(),
                            emptyList<Any>(),
                            "invalid_arguments"
                        )
                    )
                    return
                }
                // Non-string entries are dropped here. The size comparison below then rejects the
                // whole request.
                val names = ArrayList<String>()
                for (item in requested) {
                    val name = item as? String
                    if (name != null) {
                        names.add(name)
                    }
                }
                val expectedMac = normalizeMacKey(call.argument<String>("expectedMac"))
                val sourceDeviceKey = call.argument<String>("sourceDeviceKey")
                val requestSession = call.argument<Any>("sessionGeneration")
                val quarantined = CleanupState.isQuarantined()
                // The request is valid when every entry is a string, there are at most 10000 names
                // and none repeats. Example: ["a.jpg", 3] keeps one name of two and is reported as
                // invalid_arguments.
                if (requested.size == names.size && names.size <= 10000 && names.toSet().size == names.size) {
                    for (name in names) {
                        try {
                            DeviceMediaGuard.validateResourceName(name)
                        } catch (_: Throwable) {
                            result.success(
                                buildReconcileResult("unconfirmed", emptyList<Any>(), names, "invalid_arguments")
                            )
                            return
                        }
                    }
                    // Quarantine is checked after validation, so invalid arguments are reported
                    // first.
                    if (quarantined) {
                        result.success(
                            buildReconcileResult("unconfirmed", emptyList<Any>(), names, "cleanup_quarantined")
                        )
                        return
                    }
                    // sourceDeviceKey must be the fixed prefix followed by the MAC regrouped with
                    // colons. Example: "AABBCCDDEEFF" becomes "AA:BB:CC:DD:EE:FF". The generation
                    // must match with ==, so two nulls also match.
                    if (expectedMac != null &&
                        sourceDeviceKey == "dravelio:${expectedMac.chunked(2).joinToString(":")}" &&
                        requestSession == sessionGeneration &&
                        isDeviceConnected() && !disconnecting &&
                        normalizeMacKey(targetMac) == expectedMac
                    ) {
                        // If reading the address throws, the device counts as changed.
                        val mismatch = try {
                            normalizeMacKey(bleDevice?.address) != expectedMac
                        } catch (_: Throwable) {
                            true
                        }
                        if (!mismatch) {
                            if (albumSession == null && reconcileSession == null &&
                                MediaDownloader.activeOwner.get() == null
                            ) {
                                // An empty list is answered as absent without any device work.
                                if (names.isEmpty()) {
                                    result.success(
                                        buildReconcileResult(
                                            "reconciled_absent",
                                            emptyList<Any>(),
                                            emptyList<Any>(),
                                            "nothing_to_check"
                                        )
                                    )
                                    return
                                }
                                val connection = bleConnection
                                if (connection == null) {
                                    result.success(
                                        buildReconcileResult("unconfirmed", emptyList<Any>(), names, "not_connected")
                                    )
                                    return
                                }
                                // The result is stored in the WifiSession and answered later by
                                // finishReconcile.
                                val assignedEpoch = ++reconcileEpoch
                                val reconcile = WifiSession(
                                    assignedEpoch,
                                    connectionEpoch,
                                    sessionGeneration,
                                    expectedMac,
                                    names,
                                    result
                                )
                                reconcileSession = reconcile
                                // The reconcile continues once the device's feature state arrives.
                                queryFeatureState(DispatchLambda(this, 1, reconcile, connection) as (String) -> Unit)
                                return
                            }
                            // busy covers an import, another reconcile or another transfer holding
                            // the download slot.
                            result.success(buildReconcileResult("unconfirmed", emptyList<Any>(), names, "busy"))
                            return
                        }
                    }
                    result.success(
                        buildReconcileResult("unconfirmed", emptyList<Any>(), names, "device_changed")
                    )
                    return
                }
                result.success(
                    buildReconcileResult("unconfirmed", emptyList<Any>(), names, "invalid_arguments")
                )
            }

            else -> result.notImplemented()
        }
    }

    /**
     * Answers a reconcile exactly once, because terminal is set first. Example: names [a, b, c]
     * with present {b, x} gives retained, present [b], remaining [b]. An empty set gives
     * reconciled_absent with nothing remaining. A null set gives unconfirmed with all three names
     * remaining.
     */
    fun finishReconcile(
        session: WifiSession,
        present: Set<*>?,
        reason: String?
    ) {
        if (reconcileSession === session && !session.terminal) {
            session.terminal = true
            reconcileSession = null
            reconcileEpoch += 1L
            session.timeout?.let { mainHandler.removeCallbacks(it) }
            session.timeout = null
            // Without a result, a running listing is cancelled and told it was cancelled.
            if (present == null) {
                val listing = session.listing
                if (listing != null) {
                    listing.cancelled.set(true)
                    listing.call?.cancel()
                    try {
                        listing.fetchHelper.cancel()
                    } catch (_: Throwable) {
                    }
                    listing.finish(null, "cancelled")
                }
            }
            session.listing = null
            // The Wi-Fi listener is detached and the AP binding released. Either failure is
            // ignored or only logged, so the reply is still sent.
            try {
                bleConnection?.setWifiListener(null)
            } catch (_: Throwable) {
            }
            try {
                releaseApBinding(session.apBinding, session, DeferredAction(0, this, session))
            } catch (throwable: Throwable) {
                logDiag("reconcile wifi cleanup error=" + throwable.javaClass.simpleName)
            }
            session.apBinding = null
            val presentNames = if (present != null) {
                session.names.filter { present.contains(it) }
            } else {
                null
            }
            val status = if (present == null) {
                "unconfirmed"
            } else if (presentNames!!.isEmpty()) {
                "reconciled_absent"
            } else {
                "retained"
            }
            val remaining = presentNames ?: session.names
            session.result.success(
                buildReconcileResult(status, presentNames ?: emptyList<Any>(), remaining, reason)
            )
        }
    }

    /**
     * Both linkUp and the SDK's own connected flag must be true. An exception counts as not
     * connected.
     */
    fun isDeviceConnected(): Boolean {
        if (linkUp) {
            try {
                val device = bleDevice
                if (device != null && device.isConnected) {
                    return true
                }
            } catch (_: Throwable) {
            }
        }
        return false
    }

    /**
     * Reads the GATT profile state from the platform BluetoothManager. It returns null when the
     * service is missing or the call throws.
     */
    fun getConnectionState(device: CRPBleDevice): Int? {
        try {
            val manager = activity.applicationContext.getSystemService("bluetooth") as? BluetoothManager
            if (manager != null) {
                return manager.getConnectionState(device.bluetoothDevice, BluetoothProfile.GATT)
            }
        } catch (_: Throwable) {
        }
        return null
    }

    /**
     * Writes the message to logcat and also sends it to Dart as a diag event.
     */
    fun logDiag(msg: String) {
        Log.i("DraveLioGlassesChannel", msg)
        sendEvent(mapOf("type" to "diag", "msg" to msg), null)
    }

    /**
     * Every event is posted rather than sent at once, even from the main thread, so events are
     * delivered in posting order. epoch is non-null only for scan events.
     */
    fun sendEvent(payload: Map<*, *>, epoch: Long?) {
        mainHandler.post(ChannelTask(this, 0, epoch, payload))
    }

    /**
     * Runs only while the device is verified and a cleanup request is still waiting. Example: with
     * 10000 ms left on the watchdog, that time is handed to ListingRequest; with none left, the
     * cleanup ends with cleanup_timeout.
     */
    fun scheduleCleanupReconcile(session: PreflightSession, remaining: ArrayList<String>, attempt: Int) {
        if (isAlbumDeviceVerified(session) && session.cleanupRequest != null) {
            session.phase = "cleanup_reconciling"
            val left = session.watchdogAtElapsedMillis - SystemClock.elapsedRealtime()
            if (left <= 0L) {
                finishAlbumCleanup(session, "unconfirmed", emptyList<Any>(), remaining, "cleanup_timeout")
                return
            }
            val transfer = session.transfer
            if (transfer != null) {
                transfer.runRetained(
                    "cleanup_listing",
                    CleanupListingCallback(this, session, remaining, attempt),
                    ListingRequest(transfer, left)
                )
                return
            }
            // Without a transfer no listing is possible, so the outcome is unconfirmed.
            finishAlbumCleanup(session, "unconfirmed", emptyList<Any>(), remaining, "manifest_unavailable")
        }
    }

    fun buildReconcileResult(
        status: String?,
        present: List<*>,
        remaining: List<*>,
        reason: String?
    ): Map<String, Any?> =
        mapOf(
            "status" to status,
            "present" to present,
            "remaining" to remaining,
            "reason" to reason,
            "countUncertain" to isCountUncertain(),
            "cleanupQuarantined" to CleanupState.isQuarantined()
        )

    // Requests new media counts, sharing one pending device query per session
    fun awaitMediaQuery(generation: Any?, callback: (List<*>?) -> Unit) {
        // Under quarantine, or with no live link, the callback gets null and no query is sent.
        if (CleanupState.isQuarantined()) {
            callback(null)
            return
        }
        val connection = bleConnection
        if (isDeviceConnected() && connection != null) {
            val guard = DeviceMediaGuard.instance
            val uncertain = synchronized(guard) {
                DeviceMediaGuard.connection === connection && DeviceMediaGuard.countUncertain
            }
            // Counts already marked uncertain for this connection are not queried again.
            if (uncertain) {
                callback(null)
                return
            }
            val existing = pendingQuery
            if (existing != null) {
                // A caller joins the existing query only if the connection, epoch and both
                // generations match. Any other caller gets null, and no second query is started.
                if (existing.connection === connection && existing.epoch == connectionEpoch &&
                    existing.generation == generation && sessionGeneration == generation
                ) {
                    existing.callbacks.add(callback)
                    return
                }
                callback(null)
                return
            }
            // A token is issued only when the guard is bound to this connection, the counts are
            // certain and no other token is outstanding. Issuing it advances the guard generation.
            val token = synchronized(guard) {
                if (DeviceMediaGuard.connection === connection && !DeviceMediaGuard.countUncertain &&
                    DeviceMediaGuard.queryToken == null
                ) {
                    DeviceMediaGuard.generation += 1L
                    CountToken(connection, 0).also { DeviceMediaGuard.queryToken = it }
                } else {
                    null
                }
            }
            // No pendingQuery exists here, yet the guard already has a token for this connection,
            // so the counts are marked uncertain and Dart is told.
            if (token == null) {
                var marked = false
                synchronized(guard) {
                    if (DeviceMediaGuard.connection === connection && DeviceMediaGuard.queryToken != null) {
                        DeviceMediaGuard.queryToken = null
                        DeviceMediaGuard.countUncertain = true
                        DeviceMediaGuard.generation += 1L
                        marked = true
                    }
                }
                if (marked) {
                    sendEvent(buildConnectionInfo() + ("type" to "connection"), null)
                }
                callback(null)
                return
            }
            // If the session generation no longer matches the request, the fresh token is
            // cancelled and the caller gets null.
            if (sessionGeneration != generation) {
                guard.cancel(token)
                callback(null)
                return
            }
            val request = MediaCountRequest(connection, connectionEpoch, generation, token)
            request.callbacks.add(callback)
            pendingQuery = request
            // A 3000 ms ChannelTask timeout is armed for this query.
            val timeout = ChannelTask(this, 1, request, token)
            mainHandler.postDelayed(timeout, 3000L)
            request.timeout = timeout
            try {
                connection.queryNewMediaFile()
            } catch (_: Throwable) {
                // A synchronous failure cancels the token, answers every caller with null and
                // publishes the changed connection state.
                if (pendingQuery === request) {
                    DeviceMediaGuard.instance.cancel(token)
                    finishQuery(request, null)
                    sendEvent(buildConnectionInfo() + ("type" to "connection"), null)
                }
            }
            return
        }
        callback(null)
    }

    /**
     * Without quarantine and with a live link, the callback is registered under a new key and
     * answered later or by a 3000 ms timeout. Otherwise it gets "unknown" at once.
     */
    fun queryFeatureState(callback: (String) -> Unit) {
        if (CleanupState.isQuarantined()) {
            callback("unknown")
            return
        }
        val connection = bleConnection
        if (isDeviceConnected() && connection != null) {
            val key = listenerEpoch + 1L
            listenerEpoch = key
            featureCallbacks[key] = callback
            mainHandler.postDelayed(DeferredAction2(this, key, 0), 3000L)
            try {
                connection.queryFeatureActiveState()
            } catch (_: Throwable) {
                // If the query throws, the callback is removed and answered with "unknown"
                // immediately. remove returns null when the callback has already been answered.
                featureCallbacks.remove(key)?.invoke("unknown")
            }
            return
        }
        callback("unknown")
    }

    /**
     * Answers NOT_INITIALIZED and returns null when initSdk has not run. Otherwise it returns the
     * client and leaves the result unanswered.
     */
    fun requireClient(result: MethodChannel.Result): CRPBleClient? {
        val clientValue = bleClient
        if (clientValue == null) {
            result.error("NOT_INITIALIZED", "Call initSdk first", null)
        }
        return clientValue
    }
}
