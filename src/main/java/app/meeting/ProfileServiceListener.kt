/*
 * Receives profile proxies requested from the adapter. For each connected proxy it posts a
 * ProfileQueryTask to the tracker's main handler, passing along the batch's shared sets, maps,
 * counter and timeout task. All reads and updates of that shared state therefore happen on the
 * handler's thread, where the timeout task also runs.
 */
package app.meeting

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import kotlin.jvm.internal.Ref
import app.dispatch3.PostedTask

class ProfileServiceListener(
    val tracker: GlassesPlatform,
    val closed: Ref.BooleanRef,
    val pendingProfiles: LinkedHashSet<Int>,
    val failedProfiles: LinkedHashSet<Int>,
    val noNameDevices: LinkedHashSet<Int>,
    val deviceNames: LinkedHashMap<Int, List<String>>,
    val adapter: BluetoothAdapter,
    val remaining: Ref.IntRef,
    val timeoutTask: PostedTask,
    val onDone: ProfileQueryFinish
) : BluetoothProfile.ServiceListener {
    override fun onServiceConnected(
        profileType: Int,
        proxy: BluetoothProfile
    ) {
        // Posting rather than querying inline keeps every change to the shared collections and the
        // counter on the main handler's thread.
        tracker.mainHandler.post(
            ProfileQueryTask(
                tracker,
                closed,
                pendingProfiles,
                profileType,
                proxy,
                failedProfiles,
                noNameDevices,
                deviceNames,
                adapter,
                remaining,
                timeoutTask,
                onDone
            )
        )
    }

    /**
     * A disconnect does nothing. A proxy that disconnects before its task runs is still queried
     * and closed by that task.
     */
    override fun onServiceDisconnected(
        profileType: Int
    ) = Unit
}
