/*
 * Runs on the handler after FileDeleteStep's 1500 ms delay. It hands the whole delete state,
 * including the counts taken before the delete command, to GlassesChannel.verifyNext.
 */
package glasses.channel

import io.flutter.plugin.common.MethodChannel
import com.pridalia.ble.base.communication.file.FileHandle
import kotlin.Triple
import kotlin.jvm.internal.Ref

class DelayedCleanupTask(
    private val cancelled: Ref.BooleanRef,
    private val deadline: Long,
    private val done: Ref.BooleanRef,
    private val channel: GlassesChannel,
    private val epoch: Long,
    private val lastError: Ref.ObjectRef<GlassFileError?>,
    private val failedPaths: MutableList<String>,
    private val remaining: MutableList<String>,
    private val retries: Ref.IntRef,
    private val callback: MethodChannel.Result,
    private val pending: MutableList<String>,
    private val counts: Triple<Int, Int, Int>,
    private val countIndex: Int,
    private val path: String,
    private val fileHandle: FileHandle,
) : Runnable {
    override fun run() {
        // The lists and Ref holders are passed by reference. The verification steps therefore
        // update the same state that the delete walk and its final Flutter reply read.
        GlassesChannel.verifyNext(
            countIndex, 1, deadline, epoch, callback, fileHandle, path, failedPaths,
            pending, remaining, counts, cancelled, done, retries, lastError, channel,
        )
    }
}
