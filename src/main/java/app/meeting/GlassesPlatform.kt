/*
 * Bridges Flutter method and event channels to Android Bluetooth and system services. handleCall
 * dispatches each method name and answers through its MethodChannel.Result, while onListen and
 * onCancel hold the EventSink. One ACL/profile broadcast receiver is shared by every owner in
 * monitorListeners and is unregistered only when the last owner leaves. A disconnect runs as a
 * timed sequence on the main handler: a disconnect at once, a retry at 1500 ms, verification at
 * 2000 ms and a timeout at 3000 ms, all tied to connectGeneration, which disconnectProfiles and
 * finishStateCheck compare against. Device queries fan out over A2DP and headset proxies with a
 * 2000 ms timeout, and a shared done flag makes each request answer at most once.
 */
package app.meeting

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import io.flutter.plugin.common.EventChannel.EventSink
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.EventChannel.StreamHandler
import app.core.PendingNames
import app.dispatch.CallbackTask
import app.dispatch3.PostedTask
import app.dispatch4.NotificationChannelHelper
import app.media.QueryCancelTask
import probe.ProbeOutcome
import com.torvirio.app.ImportSyncService
import com.torvirio.app.MainActivity
import kotlin.jvm.internal.Ref
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class GlassesPlatform(val activity: MainActivity) : MethodCallHandler, StreamHandler {
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Owner used for calls that arrive through this object's own MethodChannel; other callers of
     * handleCall pass their own owner and share the same receiver.
     */
    val monitorKey = Any()
    /**
     * Owners that asked for the external monitor; the receiver stays registered while this set is
     * non-empty.
     */
    val monitorListeners = linkedSetOf<Any?>()
    var eventSink: EventSink? = null
    var aclReceiver: ExternalBtReceiver? = null
    /**
     * Incremented when a receiver is created and again when one is unregistered; each receiver is
     * built with the value current at its creation.
     */
    var monitorToken = 0L
    /**
     * Raised by cancelPendingDisconnect and by finishDisconnect; disconnect work captured under an
     * older value stops or reports false.
     */
    var connectGeneration = 0L
    /**
     * Cancel action of the disconnect in flight; cleared when it is cancelled or finished.
     */
    var pendingDisconnect: ScanTimeoutAction? = null
    /**
     * Incremented per device query and used as its key in timeouts.
     */
    var lastRequestId = 0L
    /**
     * Cancel actions of running device queries by request id; finishStateCheck removes its own
     * entry and cancelActiveOperations drains the rest.
     */
    val timeouts = linkedMapOf<Long, () -> Unit>()
    var disposed = false
    /** The glasses channels listening to this platform, each with the hook that hands it the platform's events. */
    val attachedChannels = LinkedHashMap<Any, (Any?) -> Unit>()
    /** Run once when the platform is torn down. */
    val cleanupCallbacks = LinkedHashMap<Any, () -> Unit>()

    /** Ends what is still running: the pending disconnect and every query or probe with a timeout. */
    fun cancelActiveOperations() {
        cancelPendingDisconnect()
        // Snapshot and clear before running, so a callback that removes or adds an entry does not
        // change the map while it is being walked.
        val running = timeouts.values.toList()
        timeouts.clear()
        running.forEach { it() }
    }

    override fun onListen(arguments: Any?, events: EventSink) {
        if (disposed) {
            events.error("DISPOSED", "Platform host closed")
            return
        }
        // Replaces any earlier sink; only the latest listener receives events.
        eventSink = events
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        handleCall(call, result, monitorKey)
    }

    /**
     * The owner decides which monitorListeners entry a start or stop call adds or removes.
     */
    fun handleCall(call: MethodCall, result: MethodChannel.Result, owner: Any) {
        if (disposed) {
            result.error("DISPOSED", "Platform host closed", null)
            return
        }
        // Every branch runs inside this try: a SecurityException becomes PERMISSION_DENIED and any
        // other throwable becomes PLATFORM_ERROR with its message.
        try {
        when (call.method) {
            "initialize" -> result.success(true)
            "startExternalMonitor" -> {
                // Added before registering and removed again on failure, so a failed start leaves
                // no owner keeping the receiver alive.
                monitorListeners.add(owner)
                if (registerAclReceiver()) {
                    result.success(true)
                } else {
                    monitorListeners.remove(owner)
                    result.error("MONITOR_UNAVAILABLE", "Bluetooth monitoring could not start", null)
                }
            }
            "stopExternalMonitor" -> {
                monitorListeners.remove(owner)
                // Only the last owner leaving unregisters the receiver; the others keep sharing
                // it.
                if (monitorListeners.isEmpty()) {
                    aclReceiver?.let {
                        aclReceiver = null
                        monitorToken++
                        try { activity.unregisterReceiver(it) } catch (_: Throwable) {}
                    }
                }
                // Answers true even when this owner was not listening.
                result.success(true)
            }
            "ensureControlAvailable" -> {
                // A non-null name means an earlier provider is still retiring, and the call fails
                // with that provider and sessionRetained false.
                val pending = PendingNames.firstEnabledName()
                if (pending == null) {
                    result.success(true)
                } else {
                    result.error("DISCONNECT_PENDING", "A previous device is still retiring",
                        mapOf("provider" to pending, "sessionRetained" to false))
                }
            }
            "getExternalBtDevices" -> queryExternalDevices(result, wantsDetails = false)
            "getExternalBtSnapshot" -> queryExternalDevices(result, wantsDetails = true)
            "disconnectExternalBt" -> {
                val targetName = call.argument<String>("name")
                // A missing or empty name answers false without touching Bluetooth.
                if (targetName.isNullOrEmpty()) {
                    result.success(false)
                } else {
                    disconnectByName(result, targetName)
                }
            }
            "cancelPendingDisconnects" -> {
                cancelPendingDisconnect()
                result.success(true)
            }
            "openBluetoothSettings" -> result.success(
                try {
                    // Failure to open settings answers false instead of an error.
                    activity.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                    true
                } catch (_: Throwable) {
                    false
                }
            )
            "openSystemSettings" -> result.success(
                try {
                    activity.startActivity(Intent(Settings.ACTION_SETTINGS))
                    true
                } catch (_: Throwable) {
                    false
                }
            )
            "startImportService" -> {
                // A missing title or text becomes an empty string in the extras.
                val intent = Intent(activity, ImportSyncService::class.java)
                    .putExtra("notifTitle", call.argument<String>("title") ?: "")
                    .putExtra("notifText", call.argument<String>("text") ?: "")
                // On Android O and later the service is started as a foreground service through
                // the helper; earlier versions use startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannelHelper.startForegroundService(activity, intent)
                } else {
                    activity.startService(intent)
                }
                result.success(true)
            }
            "stopImportService" -> {
                activity.stopService(Intent(activity, ImportSyncService::class.java))
                result.success(true)
            }
            else -> result.notImplemented()
        }
        } catch (_: SecurityException) {
            // This catch must stay before the Throwable one, or permission errors would be
            // reported as PLATFORM_ERROR.
            result.error("PERMISSION_DENIED", "System Bluetooth permission was revoked", null)
        } catch (e: Throwable) {
            result.error("PLATFORM_ERROR", e.message, null)
        }
    }

    fun registerAclReceiver(): Boolean {
        if (disposed) return false
        // An existing receiver counts as success, so a second start registers nothing new.
        if (aclReceiver != null) return true
        // The token rises even if registration then fails; for example 3 becomes 4 here, and a
        // later unregister makes it 5.
        val token = ++monitorToken
        val receiver = ExternalBtReceiver(this, token)
        return try {
            val filter = IntentFilter().apply {
                addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
                addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                // A2DP and headset connection-state actions given as their action strings.
                addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED")
                addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
            }
            activity.registerReceiver(receiver, filter)
            // Stored only after registration succeeds, so after a failure aclReceiver stays null
            // and the next start tries again.
            aclReceiver = receiver
            true
        } catch (t: Throwable) {
            Log.w("GlassesPlatform", "[extBt] registerReceiver failed", t)
            false
        }
    }

    override fun onCancel() {
        eventSink = null
        // Only the owner tied to this object's own channel is dropped; owners from other
        // handleCall callers keep the receiver.
        monitorListeners.remove(monitorKey)
        if (monitorListeners.isEmpty()) {
            aclReceiver?.let {
                aclReceiver = null
                monitorToken++
                try { activity.unregisterReceiver(it) } catch (_: Throwable) {}
            }
        }
    }

    // --- disconnect / query flow ---

    /// Invalidate the current disconnect generation and run the pending cancel action, if any.
    fun cancelPendingDisconnect() {
        // The generation is raised before the pending action runs, so tasks holding the old value
        // already count as stale.
        connectGeneration += 1
        val pending = pendingDisconnect
        // Cleared before invoking, so a nested cancel finds nothing to run twice.
        pendingDisconnect = null
        pending?.invoke()
    }

    @SuppressLint("MissingPermission")
    fun disconnectByName(result: MethodChannel.Result, name: String) {
        // No adapter, or a throwing lookup, answers false.
        val adapter = runCatching { BluetoothAdapter.getDefaultAdapter() }.getOrNull()
            ?: return result.success(false)
        if (!adapter.isEnabled) return result.success(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            activity.checkSelfPermission(android.Manifest.permission.BLUETOOTH_CONNECT) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return result.success(false)
        }
        val matches = try {
            // Only bonded devices whose name matches exactly are candidates.
            adapter.bondedDevices
                ?.filter { it.name == name }
        } catch (t: Throwable) {
            Log.w("GlassesPlatform", "[extBt] bondedDevices failed", t)
            null
        }
        // Exactly one match is required; zero matches, or two bonded devices with the same name
        // (logged as matches=2), answer false.
        val device = matches?.singleOrNull() ?: run {
            Log.w("GlassesPlatform", "[extBt] disconnect: target missing or ambiguous (matches=${matches?.size ?: 0})")
            return result.success(false)
        }
        // Reading the address can throw; that also answers false.
        val address = runCatching { device.address }.getOrElse { return result.success(false) }

        // Retires any earlier disconnect first; for example the generation goes from 7 to 8 and
        // this request runs under 8.
        cancelPendingDisconnect()
        val gen = connectGeneration
        // These Refs are shared by the probe, timeout, retry and cancel tasks; done makes sure
        // only one of them answers.
        val done = Ref.BooleanRef()
        val retryTask = Ref.ObjectRef<Runnable?>()
        val cleanup = Ref.ObjectRef<(() -> Unit)?>()
        // Reason text used when no profile state is ever learned.
        val reason = Ref.ObjectRef<String>().apply { element = "A2DP=unknown,HFP=unknown" }
        val verifyTask = Ref.ObjectRef<Runnable>()
        val timeoutTask = Ref.ObjectRef<Runnable>()
        // The probe is given the timeout and retry Refs, not the tasks, so it sees values assigned
        // on the following lines.
        verifyTask.element = BluetoothProfileProbe(
            this, gen, cleanup, device, done, verifyTask, timeoutTask, retryTask, reason, result
        )
        val timeout = ScanFinishTask(gen, result, done, verifyTask, timeoutTask, retryTask, cleanup, reason, this)
        timeoutTask.element = timeout
        // Kept so cancelPendingDisconnect or a new request can end this one.
        pendingDisconnect = ScanTimeoutAction(
            gen, result, done, verifyTask, timeoutTask, retryTask, cleanup, reason, this
        )
        // 3000 ms is the overall deadline, after the retry at 1500 ms and the verification at 2000
        // ms.
        mainHandler.postDelayed(timeout, 3000L)
        // Stage 0 (t=0): immediate disconnect attempt.
        disconnectProfiles(gen, address)
        // Stage 1 (t=1500ms): retry.
        CallbackTask(this, address, gen, 9).also {
            mainHandler.postDelayed(it, 1500L)
            // Kept in retryTask so finishDisconnect can remove it from the handler.
            retryTask.element = it
        }
        // Stage 2 (t=2000ms): verification.
        mainHandler.postDelayed(verifyTask.element, 2000L)
    }

    @SuppressLint("MissingPermission")
    fun disconnectProfiles(gen: Long, address: String) {
        // Stale generations and a disposed platform do nothing, which is how a cancelled request's
        // retry turns into a no-op.
        if (disposed || gen != connectGeneration) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            activity.checkSelfPermission(android.Manifest.permission.BLUETOOTH_CONNECT) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            // Without BLUETOOTH_CONNECT on Android S and later, the attempt is skipped silently.
            return
        }
        val adapter = runCatching { BluetoothAdapter.getDefaultAdapter() }.getOrNull() ?: return
        // An address that getRemoteDevice rejects ends the attempt without an answer; the caller's
        // timeout still answers.
        val device = runCatching { adapter.getRemoteDevice(address) }.getOrElse { return }
        // Sets shared by both profile listeners of this attempt.
        val proxies = LinkedHashSet<Any?>()
        val exited = LinkedHashSet<Any?>()
        // One proxy request per profile; a failure on A2DP still lets the headset request run.
        for (profileId in intArrayOf(BluetoothProfile.A2DP, BluetoothProfile.HEADSET)) {
            runCatching {
                adapter.getProfileProxy(activity.applicationContext,
                    BluetoothProfileListener(this, gen, profileId, exited, device, proxies, adapter, address),
                    profileId)
            }.onFailure { Log.w("GlassesPlatform", "[extBt] profile proxy failed", it) }
        }
        // Hidden API, looked up by reflection; failures are only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            runCatching {
                // Looked up by reflection on Android Q and later; if the method is missing, only a
                // debug line is logged.
                val m = BluetoothAdapter::class.java.getMethod("removeActiveDevice", BluetoothDevice::class.java)
                m.invoke(adapter, device)
            }.onFailure {
                if (it is NoSuchMethodException) Log.d("GlassesPlatform", "[extBt] removeActiveDevice unavailable")
                else Log.w("GlassesPlatform", "[extBt] ACL disconnect failed", it)
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun queryExternalDevices(result: MethodChannel.Result, wantsDetails: Boolean) {
        // A disposed platform answers DISPOSED without touching Bluetooth.
        if (disposed) return result.error("DISPOSED", "Platform host closed", null)
        val adapter = try {
            BluetoothAdapter.getDefaultAdapter()
        } catch (_: Throwable) {
            // A throwing lookup is an error, while a null adapter falls through to the empty
            // answer below.
            return result.error("BT_QUERY_UNAVAILABLE", "Bluetooth adapter state could not be confirmed", null)
        }
        if (adapter != null && adapter.isEnabled) {
            val profiles = intArrayOf(BluetoothProfile.A2DP, BluetoothProfile.HEADSET)
            val names = LinkedHashMap<Int, List<String>>()
            val pending = Ref.IntRef()
            val done = Ref.BooleanRef()
            val failures = LinkedHashSet<Int>()
            val verified = LinkedHashSet<Int>()
            val incomplete = LinkedHashSet<Int>()
            // Each query gets a fresh id, so a finished query removes only its own timeouts entry.
            val requestId = ++lastRequestId
            // The same finish runs from the timeout, from the listeners, or directly below.
            val finish = ProfileQueryFinish(done, this, requestId, profiles, names, wantsDetails, result,
                verified, incomplete, failures, adapter)
            val timeout = PostedTask(finish, 29)
            // Stored so cancelActiveOperations can end this query early.
            timeouts[requestId] = QueryCancelTask(2, this, timeout, done, result)
            mainHandler.postDelayed(timeout, 2000L)

            for (profile in profiles) {
                try {
                    // Counted before the request and counted back on failure; if both profiles
                    // fail, pending ends at 0.
                    pending.element++
                    val listener = ProfileServiceListener(this, done, incomplete, failures,
                        verified, names, adapter, pending, timeout, finish)
                    // A false return means no callback will come, so the profile is recorded as
                    // failed and incomplete.
                    if (!adapter.getProfileProxy(activity.applicationContext, listener, profile)) {
                        pending.element--
                        failures.add(profile)
                        incomplete.add(profile)
                    }
                } catch (t: Throwable) {
                    pending.element--
                    failures.add(profile)
                    incomplete.add(profile)
                    Log.w("GlassesPlatform", "[extBt] getProfileProxy($profile) failed", t)
                }
            }
            // With no proxy outstanding, for example both profiles failed, the timeout is removed
            // and the answer given at once.
            if (pending.element == 0) {
                mainHandler.removeCallbacks(timeout)
                finish.invoke()
            }
            return
        }
        // With Bluetooth off or no adapter, the answer is empty: a map marked complete when
        // details are wanted, otherwise an empty list.
        if (wantsDetails) result.success(mapOf("names" to emptyList<String>(), "complete" to true))
        else result.success(emptyList<String>())
    }

    /** The glasses SDKs a host registered, by provider id. */
    class ProviderRegistry {
        @JvmField
        val providers = LinkedHashMap<String, ProbeOutcome>()
    }

    companion object {
        @JvmField
        val providerRegistry = ProviderRegistry()

        /** The probe tasks' name for finishStateCheck; their maps and timeout slot are the untyped ones they share. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun reportProfileStates(
            done: Ref.BooleanRef, manager: GlassesPlatform, timeoutTask: Ref.ObjectRef<*>, queryId: Long, profiles: IntArray,
            gen: Long, callback: (Boolean, String) -> Unit, states: LinkedHashMap<*, *>, disconnected: LinkedHashMap<*, *>,
            adapter: BluetoothAdapter, queryAdapterState: Boolean,
        ) = finishStateCheck(
            done, manager, timeoutTask as Ref.ObjectRef<Runnable>, queryId, profiles, gen, callback,
            states as LinkedHashMap<Int, String>, disconnected as LinkedHashMap<Int, Boolean>, adapter, queryAdapterState,
        )

        /// Reports once whether every profile is disconnected for the still-current generation.
        @JvmStatic
        fun finishStateCheck(
            done: Ref.BooleanRef,
            manager: GlassesPlatform,
            timeoutTask: Ref.ObjectRef<Runnable>,
            queryId: Long,
            profiles: IntArray,
            gen: Long,
            callback: (Boolean, String) -> Unit,
            states: LinkedHashMap<Int, String>,
            disconnected: LinkedHashMap<Int, Boolean>,
            adapter: BluetoothAdapter,
            queryAdapterState: Boolean,
        ) {
            // Whichever of the timeout or the listeners gets here first answers; later calls
            // return.
            if (done.element) return
            done.element = true
            // Removes the timeout and this query's entry in timeouts, so neither can fire after
            // the answer.
            manager.mainHandler.removeCallbacks(timeoutTask.element)
            manager.timeouts.remove(queryId)
            val results = ArrayList<Boolean>(profiles.size)
            for (profile in profiles) {
                // A state already recorded by a listener wins; otherwise the adapter is asked only
                // when queryAdapterState is set, and any other case counts as connected.
                val known = disconnected[profile]
                val isDisconnected = if (known != null) {
                    known
                } else if (queryAdapterState) {
                    try {
                        val off = adapter.getProfileConnectionState(profile) == BluetoothProfile.STATE_DISCONNECTED
                        if (off) {
                            // Only a disconnected reading is written back into states, so other
                            // readings leave the reason text at unknown.
                            states[profile] = "disconnected"
                        }
                        off
                    } catch (_: Throwable) {
                        // A throwing state lookup counts as still connected.
                        false
                    }
                } else {
                    false
                }
                results.add(isDisconnected)
            }
            // Even if every profile is off, the answer is false once the platform is disposed or a
            // newer generation exists; an empty profiles array gives true.
            val allDisconnected = !manager.disposed && gen == manager.connectGeneration && results.all { it }
            callback(
                allDisconnected,
                "A2DP=${states[BluetoothProfile.A2DP] ?: "unknown"},HFP=${states[BluetoothProfile.HEADSET] ?: "unknown"}"
            )
        }

        /// Completes a disconnect request once: cancels its tasks, retires the generation and answers.
        @JvmStatic
        fun finishDisconnect(
            done: Ref.BooleanRef,
            manager: GlassesPlatform,
            verifyTask: Ref.ObjectRef<Runnable>,
            timeoutTask: Ref.ObjectRef<Runnable>,
            retryTask: Ref.ObjectRef<Runnable?>,
            cleanup: Ref.ObjectRef<(() -> Unit)?>,
            gen: Long,
            reason: Ref.ObjectRef<String>,
            result: MethodChannel.Result,
            confirmed: Boolean,
            cancelled: Boolean,
        ) {
            // Guards against the verify, timeout and cancel paths answering the same request
            // twice.
            if (done.element) return
            done.element = true
            val handler = manager.mainHandler
            // All three scheduled tasks are removed, so none of them fires after the answer.
            handler.removeCallbacks(verifyTask.element)
            handler.removeCallbacks(timeoutTask.element)
            retryTask.element?.let { handler.removeCallbacks(it) }
            cleanup.element?.invoke()
            val current = manager.connectGeneration
            // The generation is retired only if it is still current; for example gen 8 with
            // current 8 moves it to 9 and clears pendingDisconnect, but with current 9 a newer
            // request is left alone.
            if (gen == current) {
                manager.connectGeneration = current + 1
                manager.pendingDisconnect = null
            }
            // Cancelled takes precedence over confirmed in the logged label.
            val outcome = if (cancelled) "cancelled" else if (confirmed) "confirmed" else "unknown"
            Log.i("GlassesPlatform", "[classicDisconnect] result=" + outcome + " " + reason.element)
            // Answers with confirmed alone, so the cancelled label reaches only the log.
            result.success(confirmed)
        }
    }
}
