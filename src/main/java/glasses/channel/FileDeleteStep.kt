/*
 * Performs one step of a multi-file delete once fresh counts arrive. It stops the whole operation
 * if the counts are unusable, the operation is no longer current or the deadline has passed.
 * Otherwise it sends the delete for one path and posts DelayedCleanupTask to recheck the counts. A
 * thrown delete moves straight on through deleteNext. All lists and Ref holders are shared with
 * the later steps and with finishDelete, which answers the Flutter callback.
 */
package glasses.channel

import io.flutter.plugin.common.MethodChannel
import android.os.SystemClock
import com.pridalia.ble.base.communication.file.FileHandle
import kotlin.Triple
import kotlin.jvm.internal.Ref

/** Sends one deletion, then schedules a count check to verify it. */
class FileDeleteStep(
    private val cancelled: Ref.BooleanRef,
    private val deadline: Long,
    private val done: Ref.BooleanRef,
    private val channel: GlassesChannel,
    private val fileHandle: FileHandle,
    private val path: String,
    private val failedPaths: MutableList<String>,
    private val lastError: Ref.ObjectRef<GlassFileError?>,
    private val epoch: Long,
    private val remaining: MutableList<String>,
    private val retries: Ref.IntRef,
    private val callback: MethodChannel.Result,
    private val pending: MutableList<String>,
    private val countIndex: Int,
) : (Triple<Int, Int, Int>?) -> Unit {
    override fun invoke(counts: Triple<Int, Int, Int>?) {
        // A cancelled operation has already been finished elsewhere, so this step leaves the
        // shared state untouched.
        if (cancelled.element) return
        // Any one of these conditions ends the walk. finishDelete gets the count state's failure
        // reason, or "count_unavailable" if that reason is empty.
        if (counts == null ||
            !counts.toList().all { it >= 0 } ||
            !GlassesChannel.isCurrentOp(channel, epoch) ||
            SystemClock.elapsedRealtime() >= deadline
        ) {
            done.element = true
            GlassesChannel.collectRemaining(lastError, failedPaths, remaining, retries)
            val error = GlassesChannel.countState().failureReason
            GlassesChannel.finishDelete(
                cancelled, epoch, channel, done, failedPaths, callback, pending,
                error.ifEmpty { "count_unavailable" },
            )
            return
        }
        try {
            // If the delete throws, the path is recorded in failedPaths and the walk continues
            // without a count check.
            fileHandle.executeFileDelete(path)
        } catch (error: Throwable) {
            failedPaths.add(path)
            lastError.element = null
            GlassesChannel.deleteNext(
                cancelled, retries, remaining, done, failedPaths, deadline, lastError,
                channel, epoch, callback, pending, fileHandle,
            )
            return
        }
        // Check the counts again after a short delay to verify the deletion.
        channel.handler.postDelayed(
            DelayedCleanupTask(
                cancelled, deadline, done, channel, epoch, lastError, failedPaths,
                remaining, retries, callback, pending, counts, countIndex, path, fileHandle,
            ),
            1500,
        )
    }
}
