/*
 * Completes a Bluetooth profile query once, answering the Flutter result with the names gathered
 * across profiles. A shared flag stops a second run, and the first run drops the request's timeout
 * entry.
 */
package app.meeting

import io.flutter.plugin.common.MethodChannel
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import kotlin.jvm.internal.Ref

class ProfileQueryFinish(
    private val finished: Ref.BooleanRef,
    private val owner: GlassesPlatform,
    private val requestId: Long,
    private val profiles: IntArray,
    private val results: LinkedHashMap<Int, List<String>>,
    private val wantsDetails: Boolean,
    private val callback: MethodChannel.Result,
    private val ignoredProfiles: LinkedHashSet<Int>,
    private val pendingProfiles: LinkedHashSet<Int>,
    private val failedProfiles: LinkedHashSet<Int>,
    private val adapter: BluetoothAdapter,
) : () -> Unit {
    override fun invoke() {
        if (finished.element) return
        finished.element = true
        owner.timeouts.remove(requestId)
        // A profile is unresolved if it is ignored, or if it is not a pending, unfailed profile
        // and the adapter reports it as not disconnected or throws; any stops at the first
        // unresolved one.
        val unresolved = profiles.any { profile ->
            if (profile in ignoredProfiles) return@any true
            if (profile in pendingProfiles && profile !in failedProfiles) return@any false
            try {
                @Suppress("MissingPermission")
                adapter.getProfileConnectionState(profile) != BluetoothProfile.STATE_DISCONNECTED
            } catch (_: Throwable) {
                true
            }
        }
        val names = results.values.flatten().distinct()
        // With details the caller always gets the names plus completeness; otherwise an unresolved
        // profile becomes an error instead of a name list.
        if (wantsDetails) callback.success(
            mapOf(
                "names" to names,
                "complete" to !unresolved,
            )
        ) else if (unresolved) callback.error(
            "BT_QUERY_UNAVAILABLE",
            "Bluetooth profile state could not be confirmed",
            null,
        ) else callback.success(names)
    }
}
