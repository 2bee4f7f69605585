/*
 * Checks whether one deleted path really left the device by comparing fresh counts with the
 * baseline taken before the delete. If the chosen count dropped, the path is recorded and
 * deleteNext moves on. If not, a ProfileStateTask is posted again 1000 ms later until retryCount
 * reaches 3, and then the path goes to pending. Losing the operation or passing the deadline ends
 * the walk through finishDelete with "verification_interrupted". The lists and Ref holders are the
 * same ones shared with FileDeleteStep and DelayedCleanupTask.
 */
package glasses.channel

import io.flutter.plugin.common.MethodChannel
import android.os.SystemClock
import com.pridalia.ble.base.communication.file.FileHandle
import kotlin.Triple
import kotlin.jvm.internal.Ref
import app.meeting.ProfileStateTask

class VerificationRetryStep(
    private val countIndex: Int,
    private val retryCount: Int,
    private val deadline: Long,
    private val epoch: Long,
    private val callback: MethodChannel.Result,
    private val fileHandle: FileHandle,
    private val path: String,
    private val failedPaths: MutableList<String>,
    private val pending: MutableList<String>,
    private val remaining: MutableList<String>,
    private val baseline: Triple<Int, Int, Int>,
    private val cancelled: Ref.BooleanRef,
    private val done: Ref.BooleanRef,
    private val retries: Ref.IntRef,
    private val lastError: Ref.ObjectRef<GlassFileError?>,
    private val channel: GlassesChannel,
) : (Triple<Int, Int, Int>?) -> Unit {
    override fun invoke(counts: Triple<Int, Int, Int>?) {
        if (cancelled.element) return
        // This check runs before the counts are read. A reply that arrives after the deadline
        // therefore ends the walk even if it would have verified the deletion.
        if (!GlassesChannel.isCurrentOp(channel, epoch) ||
            SystemClock.elapsedRealtime() >= deadline
        ) {
            done.element = true
            GlassesChannel.collectRemaining(lastError, pending, remaining, retries)
            GlassesChannel.finishDelete(
                cancelled, epoch, channel, done, pending, callback, failedPaths,
                "verification_interrupted",
            )
            return
        }
        // countIndex picks the count that this path affects, from both triples.
        val previous = GlassesChannel.pickTripleValue(baseline, countIndex)
        // A strict drop is needed. For example, a baseline of 10 with fresh counts giving 9
        // verifies; 10 again does not. Null counts, or any negative count, never verify.
        val verified = counts != null &&
            counts.toList().all { it >= 0 } &&
            GlassesChannel.pickTripleValue(counts, countIndex) < previous
        when {
            verified -> {
                // A verified path is recorded in failedPaths and lastError is cleared before the
                // walk continues.
                failedPaths.add(path)
                lastError.element = null
                GlassesChannel.deleteNext(
                    cancelled, retries, remaining, done, pending, deadline,
                    lastError, channel, epoch, callback, failedPaths, fileHandle,
                )
            }
            // The retry keeps the same baseline, so only a drop below the pre-delete count can
            // verify the path.
            retryCount < 3 -> channel.handler.postDelayed(
                ProfileStateTask(
                    retryCount, countIndex, deadline, epoch, callback, fileHandle, path,
                    pending, failedPaths, remaining, baseline, cancelled, done, retries,
                    lastError, channel,
                ),
                1_000,
            )
            else -> {
                // After the last retry, the path is kept in pending and the walk still goes on to
                // the next path.
                pending.add(path)
                // Missing or negative counts leave the deletion unverified.
                if (counts == null || !counts.toList().all { it >= 0 }) {
                    done.element = true
                }
                lastError.element = null
                GlassesChannel.deleteNext(
                    cancelled, retries, remaining, done, pending, deadline,
                    lastError, channel, epoch, callback, failedPaths, fileHandle,
                )
            }
        }
    }
}
