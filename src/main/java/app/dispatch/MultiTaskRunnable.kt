/*
 * Runs one of three deferred jobs chosen by `kind` from six captured arguments. Kind 0 runs a
 * media request while holding a process-wide single-owner slot, `MediaDownloader.activeOwner`,
 * then always posts a completion to the downloader's handler. Kind 1 forwards its arguments to
 * `FragmentHolder.applyEntry`. Any other kind logs the fields of a power-off response and calls
 * `GlassesChannel.finishPowerOff`.
 */
package app.dispatch

import android.util.Log
import io.flutter.plugin.common.MethodChannel
import com.pridalia.ble.base.communication.bigData.resp.GlassModelControlResponse
import fragments.FragmentHolder
import glasses.channel.GlassesChannel
import okhttp3.OkHttpClient
import okhttp3.HttpUrl
import keys.KeyGroup
import nodes.NodeState
import kotlin.io.deleteRecursively
import kotlin.jvm.internal.Ref

class MultiTaskRunnable(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val arg5: Any?,
    val arg6: Any?,
    val kind: Int,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val sink = arg1
        val request = arg2
        val resource = arg3
        val context = arg4
        val reason = arg5
        val onComplete = arg6
        when (kind) {
            0 -> {
                sink as MediaDownloader
                request as Function2<OkHttpClient, HttpUrl, Any?>
                resource as OkHttpClient
                context as HttpUrl
                reason as String
                onComplete as Function1<*, *>
                // Holds the request result. It stays null when the request throws or the slot is
                // busy, and is handed to the completion either way.
                val attempt = Ref.ObjectRef<Any?>()
                while (true) {
                    // The slot is claimed with a null-to-this compare-and-set, so only one
                    // downloader runs a request at a time.
                    if (MediaDownloader.activeOwner.compareAndSet(null, sink)) {
                        try {
                            attempt.element = request(resource, context)
                        } catch (error: Throwable) {
                            // An HTTP status code is reported only for `HttpStatusException`;
                            // other errors report a null code with their class name.
                            val statusError = error as? HttpStatusException
                            sink.reportError(
                                reason, 0, statusError?.code,
                                error.javaClass.simpleName,
                            )
                        } finally {
                            // Runs on success and on failure. A cancelled job also has its working
                            // directory deleted.
                            sink.activeCall = null
                            if (sink.cancelled.get()) sink.workDir.deleteRecursively()
                            // Frees the slot unless another downloader already holds it
                            while (true) {
                                if (MediaDownloader.activeOwner.compareAndSet(sink, null)) break
                                if (MediaDownloader.activeOwner.get() !== sink) break
                            }
                        }
                        break
                    }
                    // The claim failed. If another owner holds the slot, the job reports
                    // "RetainedBusy" and gives up without running. If the slot was freed in
                    // between, the loop tries to claim it again.
                    val owner = MediaDownloader.activeOwner.get()
                    if (owner != null) {
                        sink.reportError(reason, 0, null, "RetainedBusy")
                        break
                    }
                }
                // Posted on every path, with the result or null, so the completion always sees how
                // the job ended.
                sink.handler.post(RetainedRequest(sink, 6, onComplete, attempt))
            }
            1 -> {
                sink as FragmentHolder
                sink.applyEntry(
                    request as NodeState, resource as NodeState, context as KeyGroup,
                    reason as KeyGroup, onComplete as MutableMap.MutableEntry<*, *>,
                )
            }
            else -> {
                sink as GlassModelControlResponse
                request as Ref.BooleanRef
                resource as GlassesChannel
                context as Ref.ObjectRef<*>
                reason as Long?
                onComplete as MethodChannel.Result
                // Logs the response's error code and work type before completing the power-off.
                Log.d(
                    "GlassesChannel",
                    "[powerOff] errorCode=${sink.errorCode} workTypeIng=${sink.workTypeIng}",
                )
                // The extra arguments are passed as null and false.
                GlassesChannel.finishPowerOff(
                    request, resource, context,
                    reason, onComplete, null, false,
                )
            }
        }
    }
}
