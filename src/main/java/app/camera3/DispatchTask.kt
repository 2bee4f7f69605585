/*
 * A single Runnable carries a target and two arguments, and on run it casts them according to kind
 * to do one of several unrelated deferred jobs. These jobs are forwarding a capture request to a
 * consumer, choosing between two runnables by a flag or a timeout, applying or parsing album
 * entries, exporting a file to a document Uri, emitting a glasses event, or handling an action
 * watchdog timeout. Callers must pass objects of the types each kind expects, because a mismatch
 * throws ClassCastException only when the task runs.
 */
package app.camera3

import android.net.Uri
import android.os.Handler
import android.provider.DocumentsContract
import android.util.Log
import app.camera.CaptureRequest2
import app.dispatch4.AlbumTransporter
import app.dispatch4.SwitchRunnable
import app.meeting.FailureReporter
import app.meeting.FileExportHandler
import app.meeting.PendingRequest
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import core.Consumer
import events.Callback
import app.timing.TimeoutHolder
import glasses.channel.ConnectionState
import glasses.channel.GlassesChannel
import glasses.channel.PendingAction
import kotlin.jvm.internal.Ref
import state.Entry
import state.FlagHolder
import tasks.Completion

class DispatchTask(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
) : Runnable {

    /**
     * Builds a kind 0 task. coroutineContextKey is not used, because kind 0 calls toRequest
     * through the CoroutineContextKey type itself.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        consumer: Consumer,
        coroutineContextKey: CoroutineContextKey,
        captureRequest2: CaptureRequest2,
        callback: Callback,
    ) : this(consumer, 0, captureRequest2, callback)

    override fun run() {
        when (kind) {
            0 -> {
                val consumer = target as Consumer
                val request = arg1 as CaptureRequest2
                val callback = arg2 as Callback
                consumer.accept(CoroutineContextKey.toRequest(request), callback)
            }
            // Kinds 1 and 5 run arg1 when the holder's flag is set and arg2 otherwise, so exactly
            // one of the two runnables runs.
            1 -> {
                if ((target as FlagHolder).active) {
                    (arg1 as Runnable).run()
                } else {
                    (arg2 as Runnable).run()
                }
            }
            2 -> (target as AlbumTransporter).applyEntry(arg1 as Entry, arg2 as Map.Entry<*, *>)
            // Parses the JSON on the thread running this task, then posts either the parsed
            // entries or the failure to the transporter's handler, so the MethodChannel result is
            // answered on that handler's thread.
            3 -> {
                val handler = (target as AlbumTransporter).handler as Handler
                val json = arg1 as String
                val callback = arg2 as MethodChannel.Result
                try {
                    val entries = AlbumTransporter.parseEntries(json)
                    handler.post(SwitchRunnable(18, callback, entries))
                } catch (th: Throwable) {
                    handler.post(FailureReporter(callback, th, 0))
                }
            }
            4 -> {
                val request = target as PendingRequest
                val exporter = arg1 as FileExportHandler
                val uri = arg2 as Uri
                // The Ref holders let the Completion posted below read whether copying failed and
                // which name to report.
                val failed = Ref.BooleanRef()
                val resultName = Ref.ObjectRef<Any?>()
                resultName.element = request.name
                try {
                    exporter.copyToUri(request.source, uri)
                    // When htmlReceipt is set, the reported name becomes whatever queryDisplayName
                    // returns for the Uri instead of the request's name.
                    if (request.htmlReceipt) {
                        resultName.element = exporter.queryDisplayName(uri)
                    }
                } catch (e: Exception) {
                    failed.element = true
                    try {
                        DocumentsContract.deleteDocument(exporter.activity.contentResolver, uri)
                    } catch (ignored: Exception) {
                        // Removing the partially written document is best effort.
                    }
                }
                // Completion is posted to the main handler on both the success path and the
                // failure path.
                exporter.mainHandler.post(Completion(failed, exporter, request, uri, resultName, 1))
            }
            5 -> {
                if ((target as TimeoutHolder).timedOut) {
                    (arg1 as Runnable).run()
                } else {
                    (arg2 as Runnable).run()
                }
            }
            6 -> {
                val channel = target as GlassesChannel
                val seq = arg1 as Long?
                val event = arg2 as Map<*, *>
                if (!channel.disposed) {
                    // An event tagged with a sequence other than the channel's current scanSeq is
                    // dropped, while an untagged (null) event is always emitted to a non-null
                    // sink.
                    if (seq != null && seq != channel.scanSeq) {
                        return
                    }
                    val sink: EventChannel.EventSink? = channel.eventSink
                    sink?.emit(event)
                }
            }
            else -> {
                // Handles a pending action whose watchdog fired. It logs, confirms the connection
                // generation when one is given, emits a failed action event unless the action is
                // setVideoDuration, and always calls finishAction.
                val pending = target as PendingAction
                val generation = arg1 as Long?
                val channel = arg2 as GlassesChannel
                val action = pending.name
                Log.w("GlassesChannel", "[action] " + action + " watchdog timeout")
                if (generation != null) ConnectionState.instance.confirmActive(generation, "command_response_unconfirmed")
                if (action != "setVideoDuration") {
                    channel.sendEvent(
                        mapOf("type" to "action", "action" to action, "success" to false),
                        null,
                    )
                }
                channel.finishAction()
            }
        }
    }
}
