/*
 * Answers a Flutter delete probe whose result could not be confirmed. Every reply has status
 * "unconfirmed", an empty present list and the given remaining paths. The class chooses the reason
 * and the countUncertain flag. The connection is checked first; after that, the counts and
 * GlassesChannel.countState decide between a manifest problem and a count problem.
 */
package glasses.channel

import io.flutter.plugin.common.MethodChannel
import java.util.Locale
import kotlin.Triple

/** Reports a delete probe as unconfirmed, with the reason the counts could not confirm it. */
class CountResultReporter(
    private val channel: GlassesChannel,
    private val epoch: Long,
    private val expectedName: String,
    private val rawName: String,
    private val callback: MethodChannel.Result,
    private val remaining: List<String>,
) : (Triple<Int, Int, Int>?) -> Unit {
    override fun invoke(counts: Triple<Int, Int, Int>?) {
        val currentName = channel.currentMac()?.let { GlassesChannel.normalizeMac(it) }.orEmpty()
        // The probe is void if the generation changed or the device is not ready. It is also void
        // if the normalized current address differs from expectedName, or if rawName, uppercased,
        // is not the fixed prefix plus that address.
        if (epoch != channel.connectGeneration ||
            !GlassesChannel.isDeviceReady() ||
            currentName != expectedName ||
            rawName.uppercase(Locale.US) != "HEYCYAN:$currentName"
        ) {
            callback.success(
                mapOf(
                    "status" to "unconfirmed",
                    "present" to emptyList<String>(),
                    "remaining" to remaining,
                    "reason" to "connection_changed",
                    "countUncertain" to true,
                    "cleanupQuarantined" to false,
                )
            )
            return
        }
        val state = GlassesChannel.countState()
        // Counts are trusted only if all three are non-negative and the shared count state is
        // ready, not stale and not pending.
        val countsReliable = counts != null &&
            counts.toList().all { it >= 0 } &&
            state.countsReady && !state.countsStale && !state.countsPending
        // Reliable counts put the blame on the manifest. For example, counts (3, 1, 0) with a
        // ready state give "manifest_unavailable" and countUncertain false. Otherwise the stored
        // failure reason is used, or "count_unavailable" when none is stored.
        val reason = when {
            countsReliable -> "manifest_unavailable"
            state.failureReason.isEmpty() -> "count_unavailable"
            else -> state.failureReason
        }
        callback.success(
            mapOf(
                "status" to "unconfirmed",
                "present" to emptyList<String>(),
                "remaining" to remaining,
                "reason" to reason,
                "countUncertain" to !countsReliable,
                "cleanupQuarantined" to false,
            )
        )
    }
}
