/*
 * Runs the Bluetooth profile probe and its timeout callbacks for the glasses connection.
 * BluetoothProfileProbe is a Runnable with two modes, chosen by which secondary constructor built
 * it: phase 0 checks A2DP and HEADSET proxies for a cached device, and phase 1 finishes a delete
 * operation that timed out. Its fields are stored as Any? and cast back to the types of the chosen
 * phase, so each run path reads the fields in its own way. BluetoothTimeoutTask is a function
 * object that forwards its captured state to GlassesPlatform.reportProfileStates with the final
 * flag false.
 */
package app.meeting

import io.flutter.plugin.common.MethodChannel
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import app.dispatch.TaskRunnable
import glasses.channel.GlassFileError
import glasses.channel.GlassesChannel
import kotlin.jvm.internal.Ref
import probe.ProbeOutcome

/**
 * Captures all state a profile report needs so it can be stored in manager.timeouts and in
 * resultRef, then invoked later without arguments.
 */
class BluetoothTimeoutTask(
    private val doneFlag: Ref.BooleanRef, private val manager: GlassesPlatform,
    private val timeoutRef: Ref.ObjectRef<Any?>, private val requestId: Long, private val profiles: IntArray,
    private val startTime: Long, private val callback: ReceiptCallback, private val devicesByProfile: LinkedHashMap<Int, String>,
    private val proxiesByProfile: LinkedHashMap<Int, Boolean?>, private val adapter: BluetoothAdapter, private val kind: Int,
) : () -> Unit {
    override fun invoke(): Unit {
        GlassesPlatform.reportProfileStates(doneFlag, manager, timeoutRef, requestId, profiles, startTime, callback,
            devicesByProfile, proxiesByProfile, adapter, false)
    }
}

class BluetoothProfileProbe private constructor(
    private val finished: Ref.BooleanRef, private val owner: Any?, private val resultRef: Ref.ObjectRef<Any?>,
    private val payload: Any?, private val profiles: Any?, private val counter: Any?, private val startTime: Long,
    private val sink: Any?, private val result: MethodChannel.Result, private val device: Any?, private val phase: Int,
) : Runnable {
    constructor(
        finished: Ref.BooleanRef, owner: Ref.BooleanRef, resultRef: Ref.ObjectRef<GlassFileError?>, payload: ArrayList<String>,
        profiles: List<String>, counter: Ref.IntRef, startTime: Long, sink: GlassesChannel, result: MethodChannel.Result,
        device: ArrayList<String>,
    ) : this(finished, owner, @Suppress("UNCHECKED_CAST") (resultRef as Ref.ObjectRef<Any?>), payload, profiles, counter, startTime, sink, result, device, 1)

    constructor(
        owner: GlassesPlatform, startTime: Long, resultRef: Ref.ObjectRef<*>, device: BluetoothDevice,
        finished: Ref.BooleanRef, payload: Ref.ObjectRef<*>, profiles: Ref.ObjectRef<*>,
        counter: Ref.ObjectRef<*>, sink: Ref.ObjectRef<*>, result: MethodChannel.Result,
    ) : this(finished, owner, @Suppress("UNCHECKED_CAST") (resultRef as Ref.ObjectRef<Any?>), payload, profiles, counter, startTime, sink, result, device, 0)

    /**
     * phase is fixed by the secondary constructor used: 0 for the GlassesPlatform form, 1 for the
     * GlassesChannel form.
     */
    override fun run(): Unit = if (phase == 0) runClassic() else runVendor()

    @Suppress("UNCHECKED_CAST")
    private fun runClassic() {
        val manager = owner as GlassesPlatform
        val cachedDevice = device as BluetoothDevice
        val payloadRef = payload as Ref.ObjectRef<Any?>
        val profilesRef = profiles as Ref.ObjectRef<Any?>
        val counterRef = counter as Ref.ObjectRef<Any?>
        val sinkRef = sink as Ref.ObjectRef<Any?>
        val finishedRef = finished as Ref.BooleanRef
        // startTime acts as the connection generation this probe was created for; if the manager
        // was disposed or a newer connect started, the probe tears down instead of reporting stale
        // state.
        if (manager.disposed || startTime != manager.connectGeneration) {
            GlassesPlatform.finishDisconnect(finishedRef, manager, payloadRef as Ref.ObjectRef<Runnable>,
                profilesRef as Ref.ObjectRef<Runnable>, counterRef as Ref.ObjectRef<Runnable?>,
                resultRef as Ref.ObjectRef<(() -> Unit)?>, startTime, sinkRef as Ref.ObjectRef<String>, result, false, false)
            return
        }
        val probeCallback = ReceiptCallback(startTime, result, finishedRef, sinkRef as Ref.ObjectRef<String>,
            payloadRef as Ref.ObjectRef<Runnable>, profilesRef as Ref.ObjectRef<Runnable>, counterRef as Ref.ObjectRef<Runnable?>,
            resultRef as Ref.ObjectRef<(() -> Unit)?>, manager)
        // getDefaultAdapter may throw, and that is treated the same as having no adapter.
        val adapter = try { BluetoothAdapter.getDefaultAdapter() } catch (_: Throwable) { null }
        if (adapter == null) {
            // With no adapter both profiles are reported as unknown with success false, and
            // resultRef gets a ProbeOutcome in place of a retry task.
            probeCallback(false, "A2DP=unknown,HFP=unknown")
            resultRef.element = @Suppress("UNCHECKED_CAST") (ProbeOutcome(2) as () -> Unit)
            return
        }
        val profiles = intArrayOf(BluetoothProfile.A2DP, BluetoothProfile.HEADSET)
        val failedProfiles = LinkedHashSet<Int>()
        val proxies = LinkedHashMap<Int, Boolean?>()
        val devices = LinkedHashMap<Int, String>()
        val appliedProfiles = LinkedHashSet<BluetoothProfile?>()
        val localFinished = Ref.BooleanRef()
        // Each probe takes a fresh request id, which keys its entry in manager.timeouts and is
        // passed to every listener and timeout task.
        manager.lastRequestId++
        val request = manager.lastRequestId
        val timeoutRef = Ref.ObjectRef<Any?>()
        timeoutRef.element = TaskRunnable(localFinished, manager, timeoutRef, request, profiles, startTime,
            probeCallback, devices, proxies, adapter)
        manager.timeouts.put(request, BluetoothTimeoutTask(localFinished, manager, timeoutRef, request, profiles,
            startTime, probeCallback, devices, proxies, adapter, 0))
        // The shared timeoutRef runnable fires after 750 ms if the proxy callbacks have not
        // reported yet; the same ref goes to the listeners and the timeout task.
        manager.mainHandler.postDelayed(timeoutRef.element as Runnable, 750L)
        for (profile in profiles) {
            try {
                // getProfileProxy returns false when it cannot bind; a false return or an
                // exception marks that profile as failed so it is not waited on.
                if (!adapter.getProfileProxy(manager.activity.applicationContext, ProfileConnectListener(manager,
                        localFinished, startTime, profile, failedProfiles, proxies, cachedDevice, devices, profiles,
                        appliedProfiles, adapter, timeoutRef, request, probeCallback), profile)) {
                    failedProfiles.add(profile)
                }
            } catch (_: Throwable) { failedProfiles.add(profile) }
        }
        // If every bind failed, no listener will ever call back, so states are reported at once
        // with the final flag true; with both A2DP and HEADSET failing, size 2 equals 2.
        if (failedProfiles.size == profiles.size) {
            GlassesPlatform.reportProfileStates(localFinished, manager, timeoutRef, request, profiles, startTime,
                probeCallback, devices, proxies, adapter, true)
        }
        // resultRef receives a task that reports the current states with final flag false when
        // invoked.
        resultRef.element = BluetoothTimeoutTask(localFinished, manager, timeoutRef, request, profiles, startTime,
            probeCallback, devices, proxies, adapter, 1)
    }

    @Suppress("UNCHECKED_CAST")
    private fun runVendor() {
        val manager = owner as Ref.BooleanRef
        val localFinished = finished as Ref.BooleanRef
        val vendorDevices = payload as ArrayList<String>
        val paths = profiles as List<String>
        val listener = counter as Ref.IntRef
        val channel = sink as GlassesChannel
        val audioDevices = device as ArrayList<String>
        // finished being set means the delete already completed, so a late timeout does nothing.
        if (localFinished.element) return
        // The owner flag is raised before the remaining entries are collected and the delete is
        // finished with reason "delete_timeout".
        manager.element = true
        GlassesChannel.collectRemaining(resultRef as Ref.ObjectRef<GlassFileError?>, vendorDevices, paths, listener)
        GlassesChannel.finishDelete(localFinished, startTime, channel, manager, vendorDevices, result, audioDevices,
            "delete_timeout")
    }
}
