/*
 * Answers the Flutter method calls for the glasses and streams their state as events. All
 * connection, scan, action, bonding and file-operation state lives in fields here, and the
 * main-thread handler and the posted helper tasks read and change it. Long operations are tied to
 * a counter that goes up when they start or are abandoned (connectGeneration, scanSeq, actionSeq,
 * sessionId, countToken, classicCount), and most also have a delayed watchdog on handler. This
 * lets a late SDK answer from an older run be recognised. One-shot answers are guarded by Ref
 * flags so a reply and its timeout answer only once, and every call after disposed is set is
 * refused.
 */
package glasses.channel

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.os.SystemClock
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.camera3.DispatchTask
import app.dispatch.DeferredAction2
import app.dispatch.DelegatingInput
import app.dispatch.GlassesTaskRunnable
import app.dispatch.Verifier
import app.meeting.BluetoothProfileProbe
import app.meeting.GlassesPlatform
import app.meeting.decodeToPcm
import com.pridalia.ble.base.bluetooth.BleOperateManager
import com.pridalia.ble.base.bluetooth.DeviceManager
import com.pridalia.ble.base.bluetooth.QCBluetoothCallbackCloneReceiver
import com.pridalia.ble.base.communication.LargeDataHandler
import com.pridalia.ble.base.communication.bigData.resp.BatteryResponse
import com.pridalia.ble.base.communication.bigData.resp.GlassModelControlResponse
import com.pridalia.ble.base.communication.file.FileHandle
import com.pridalia.ble.base.scan.BleScannerHelper
import com.pridalia.wifi.GlassesControl
import com.torvirio.app.MainActivity
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.EventChannel.StreamHandler
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * ridelink/glasses: the pridalia glasses through the pridalia SDK. Scan, connect (BLE, then the glasses' classic
 * Bluetooth audio once bonded), the glasses' actions (photo, video and audio recording, video duration, sleep, power
 * off), media counts, deleting album files with a count check per file, and the album import over Wi-Fi. Events go
 * to ridelink/glasses_events; the helpers in this package and the posted tasks of app.dispatch, app.camera3 and
 * app.meeting run each step.
 */
class GlassesChannel(@JvmField val activity: MainActivity, val platform: GlassesPlatform) : MethodCallHandler, StreamHandler {
    /**
     * Main-looper handler: events, watchdogs, retries and the bond task are posted here, so their
     * state changes run on the main thread.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var disposed = false
    var eventSink: EventSink? = null
    var sdkInitialized = false
    val localReceiver = GlassesBluetoothCallback(this)

    // Connection: each connect (and disconnect) starts a new generation; older tasks compare against it.
    @JvmField var connectGeneration = 0L
    /**
     * Set by scheduleConnect before the link is up and cleared by closeConnection; currentMac
     * returns it.
     */
    @JvmField var connectedMac: String? = null
    /**
     * Fallback MAC for connectionInfo and disconnect when connectedMac is null; disconnect clears
     * it.
     */
    @JvmField var savedMac: String? = null
    /**
     * True from scheduleConnect until a disconnect.
     */
    @JvmField var connectAllowed = false
    /**
     * True from scheduleConnect until the retry gives up, resetState or closeConnection. It is
     * shown as "connecting" only while the glasses are not ready, and it decides whether a sleep
     * is kept for later.
     */
    var connectPending = false
    /**
     * Whether the single connect retry has already been made in this attempt.
     */
    var connectRetrying = false
    var connectRetryTask: Runnable? = null
    @JvmField var connectRetryable = false
    /**
     * Raised when a connect starts and lowered when its retry gives up.
     */
    @JvmField var stateLocked = false
    @JvmField var mediaCountTimer: Runnable? = null
    @JvmField var pendingSleep = false

    // Scan
    @JvmField var scanSeq = 0L
    /**
     * Raised by startScan and lowered by stopScan.
     */
    @JvmField var scanning = false
    var scanTimeoutTask: Runnable? = null
    /**
     * Best name per MAC for the current scan, cleared by each startScan. Insertion order keeps the
     * order in which devices were first seen.
     */
    val scanNames = LinkedHashMap<String, HeycyanAdvertisementName>()

    // Bonding and the classic (audio) profiles
    @JvmField var pairingMac: String? = null
    /**
     * Reset to 0 each time a new device starts bonding in onDeviceFound.
     */
    @JvmField var pairAttempts = 0
    @JvmField val maxConnectAttempts = 3
    /**
     * A single shared instance, so removeCallbacks can always cancel the copy that is queued.
     */
    @JvmField val pairRetryRunnable = DeviceConnectTask(this, 1)
    var bondReceiver: BroadcastReceiver? = null
    @JvmField var classicMac: String? = null
    /**
     * Generation of classic connects. endClassicConnect increments it so that listeners created by
     * an earlier connectClassic can see they are stale.
     */
    var classicCount = 0
    var classicReady = false
    /**
     * Counts profile proxy requests that the adapter accepted.
     */
    var profileCount = 0
    /**
     * Proxies keyed by profile; endClassicConnect closes each one and empties the map.
     */
    val profileProxies = LinkedHashMap<Int, BluetoothProfile>()

    // Battery: the last level and charging flag the glasses reported, and the periodic poll
    @JvmField var batteryLevel = -1
    /**
     * Holds the charging flag from the last battery response.
     */
    @JvmField var pollScheduled = false
    var batteryTimer: Runnable? = null
    /**
     * Time of the last requested battery sync, on the elapsedRealtime clock.
     */
    @JvmField var lastPollAt = 0L

    // Actions: one at a time, each with its sequence number, watchdog and delayed count check
    @JvmField var actionSeq = 0L
    /**
     * At most one action at a time; dispatchAction answers BUSY while this is set.
     */
    @JvmField var pendingAction: PendingAction? = null
    var actionWatchdog: Runnable? = null
    var sessionTimeout: Runnable? = null
    var actionDone = false
    /**
     * Last work type the glasses reported to queryDeviceMode; a timeout leaves it unchanged.
     */
    var lastMode = 0
    /** The photo count last seen, raised by each confirmed photo (-1: unknown). */
    @JvmField var pendingRecordMode = -1
    /**
     * Copied into syncReady each time an import starts.
     */
    var isOnlySupportApImport = false

    // The file operation running (album import or delete): its id, and whether it is live
    @JvmField var sessionId = 0L
    /**
     * True while a delete or an import holds the file-operation slot. Both refuse with BUSY while
     * it is set.
     */
    @JvmField var initialized = false
    @JvmField var syncCancelled = false
    var deleteWatchdog: Runnable? = null
    /**
     * Increases with every count query, so each query's answer can be matched to it.
     */
    var countToken = 0L

    // Album import
    @JvmField var albumSyncSession = 0L
    /**
     * True only while an import runs; cancelAlbumSync and resetState act only when it is set
     * together with initialized.
     */
    @JvmField var albumImporting = false
    @JvmField var syncReady = false
    @JvmField var cancelPending = false
    @JvmField var wifiReconnectPending = false
    /**
     * Files still being processed by the import; the end of the import is held back until this
     * reaches 0.
     */
    @JvmField var pendingCount = 0
    /**
     * Recordings whose PCM could not be made; sent with albumComplete and then cleared.
     */
    @JvmField val pendingFiles = ArrayList<String>()
    @JvmField var albumCleared = false
    /** Latest download progress, and the times the last progress and speed events went out. */
    @JvmField var batteryPct = 0
    @JvmField var transferFiles = 0L
    @JvmField var transferBytes = 0L
    /**
     * End of the import, recorded but not yet delivered. recordSyncResult, takeSyncResult and
     * releasePendingCount all lock the channel itself around it.
     */
    private var syncResult: Pair<Int, Int>? = null

    /**
     * Registers with the platform and sends the current connection state at once, so a new
     * listener does not wait for the next change.
     */
    override fun onListen(arguments: Any?, events: EventSink) {
        eventSink = events
        // The platform hands its Bluetooth events to every attached channel while its receiver lives (monitoring is
        // started with startExternalMonitor, through this channel or the platform's).
        @Suppress("UNCHECKED_CAST")
        platform.attachedChannels[this] = Verifier(this, 24) as (Any?) -> Unit
        sendEvent(connectionInfo(isDeviceReady()), null)
    }

    /**
     * When this was the platform's last monitor listener, the platform's ACL receiver is
     * unregistered and monitorToken is increased.
     */
    override fun onCancel() {
        eventSink = null
        platform.attachedChannels.remove(this)
        platform.monitorListeners.remove(this)
        if (platform.monitorListeners.isEmpty()) {
            platform.aclReceiver?.let {
                platform.aclReceiver = null
                platform.monitorToken++
                runCatching { platform.activity.unregisterReceiver(it) }
            }
        }
    }

    /**
     * Each branch answers result or passes it to a helper that answers it later. A
     * SecurityException becomes PERMISSION_DENIED, and any other throwable is logged and becomes
     * SDK_ERROR.
     */
    override fun onMethodCall(call: MethodCall, result: Result) {
        if (disposed) {
            result.error("DISPOSED", "Device host closed", null)
            return
        }
        try {
            when (call.method) {
                "initSdk" -> {
                    initSdk()
                    result.success(true)
                }
                "startScan" -> startScan(result)
                "stopScan" -> {
                    // The sequence goes up before the scanner stops, so device reports still
                    // tagged with the old sequence are dropped. The scanStop event carries the new
                    // sequence.
                    val seq = ++scanSeq
                    scanning = false
                    scanTimeoutTask?.let { handler.removeCallbacks(it) }
                    scanTimeoutTask = null
                    runCatching { BleScannerHelper.getInstance().stopScan(activity) }
                    sendEvent(mapOf("type" to "scanStop"), seq)
                    result.success(true)
                }
                "connect" -> {
                    val mac = call.argument<String>("mac")
                    if (mac.isNullOrEmpty()) {
                        result.error("BAD_ARGS", "mac is required", null)
                    } else {
                        scheduleConnect(mac)
                        result.success(true)
                    }
                }
                "disconnect" -> {
                    // The MAC is read before closeConnection clears connectedMac.
                    val mac = connectedMac ?: savedMac
                    connectAllowed = false
                    // The new generation makes pending retry tasks from scheduleConnect, which
                    // compare against it, do nothing.
                    connectGeneration++
                    stopTimers()
                    unregisterBondReceiver()
                    endClassicConnect()
                    closeConnection()
                    savedMac = null
                    // The glasses' classic audio goes too once no device is connected or saved.
                    mac?.let { handler.post(AlbumSyncTask(this, connectGeneration, it, 1)) }
                    result.success(true)
                }
                "isConnected" -> result.success(isDeviceReady())
                "getConnectionInfo" -> result.success(connectionInfo(isDeviceReady()))
                "getBattery", "syncBattery" -> {
                    // Not connected is answered before the SDK is touched. On success the level
                    // itself arrives later as a battery event.
                    if (!isDeviceReady()) return result.error("NOT_CONNECTED", "Glasses not connected", null)
                    lastPollAt = SystemClock.elapsedRealtime()
                    LargeDataHandler.getInstance().syncBattery()
                    result.success(true)
                }
                "getDeviceMode", "queryDeviceMode" -> queryDeviceMode(result)
                "takePhoto" -> dispatchAction("takePhoto", byteArrayOf(2, 1, 1), false, result)
                "startVideoRecord" -> dispatchAction("recordStart", byteArrayOf(2, 1, 2), true, result)
                "stopVideoRecord" -> dispatchAction("recordStop", byteArrayOf(2, 1, 3), false, result)
                "startAudioRecord" -> dispatchAction("audioStart", byteArrayOf(2, 1, 8), true, result)
                "stopAudioRecord" -> dispatchAction("audioStop", byteArrayOf(2, 1, 9), false, result)
                "setVideoDuration" -> {
                    val seconds = call.argument<Number>("seconds")?.toInt()
                    // Accepted range is 1 to 3600 seconds; a missing value, or one out of range,
                    // is BAD_ARGS.
                    if (seconds == null || seconds < 1 || seconds > 3600) {
                        result.error("BAD_ARGS", "Invalid video duration", null)
                    } else {
                        // The duration goes as two big-endian bytes. For example 300 s gives 1
                        // (300 shr 8) and 44 (300 truncated to a byte), and 3600 gives 14 and 16.
                        dispatchAction("setVideoDuration", byteArrayOf(2, 3, (seconds shr 8).toByte(), seconds.toByte()),
                            false, result)
                    }
                }
                "sleep" -> {
                    // Answers true even when the sleep is kept for later or dropped.
                    resetGlasses(false)
                    result.success(true)
                }
                "powerOff" -> powerOff(result)
                "getMediaCounts" -> {
                    // When not connected this is still a success, with every count at -1 and the
                    // reason not_connected.
                    if (!isDeviceReady()) return result.success(mediaCounts(null, "not_connected"))
                    queryMediaCounts { counts -> result.success(mediaCounts(counts, null)) }
                }
                "deleteAlbumFiles" -> deleteAlbumFiles(call.argument<List<String>>("paths").orEmpty(), result)
                "reconcileAlbumCleanup" -> {
                    val names = call.argument<List<String>>("names").orEmpty()
                    // expectedMac is normalised, e.g. "aa:bb:cc" becomes "AABBCC".
                    if (!isDeviceReady() || currentMac() == null) return result.error("NOT_CONNECTED", "Glasses not connected", null)
                    // The glasses list no files, so presence can only be judged from the counts: never confirmed.
                    queryMediaCounts(CountResultReporter(this, connectGeneration,
                        normalizeMac(call.argument<String>("expectedMac").orEmpty()),
                        DeviceManager.getInstance().deviceName, result, names))
                }
                "syncAlbum" -> syncAlbum(call.argument<Boolean>("disconnectWifi") ?: false, result)
                "cancelAlbumSync" -> {
                    // Only a running import is cancelled. A delete keeps running, because
                    // albumImporting is false during a delete.
                    if (initialized && albumImporting) {
                        syncCancelled = true
                        initialized = false
                        albumImporting = false
                        cancelPending = false
                        syncResult = null
                        restoreWifi()
                    }
                    result.success(true)
                }
                "startExternalMonitor", "stopExternalMonitor", "getExternalBtDevices", "getExternalBtSnapshot",
                "disconnectExternalBt", "startImportService", "stopImportService", "openBluetoothSettings",
                "openSystemSettings" -> platform.handleCall(call, result, this)
                else -> result.notImplemented()
            }
        } catch (_: SecurityException) {
            result.error("PERMISSION_DENIED", "Bluetooth permission was revoked", null)
        } catch (error: Throwable) {
            Log.w("GlassesChannel", "[call] ${call.method} failed", error)
            result.error("SDK_ERROR", error.message, null)
        }
    }

    /** Hands an event to Dart on the main thread; one tagged with a scan sequence goes out only for the current scan. */
    fun sendEvent(event: Map<String, Any?>, scanSeq: Long?) {
        // Posting keeps every send on the main thread, even when an SDK callback thread calls
        // this.
        handler.post(DispatchTask(target = this, kind = 6, arg1 = scanSeq, arg2 = event))
    }

    /**
     * The device name is filled in only while connected. battery is -1 until a level is known.
     */
    fun connectionInfo(connected: Boolean): Map<String, Any?> = mapOf(
        "type" to "connection",
        "connected" to connected,
        "deviceName" to (if (connected) DeviceManager.getInstance().deviceName else ""),
        "mac" to (connectedMac ?: savedMac ?: ""),
        "connecting" to (connectPending && !connected),
        "battery" to batteryLevel,
    )

    fun currentMac(): String? = connectedMac

    /**
     * Repeat calls do nothing once the flag is set. startScan, scheduleConnect and syncAlbum call
     * it themselves, so the SDK listeners are registered before they are needed.
     */
    fun initSdk() {
        if (sdkInitialized) return
        LocalBroadcastManager.getInstance(activity).registerReceiver(localReceiver, QCBluetoothCallbackCloneReceiver.filter())
        // Battery responses are moved to the main thread and ignored after dispose. They update
        // batteryLevel and the charging flag and emit a battery event.
        LargeDataHandler.getInstance().addBatteryCallBack("ridelink") { _, response: BatteryResponse ->
            handler.post {
                if (disposed) return@post
                batteryLevel = response.battery
                pollScheduled = response.isCharging
                sendEvent(mapOf("type" to "battery", "battery" to batteryLevel, "charging" to pollScheduled), null)
            }
        }
        GlassesControl.getInstance(activity).setWifiFilesDownloadListener(AlbumDownloadListener(this))
        sdkInitialized = true
    }

    /**
     * A new sequence, an emptied name map and a fresh watchdog start every scan, so nothing
     * carries over from an earlier one.
     */
    private fun startScan(result: Result) {
        initSdk()
        val seq = ++scanSeq
        scanning = true
        scanNames.clear()
        scanTimeoutTask?.let { handler.removeCallbacks(it) }
        // A watchdog ends the scan if the scanner never reports its end.
        scanTimeoutTask = DeferredAction2(this, seq, 5).also { handler.postDelayed(it, SCAN_MS + 2_000) }
        BleScannerHelper.getInstance().scanDevice(activity, SCAN_MS, DelegatingInput(this, seq, 0))
        result.success(true)
    }

    /**
     * Timeline: at t=0 the connect is sent. At 10 s, if the glasses are not ready, a second
     * connectDirectly is sent and the same task is posted again. At 20 s, if they are still not
     * ready, connecting ends and a not-connected event goes out. The generation check drops the
     * task if another connect or a disconnect came in between.
     */
    fun scheduleConnect(mac: String) {
        initSdk()
        val generation = ++connectGeneration
        connectRetrying = false
        connectedMac = mac
        connectAllowed = true
        connectPending = true
        stateLocked = true
        // A retry left over from an earlier connect would otherwise fire against this one.
        connectRetryTask?.let { handler.removeCallbacks(it) }
        // One retry after 10 s if the glasses are not ready by then, then the connect is given up.
        connectRetryTask = Runnable {
            if (disposed || generation != connectGeneration || isDeviceReady()) return@Runnable
            if (!connectRetrying) {
                connectRetrying = true
                BleOperateManager.getInstance().connectDirectly(activity, mac)
                // Posts itself again through the field, which now holds this same Runnable.
                connectRetryTask?.let { handler.postDelayed(it, CONNECT_RETRY_MS) }
            } else {
                connectPending = false
                connectRetrying = false
                stateLocked = false
                sendEvent(connectionInfo(false), null)
            }
        }.also { handler.postDelayed(it, CONNECT_RETRY_MS) }
        BleOperateManager.getInstance().connectDirectly(activity, mac)
    }

    /** Called once the link is gone: what belonged to it is dropped. */
    fun resetState() {
        connectPending = false
        connectRetrying = false
        connectRetryTask?.let { handler.removeCallbacks(it) }
        connectRetryTask = null
        batteryTimer?.let { handler.removeCallbacks(it) }
        batteryTimer = null
        batteryLevel = -1
        pendingAction?.let {
            sendEvent(mapOf("type" to "action", "action" to it.name, "success" to false), null)
            finishAction()
        }
        if (initialized && albumImporting) onSyncDone(2, -1)
    }

    fun stopTimers() {
        // Only these five tasks and the pair task are removed here; the scan and delete watchdogs
        // are left as they are.
        for (task in listOf(batteryTimer, mediaCountTimer, sessionTimeout, actionWatchdog, connectRetryTask)) {
            task?.let { handler.removeCallbacks(it) }
        }
        handler.removeCallbacks(pairRetryRunnable)
        batteryTimer = null
        mediaCountTimer = null
        sessionTimeout = null
        actionWatchdog = null
        connectRetryTask = null
    }

    /**
     * Failures of the SDK disconnect are ignored, so the local state is always cleared.
     */
    fun closeConnection() {
        connectedMac = null
        connectPending = false
        connectRetryable = false
        runCatching { BleOperateManager.getInstance().disconnect() }
    }

    /** Lets go of the SDK's callbacks into this channel, answering what still waits on them. */
    fun releaseCallbacks() {
        // The pending action is dropped without an action event. A running import loses its flags
        // here without sending an end event.
        pendingAction = null
        if (initialized) {
            initialized = false
            albumImporting = false
        }
        unregisterBondReceiver()
        endClassicConnect()
        runCatching { GlassesControl.getInstance(activity).setWifiFilesDownloadListener(null) }
    }

    // Bonding: the glasses' classic Bluetooth (their audio) is bonded through the system's pairing, then connected.

    fun unregisterBondReceiver() {
        // Cancelling the queued pair task first means no new bond attempt starts after this.
        handler.removeCallbacks(pairRetryRunnable)
        pairingMac = null
        bondReceiver?.let {
            bondReceiver = null
            runCatching { activity.unregisterReceiver(it) }
        }
    }

    fun onPairFailed(device: BluetoothDevice) {
        // Reading the address may throw when Bluetooth permission is gone; the MAC is then an
        // empty string.
        val mac = runCatching { device.address }.getOrNull() ?: ""
        Log.w("GlassesChannel", "[pair] failed after $pairAttempts attempts mac=$mac")
        sendEvent(mapOf("type" to "pairFailed", "mac" to mac), null)
    }

    fun startPairing(device: BluetoothDevice) {
        // classicMac is recorded before the connect task is posted, so that task can read it.
        classicMac = device.address
        handler.post(DeviceConnectTask(this, 0))
    }

    fun connectClassic(device: BluetoothDevice) {
        // Without a Bluetooth adapter the classic connect is ended straight away.
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return endClassicConnect()
        val generation = ++classicCount
        classicReady = false
        for (profile in intArrayOf(BluetoothProfile.A2DP, BluetoothProfile.HEADSET)) {
            val listener = ProfileConnectionListener(this, generation, device.address, adapter, device)
            // Only requests the adapter accepted are counted; the listener is handed its proxy
            // later.
            if (runCatching { adapter.getProfileProxy(activity, listener, profile) }.getOrDefault(false)) profileCount++
        }
    }

    /**
     * Increasing classicCount makes listeners created by connectClassic stale, and each proxy they
     * stored is closed.
     */
    fun endClassicConnect() {
        classicMac = null
        classicCount++
        classicReady = false
        val adapter = runCatching { BluetoothAdapter.getDefaultAdapter() }.getOrNull()
        for ((profile, proxy) in profileProxies) runCatching { adapter?.closeProfileProxy(profile, proxy) }
        profileProxies.clear()
    }

    /**
     * A proxy is requested for each of the two profiles, with a listener that carries epoch and
     * the MAC. The request result is only logged.
     */
    fun disconnectClassic(epoch: Long, mac: String) {
        val adapter = runCatching { BluetoothAdapter.getDefaultAdapter() }.getOrNull() ?: return
        val device = runCatching { adapter.getRemoteDevice(mac) }.getOrNull() ?: return
        for (profile in intArrayOf(BluetoothProfile.A2DP, BluetoothProfile.HEADSET)) {
            val result = runCatching {
                adapter.getProfileProxy(activity, ProfileDisconnectListener(this, epoch, device, mac, adapter), profile)
            }.getOrDefault(false)
            Log.d("GlassesChannel", "[classicDisconnect] result=$result profile=$profile")
        }
    }

    // Actions

    private fun dispatchAction(name: String, command: ByteArray, needsVerify: Boolean, result: Result) {
        // Not connected is checked before busy, so a disconnected call reports NOT_CONNECTED even
        // while an action is pending.
        if (!isDeviceReady()) return result.error("NOT_CONNECTED", "Glasses not connected", null)
        if (pendingAction != null) return result.error("BUSY", "Another action is running", null)
        val seq = ++actionSeq
        // The action event reports success exactly when counts are non-null.
        val report: (Triple<Int, Int, Int>?) -> Unit = { counts ->
            sendEvent(mapOf("type" to "action", "action" to name, "success" to (counts != null)), null)
        }
        // The action remembers the connect generation and the count session it began in.
        val action = PendingAction(name, command, report, connectGeneration, currentSession(), needsVerify, 0)
        // For a photo the last known photo count is stored as the baseline (-1 when unknown).
        if (name == "takePhoto") action.baselineCount = pendingRecordMode
        pendingAction = action
        actionDone = false
        // The watchdog is posted before the command, so a reply that never comes still ends the
        // action after 8 s.
        actionWatchdog = DispatchTask(target = action, kind = 7, arg1 = action.groupId, arg2 = this).also { handler.postDelayed(it, ACTION_TIMEOUT_MS) }
        try {
            // success(true) means only that the command was sent; the outcome arrives later as an
            // action event. If sending throws, the action is cleared and an error is answered
            // instead.
            LargeDataHandler.getInstance().glassesControl(command, ModelControlCallback(seq, action, this))
        } catch (error: Throwable) {
            finishAction()
            return result.error("SDK_ERROR", error.message, null)
        }
        result.success(true)
    }

    /**
     * Cancelling both timers and clearing pendingAction lets the next action start.
     */
    fun finishAction() {
        actionWatchdog?.let { handler.removeCallbacks(it) }
        sessionTimeout?.let { handler.removeCallbacks(it) }
        actionWatchdog = null
        sessionTimeout = null
        pendingAction = null
    }

    /** Sleep; while the glasses are still connecting it is kept and run once they are ready. */
    fun resetGlasses(deferred: Boolean) {
        // When not ready, the sleep is kept only if a connect is pending. Otherwise it is dropped,
        // e.g. a disconnected device leaves pendingSleep false.
        if (!isDeviceReady()) {
            pendingSleep = connectPending
            return
        }
        pendingSleep = false
        Log.d("GlassesChannel", "[sleep] deferred=$deferred")
        LargeDataHandler.getInstance().glassesControl(byteArrayOf(2, 1, 7)) { _, _ -> }
    }

    /** What the glasses are doing, from the work type their reply reports: idle, video or audio (else unknown). */
    private fun queryDeviceMode(result: Result) {
        if (!isDeviceReady()) return result.success("unknown")
        // The reply and the 3 s timeout both run on the main thread; whichever comes first
        // answers, and the other is ignored.
        val answered = Ref.BooleanRef()
        val answer = { mode: Int? ->
            if (!answered.element) {
                answered.element = true
                mode?.let { lastMode = it }
                result.success(when (mode) { 0 -> "idle"; 2 -> "video"; 8 -> "audio"; else -> "unknown" })
            }
        }
        LargeDataHandler.getInstance().glassesControl(byteArrayOf(2, 4)) { _, response: GlassModelControlResponse ->
            handler.post { answer(response.workTypeIng) }
        }
        handler.postDelayed({ answer(null) }, COUNT_TIMEOUT_MS)
    }

    /**
     * The generation is captured so that finishPowerOff can tell whether the connection changed
     * before the answer came.
     */
    private fun powerOff(result: Result) {
        if (!isDeviceReady()) return result.error("NOT_CONNECTED", "Glasses not connected", null)
        val answered = Ref.BooleanRef()
        val watchdog = Ref.ObjectRef<TransferMessage>()
        val token = connectGeneration
        // The watchdog goes into an ObjectRef so the response forwarder can cancel this same
        // Runnable.
        watchdog.element = TransferMessage(answered, this, watchdog, token, result).also {
            handler.postDelayed(it, ACTION_TIMEOUT_MS)
        }
        LargeDataHandler.getInstance().glassesControl(byteArrayOf(2, 1, 6),
            ModelResponseForwarder(this, answered, watchdog, token, result))
    }

    // Media counts: asked with a token; the answer counts only while the session and token still match.

    fun queryMediaCounts(onResult: (Triple<Int, Int, Int>?) -> Any?) {
        // The token and the current session id are recorded in ConnectionState under its lock. The
        // timeout and the response relay both carry them.
        val deliver: (Triple<Int, Int, Int>?) -> Unit = { onResult(it) }
        val token = ++countToken
        val epoch = synchronized(ConnectionState.instance) {
            ConnectionState.pendingId = token
            ConnectionState.pendingSubId = ConnectionState.currentId
            ConnectionState.currentId
        }
        val finished = Ref.BooleanRef()
        val timeout = GlassesTaskRunnable(finished, epoch, token as Any, deliver, 8)
        handler.postDelayed(timeout, COUNT_TIMEOUT_MS)
        try {
            LargeDataHandler.getInstance().glassesControl(byteArrayOf(2, 4),
                ModelResponseRelay(this, finished, timeout, token, epoch, deliver))
        } catch (error: Throwable) {
            handler.removeCallbacks(timeout)
            finished.element = true
            ConnectionState.instance.confirmPending(token, epoch, "count_query_failed")
            deliver(null)
        }
    }

    /**
     * Counts are uncertain when they are missing or the state snapshot is not ready, stale or
     * pending. The reason then falls back to the snapshot's failure or count_query_uncertain. The
     * list is ordered photo, video, audio.
     */
    private fun mediaCounts(counts: Triple<Int, Int, Int>?, reason: String?): Map<String, Any?> {
        val state = countState()
        val uncertain = counts == null || !state.countsReady || state.countsStale || state.countsPending
        return mapOf(
            "counts" to listOf(counts?.first ?: -1, counts?.second ?: -1, counts?.third ?: -1),
            "photo" to (counts?.first ?: -1),
            "video" to (counts?.second ?: -1),
            "audio" to (counts?.third ?: -1),
            "countUncertain" to uncertain,
            "cleanupQuarantined" to false,
            "reason" to (reason ?: if (uncertain) state.failureReason.ifEmpty { "count_query_uncertain" } else null),
        )
    }

    // Deleting album files: one at a time, each checked against the counts before and after.

    private fun deleteAlbumFiles(paths: List<String>, result: Result) {
        // The delete takes a new sessionId and the file-operation slot, and posts a 60 s watchdog.
        // deleteNext then walks remaining one path at a time, each step checked against the
        // counts. finishDelete answers once.
        if (!isDeviceReady()) return result.error("NOT_CONNECTED", "Glasses not connected", null)
        if (initialized) return result.error("BUSY", "Another file operation is running", null)
        val epoch = ++sessionId
        initialized = true
        syncCancelled = false
        val answered = Ref.BooleanRef()
        val uncertain = Ref.BooleanRef()
        val failed = ArrayList<String>()
        val deleted = ArrayList<String>()
        // A copy, so the caller's list is never changed.
        val remaining = ArrayList(paths)
        val next = Ref.IntRef()
        val lastError = Ref.ObjectRef<GlassFileError?>()
        // Each step checks this deadline as well as the watchdog, so one slow step cannot push
        // past 60 s.
        val deadline = SystemClock.elapsedRealtime() + DELETE_TIMEOUT_MS
        deleteWatchdog = BluetoothProfileProbe(answered, uncertain, lastError, failed, remaining, next, epoch, this,
            result, deleted).also { handler.postDelayed(it, DELETE_TIMEOUT_MS) }
        deleteNext(answered, next, remaining, uncertain, failed, deadline, lastError, this, epoch, result, deleted,
            FileHandle.getInstance())
    }

    // Album import

    private fun syncAlbum(disconnectWifi: Boolean, result: Result) {
        if (!isDeviceReady()) return result.error("NOT_CONNECTED", "Glasses not connected", null)
        if (albumImporting || initialized) return result.error("BUSY", "An album import is running", null)
        initSdk()
        val control = GlassesControl.getInstance(activity)
        val session = ++albumSyncSession
        sessionId++
        initialized = true
        syncCancelled = false
        albumImporting = true
        pendingCount = 0
        syncResult = null
        syncReady = isOnlySupportApImport
        queryMediaCounts(AlbumSyncTask2(session, this, result, control, disconnectWifi))
    }

    fun albumDir(): File = GlassesControl.getInstance(activity).albumDir

    /** Ends the import with a status (1 complete, 2 failed) once no file is still being processed. */
    fun onSyncDone(status: Int, code: Int) {
        // The end is recorded first and taken only when no file is in progress. For example,
        // status 1 with pendingCount 2 is recorded and nothing is sent; releasePendingCount later
        // returns the id once the count reaches 0.
        val id = recordSyncResult(status, code) ?: return
        takeSyncResult(id)?.let { finishSync(it) }
    }

    @Synchronized
    fun recordSyncResult(status: Int, code: Int): Long? {
        // Only the first end of an import is recorded; later calls return null.
        if (!initialized || syncResult != null) return null
        syncResult = status to code
        return if (pendingCount == 0) sessionId else null
    }

    /** The recorded end of import [id] (status, code, complete), taken once; the import is over then. */
    @Synchronized
    fun takeSyncResult(id: Long): Triple<Int, Int, Boolean>? {
        val recorded = syncResult ?: return null
        // For another id, or once the import is over, null comes back and the recorded end stays
        // in place.
        if (id != sessionId || !initialized) return null
        syncResult = null
        initialized = false
        albumImporting = false
        cancelPending = false
        return Triple(recorded.first, recorded.second, recorded.first == 1)
    }

    fun finishSync(result: Triple<Int, Int, Boolean>) {
        // Wi-Fi is given back before Dart hears that the import has ended.
        restoreWifi()
        if (result.third) {
            sendEvent(mapOf("type" to "albumComplete", "pendingFiles" to pendingFiles.toList()), null)
        } else {
            sendEvent(mapOf("type" to "albumError", "code" to result.second), null)
        }
        // The event holds its own copy of the list, so clearing it here does not change what was
        // sent.
        pendingFiles.clear()
        // The Wi-Fi transfer may have taken the BLE link down: it is checked again shortly after.
        val mac = connectedMac ?: return
        handler.postDelayed(AlbumSyncTask(this, connectGeneration, mac, 0), 1_000)
    }

    /**
     * Reconnects Wi-Fi only if an import had set the flag, and only once per setting.
     */
    fun restoreWifi() {
        if (!wifiReconnectPending) return
        wifiReconnectPending = false
        runCatching { (activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager)?.reconnect() }
    }

    companion object {
        private const val SCAN_MS = 10_000L
        private const val CONNECT_RETRY_MS = 10_000L
        private const val ACTION_TIMEOUT_MS = 8_000L
        private const val COUNT_TIMEOUT_MS = 3_000L
        private const val DELETE_TIMEOUT_MS = 60_000L

        @JvmStatic
        fun isDeviceReady(): Boolean = BleOperateManager.getInstance().isReady

        /** The connection session the counts belong to, while one is open. */
        @JvmStatic
        fun currentSession(): Long? = synchronized(ConnectionState.instance) {
            if (ConnectionState.active) ConnectionState.currentId else null
        }

        @JvmStatic
        fun countState(): StateSnapshot = ConnectionState.instance.snapshot(null)

        /**
         * For example "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF".
         */
        @JvmStatic
        fun normalizeMac(mac: String): String = mac.replace(":", "").uppercase(Locale.US)

        @JvmStatic
        fun isCurrentOp(channel: GlassesChannel, id: Long): Boolean =
            !channel.disposed && channel.initialized && !channel.syncCancelled && id == channel.sessionId

        @JvmStatic
        fun pickTripleValue(counts: Triple<Int, Int, Int>, index: Int): Int = when (index) {
            0 -> counts.first
            1 -> counts.second
            else -> counts.third
        }

        @JvmStatic
        fun freeSpace(dir: File): Long = runCatching { StatFs(dir.path).availableBytes }.getOrDefault(dir.usableSpace)

        /** Releases one file being processed; the import's id when that was the last and its end is recorded. */
        @JvmStatic
        fun releasePendingCount(channel: GlassesChannel): Long? = synchronized(channel) {
            if (channel.pendingCount > 0) channel.pendingCount--
            if (channel.pendingCount == 0 && channel.syncResult != null) channel.sessionId else null
        }

        /** A downloaded recording gets its PCM beside it; one that can't be decoded is listed. */
        @JvmStatic
        fun ensureRecordingPcm(channel: GlassesChannel, path: String, name: String) {
            // A recording that fails to decode is listed in pendingFiles, and albumComplete
            // reports it.
            if (!decodeToPcm(path, true)) {
                Log.w("GlassesChannel", "[syncAlbum] pcm decode failed: $name")
                synchronized(channel) { channel.pendingFiles.add(path) }
            }
        }

        @JvmStatic
        fun connectProfile(channel: GlassesChannel, proxy: BluetoothProfile, device: BluetoothDevice): Boolean =
            runCatching {
                // The profile's connect method is called by reflection; any failure, or a
                // non-Boolean result, counts as false.
                proxy.javaClass.getMethod("connect", BluetoothDevice::class.java).invoke(proxy, device) as? Boolean ?: false
            }.getOrDefault(false)

        /** The glasses are ready: their classic Bluetooth is bonded (system pairing) and then connected. */
        @JvmStatic
        fun onDeviceFound(channel: GlassesChannel, device: BluetoothDevice) {
            // Nothing is done for a device that is already bonding or once classic is ready.
            // Otherwise an earlier bond receiver is replaced.
            if (channel.pairingMac == device.address || channel.classicReady) return
            channel.unregisterBondReceiver()
            channel.pairingMac = device.address
            channel.pairAttempts = 0
            // Any bond-state change reruns the pair task. It is removed first, so only one copy is
            // ever queued.
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    channel.handler.removeCallbacks(channel.pairRetryRunnable)
                    channel.handler.post(channel.pairRetryRunnable)
                }
            }
            channel.bondReceiver = receiver
            // If the receiver cannot be registered, the pair task still runs once.
            runCatching { channel.activity.registerReceiver(receiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) }
            channel.handler.post(channel.pairRetryRunnable)
        }

        /**
         * Keeps the best name seen for each device (advertised complete name over the device's cached name, the longer
         * one of a name family) and reports a device when its best name changes. Only the glasses' names count.
         */
        @JvmStatic
        fun rankDeviceName(channel: GlassesChannel, device: BluetoothDevice, data: ByteArray?, name: String?, rssi: Int,
                           seq: Long) {
            // Ranking example: a cached name of 10 characters (rank 1) loses to a complete name of
            // 8 characters (rank 3). Later, an equal-rank name replaces it only if it is strictly
            // longer, so an event goes out only when the best name changes.
            val mac = device.address ?: return
            val candidates = listOfNotNull(
                name?.takeIf { it.isNotBlank() }?.let { HeycyanAdvertisementName(it.trim(), 1, "cached") },
                advertisedName(data)?.let { HeycyanAdvertisementName(it, 3, "complete") },
            ).filter { it.value.uppercase(Locale.ROOT).startsWith("HEYCYAN") }
            val best = candidates.maxWithOrNull(compareBy({ it.rank }, { it.value.length })) ?: return
            val known = channel.scanNames[mac]
            if (known != null && (known.rank > best.rank || (known.rank == best.rank && known.value.length >= best.value.length))) {
                return
            }
            channel.scanNames[mac] = best
            val event = mutableMapOf<String, Any?>("type" to "device", "name" to best.value, "mac" to mac,
                "nameSource" to best.source, "nameRank" to best.rank)
            // An rssi of -1 is treated as not reported and left out of the event.
            if (rssi != -1) event["rssi"] = rssi
            channel.sendEvent(event, seq)
        }

        /** The complete local name (AD type 0x09) of an advertisement. */
        private fun advertisedName(data: ByteArray?): String? {
            // Each AD structure is a length byte, a type byte and data, with the length covering
            // the type and data. For example, 5, 0x09 and four bytes yield a 4-byte name. The walk
            // stops at a zero length or a length that runs past the end.
            data ?: return null
            var offset = 0
            while (offset < data.size) {
                val length = data[offset].toInt() and 0xff
                if (length == 0 || length > data.size - offset - 1) break
                if ((data[offset + 1].toInt() and 0xff) == 0x09 && length > 1) {
                    return String(data, offset + 2, length - 1, Charsets.UTF_8)
                }
                offset += length + 1
            }
            return null
        }

        @JvmStatic
        fun deleteNext(answered: Ref.BooleanRef, next: Ref.IntRef, remaining: MutableList<String>,
                       uncertain: Ref.BooleanRef, failed: MutableList<String>, deadline: Long,
                       lastError: Ref.ObjectRef<GlassFileError?>, channel: GlassesChannel, epoch: Long,
                       result: Result, deleted: MutableList<String>, fileHandle: FileHandle) {
            // Once the batch has been answered, late steps do nothing.
            if (answered.element) return
            // An interruption or a passed deadline marks the batch uncertain. Every path not yet
            // settled is then reported as remaining, with reason delete_interrupted.
            if (!isCurrentOp(channel, epoch) || SystemClock.elapsedRealtime() >= deadline) {
                uncertain.element = true
                collectRemaining(lastError, failed, remaining, next)
                finishDelete(answered, epoch, channel, uncertain, failed, result, deleted, "delete_interrupted")
                return
            }
            // With all paths walked the batch ends with no reason; finishDelete decides the status
            // from the failed and deleted lists.
            if (next.element >= remaining.size) {
                finishDelete(answered, epoch, channel, uncertain, failed, result, deleted, null)
                return
            }
            val path = remaining[next.element++]
            // Until this path is settled it is the one an interruption leaves unconfirmed.
            lastError.element = GlassFileError(path, "unconfirmed")
            val lower = path.lowercase(Locale.ROOT)
            // .mp4 and .mov check the video count (1); .opus, .wav and .pcm check the audio count
            // (2); anything else checks the photo count (0).
            val countIndex = when {
                lower.endsWith(".mp4") || lower.endsWith(".mov") -> 1
                lower.endsWith(".opus") || lower.endsWith(".wav") || lower.endsWith(".pcm") -> 2
                else -> 0
            }
            channel.queryMediaCounts(FileDeleteStep(answered, deadline, done = uncertain, channel = channel,
                fileHandle = fileHandle, path = path, failedPaths = failed, lastError = lastError, epoch = epoch,
                remaining = remaining, retries = next, callback = result, pending = deleted, countIndex = countIndex))
        }

        /** Asks the counts again to see whether the delete of [path] took (the count at [countIndex] fell). */
        @JvmStatic
        fun verifyNext(countIndex: Int, retryCount: Int, deadline: Long, epoch: Long, result: Result,
                       fileHandle: FileHandle, path: String, failed: MutableList<String>, deleted: MutableList<String>,
                       remaining: MutableList<String>, baseline: Triple<Int, Int, Int>, answered: Ref.BooleanRef,
                       uncertain: Ref.BooleanRef, next: Ref.IntRef, lastError: Ref.ObjectRef<GlassFileError?>,
                       channel: GlassesChannel) {
            // Each check is a new count query; VerificationRetryStep compares it with baseline at
            // countIndex.
            channel.queryMediaCounts(VerificationRetryStep(countIndex, retryCount, deadline, epoch, result, fileHandle,
                path, deleted, failed, remaining, baseline, answered, uncertain, next, lastError, channel))
        }

        /** Whatever was not settled when the delete ended counts as not deleted. */
        @JvmStatic
        fun collectRemaining(lastError: Ref.ObjectRef<GlassFileError?>, failed: MutableList<String>,
                             remaining: List<String>, next: Ref.IntRef) {
            // Example: remaining [a, b, c], next 2, and lastError on b. Then b and then c go to
            // failed, and next becomes 3.
            lastError.element?.let { if (it.path !in failed) failed.add(it.path) }
            lastError.element = null
            for (i in next.element until remaining.size) {
                if (remaining[i] !in failed) failed.add(remaining[i])
            }
            next.element = remaining.size
        }

        @JvmStatic
        fun finishDelete(answered: Ref.BooleanRef, epoch: Long, channel: GlassesChannel, uncertain: Ref.BooleanRef,
                         failed: List<String>, result: Result, deleted: List<String>, reason: String?) {
            // Answers only once; the watchdog and the last step can both end up here.
            if (answered.element) return
            answered.element = true
            channel.deleteWatchdog?.let { channel.handler.removeCallbacks(it) }
            channel.deleteWatchdog = null
            // The slot is given back only if no newer operation has taken it since.
            if (epoch == channel.sessionId) channel.initialized = false
            // Examples: deleted [a] with failed [b] is partial. Nothing deleted is failed, even
            // when an interruption left failed empty. present is always empty.
            val status = when {
                failed.isEmpty() && reason == null -> "deleted"
                deleted.isEmpty() -> "failed"
                else -> "partial"
            }
            result.success(mapOf("status" to status, "deleted" to deleted.toList(), "present" to emptyList<String>(),
                "remaining" to failed.toList(), "reason" to reason, "countUncertain" to uncertain.element,
                "cleanupQuarantined" to false))
        }

        /** Answers a power-off once: true when the glasses took it, false when they never answered. */
        @JvmStatic
        fun finishPowerOff(answered: Ref.BooleanRef, channel: GlassesChannel, watchdog: Ref.ObjectRef<*>, token: Long?,
                           result: Result, error: String?, timedOut: Boolean) {
            // The reply and the watchdog both call this; only the first call answers.
            if (answered.element) return
            answered.element = true
            (watchdog.element as? Runnable)?.let { channel.handler.removeCallbacks(it) }
            when {
                error != null -> result.error("SDK_ERROR", error, null)
                // When the connection generation moved on, SESSION_CHANGED is answered even though
                // the glasses replied. A timeout with no error answers false.
                token != channel.connectGeneration -> result.error("SESSION_CHANGED", "Device session changed", null)
                else -> result.success(!timedOut)
            }
        }
    }
}
