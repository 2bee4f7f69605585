/*
 * Runs on the tracker's main handler once a Bluetooth profile proxy has connected. It collects the
 * names of that profile's connected devices into collections shared by every query in the same
 * batch, then closes the proxy. It then counts down the shared remaining counter. The query that
 * brings the counter to zero removes the pending timeout task and calls onDone.
 */
package app.meeting

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.util.Log
import kotlin.jvm.internal.Ref
import app.dispatch3.PostedTask

class ProfileQueryTask(
    val tracker: GlassesPlatform,
    val closed: Ref.BooleanRef,
    val pendingProfiles: LinkedHashSet<Int>,
    val profileType: Int,
    val proxy: BluetoothProfile,
    val failedProfiles: LinkedHashSet<Int>,
    val noNameDevices: LinkedHashSet<Int>,
    val deviceNames: LinkedHashMap<Int, List<String>>,
    val adapter: BluetoothAdapter,
    val remaining: Ref.IntRef,
    val timeoutTask: PostedTask,
    val onDone: ProfileQueryFinish
) : Runnable {
    override fun run() {
        val handler = tracker.mainHandler
        // Only a query that was actually started counts towards the pending total
        var queryAccepted = false
        try {
            // A closed batch, a disposed tracker, or a second callback for a profile already in
            // pendingProfiles returns early. The finally block still closes the proxy but does not
            // decrement the counter.
            if (tracker.disposed || closed.element || !pendingProfiles.add(profileType)) {
                return
            }
            queryAccepted = true
            val names = linkedSetOf<String>()
            for (device in proxy.connectedDevices) {
                val name =
                    try {
                        device.name
                    } catch (e: SecurityException) {
                        // A permission failure marks the profile as failed but keeps scanning.
                        // Because the name is null, the profile is also added to noNameDevices.
                        failedProfiles.add(profileType)
                        null
                    }
                // noNameDevices holds profile types, not devices.
                if (name.isNullOrBlank()) {
                    noNameDevices.add(profileType)
                } else {
                    names.add(name)
                }
            }
            // A profile with no connected devices still gets an entry: an empty list.
            deviceNames[profileType] = names.toList()
        } catch (throwable: Throwable) {
            // After any other failure the profile is marked failed, and deviceNames may have no
            // entry for it.
            failedProfiles.add(profileType)
            Log.w("GlassesPlatform", "[extBt] query profile=$profileType failed", throwable)
        } finally {
            try {
                adapter.closeProfileProxy(profileType, proxy)
            } catch (ignored: Throwable) {
            }
            if (queryAccepted) {
                remaining.element = remaining.element - 1
            }
            // For example, if remaining starts at 2, the first accepted query leaves 1 and the
            // second leaves 0. The second then cancels the timeout and calls onDone.
            if (queryAccepted && remaining.element <= 0) {
                handler.removeCallbacks(timeoutTask)
                onDone.invoke()
            }
        }
    }
}
