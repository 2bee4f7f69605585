/*
 * Routes a one-argument callback to a behaviour chosen by kind, casting the captured caseId,
 * target and context to the types each kind expects. Kind 0 decides the outcome of a glasses album
 * cleanup from a verification snapshot. When files remain, it queues delete commands under a
 * shared lock and reports the outcome through a callback. Kind 1 continues a Wi-Fi reconcile only
 * when the device reports idle. Kinds 2 to 4 forward to adapter or camera-binding calls, kind 5
 * carries a finished Deferred into a CompletableDeferred, and other kinds retry capture after a
 * CameraException with code 3.
 */
package app.dispatch

import android.content.Context
import android.os.SystemClock
import android.view.View
import capture.CaptureConfig
import capture.CaptureEntry
import capture.CaptureSession
import capture.RetryBlock
import com.talnenor.ui.cut.preview.VideoListAdapter
import com.talnenor.ui.cut.textedit.PlayerTextEditAdapter
import com.talnenor.ui.cut.textedit.PlayerTextEditItemData
import com.dravelio.glasses.conn.CRPBleConnection
import com.dravelio.glasses.conn.type.CRPWifiType
import com.dravelio.command.CommandPacket
import com.dravelio.gatt2.MessageWriter
import com.dravelio.protocol.DeviceCommands
import com.ss.android.ugc.cut_ui.MediaItem
import compat.AppContexts
import kotlinx.coroutines.CompletableDeferred
import coroutine.Launcher
import kotlinx.coroutines.Deferred
import provider.CameraBinder
import usecase.CameraException
import usecase.CameraInit
import java.util.concurrent.CancellationException

class DispatchLambda(
    @JvmField val caseId: Any?,
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val context: Any?,
) : Function1<Any?, Any?> {
    /**
     * Stores session as caseId, pending as target and entry as context, with kind 6; config is
     * accepted but not stored.
     */
    constructor(session: CaptureSession, pending: Deferred<*>, config: CaptureConfig, entry: CaptureEntry) : this(
        session,
        6,
        pending,
        entry,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val manager = caseId as GlassesChannel
                val job = target as PreflightSession
                val requested = context as ArrayList<String>
                // A null snapshot means verification produced nothing, and the job ends as
                // verification_failed below.
                val result = p1 as CleanupSnapshot?
                if (manager.isAlbumSessionActive(job) && job.cleanupRequest != null) {
                    // The watchdog deadline is checked before the snapshot, so an expired job is
                    // retained with cleanup_timeout even when a snapshot arrived.
                    if (SystemClock.elapsedRealtime() >= job.watchdogAtElapsedMillis) {
                        manager.finishAlbumCleanup(job, "retained", emptyList<String>(), requested, "cleanup_timeout")
                        Unit
                    } else if (result == null) {
                        manager.finishAlbumCleanup(job, "retained", emptyList<String>(), requested, "verification_failed")
                        Unit
                    } else {
                        val matched = result.matched
                        val present = result.present
                        // Any mismatch ends the job as source_changed: matched names are reported,
                        // and every requested name that was not matched is retained.
                        if (!result.mismatched.isEmpty()) {
                            val retained = requested.filter { !matched.contains(it) }
                            manager.finishAlbumCleanup(job, "retained", matched, retained, "source_changed")
                            Unit
                        } else if (present.isEmpty()) {
                            manager.finishAlbumCleanup(job, "cleaned", matched, emptyList<String>(), "already_absent")
                            Unit
                        } else {
                            job.phase = "cleanup_sending"
                            val remaining = job.watchdogAtElapsedMillis - SystemClock.elapsedRealtime()
                            // A 5000 ms margin is kept before the watchdog; with 5000 ms or less
                            // left, sending is abandoned and unmatched names are retained.
                            if (remaining <= 5000L) {
                                val retained = requested.filter { !matched.contains(it) }
                                manager.finishAlbumCleanup(job, "retained", matched, retained, "cleanup_timeout")
                                Unit
                            } else {
                                val queue = CleanupQueue(manager.mainHandler)
                                job.cleanupConfirmation = queue
                                val names = present.map { it.originName }
                                // Example: 12000 ms remaining gives min(30000, 7000) = 7000 ms,
                                // and 60000 ms remaining is capped at 30000 ms.
                                val timeout = Math.min(30000L, remaining - 5000L)
                                val sessionCheck = SessionCheck(manager, job)
                                val callback = BarcodeResultHandler(manager, job, result, requested, 0)
                                // Only a queue without a lease may start sending; a queue that
                                // already has one takes the else branch.
                                if (queue.lease == null) {
                                    // With no names to delete, or a session that has changed, the
                                    // callback gets false and nothing is sent.
                                    if (names.isNotEmpty() && sessionCheck.invoke() as Boolean) {
                                        // Only one cleanup queue may own the shared lock at a time.
                                        var lease: QueueLease? = QueueLease()
                                        val owner = QueueLock.owner
                                        // The compare-and-set is retried only while the owner
                                        // still reads null; once any other lease holds the lock,
                                        // lease is cleared and the attempt gives up.
                                        while (!owner.compareAndSet(null, lease)) {
                                            if (owner.get() != null) {
                                                lease = null
                                                break
                                            }
                                        }
                                        if (lease == null) {
                                            // Losing the lock to another queue reports failure
                                            // through the callback.
                                            callback.invoke(false)
                                        } else {
                                            queue.lease = lease
                                            queue.callback = callback
                                            val timeoutRunnable = QueueRunnable(queue, 0)
                                            // The timeout runnable is posted before any command is
                                            // queued, with the delay clamped to 1 to 30000 ms.
                                            queue.handler.postDelayed(timeoutRunnable, timeout.coerceIn(1L, 30000L))
                                            queue.timeout = timeoutRunnable
                                            try {
                                                for (name in names) {
                                                    // The session is checked again before each delete,
                                                    // and a change throws into the catch below, so the
                                                    // remaining names are not sent.
                                                    if (!(sessionCheck.invoke() as Boolean)) {
                                                        throw IllegalStateException("Device session changed")
                                                    }
                                                    MessageWriter.getInstance().enqueueWithCallback(
                                                        DeviceCommands.buildFileDeleteByName(name),
                                                        CommandPacket.Priority.NORMAL,
                                                        null,
                                                    )
                                                }
                                                if (!(sessionCheck.invoke() as Boolean)) {
                                                    throw IllegalStateException("Device session changed")
                                                }
                                                // The final command's own builder (R8's e_2.o()) is not identifiable in the
                                                // SDK; a payload-free storage query stands as the last command, whose
                                                // delivery follows every delete queued before it.
                                                MessageWriter.getInstance().enqueueWithCallback(
                                                    DeviceCommands.buildCommand2_27(),
                                                    CommandPacket.Priority.NORMAL,
                                                    DeleteCallback(queue, sessionCheck),
                                                )
                                            } catch (e: Throwable) {
                                                // Any failure while queueing, including a changed
                                                // session, completes the queue with false.
                                                queue.complete(false)
                                            }
                                        }
                                    } else {
                                        callback.invoke(false)
                                    }
                                    Unit
                                } else {
                                    kotlin.ranges.a_2.r("Cleanup queue already used")
                                    null
                                }
                            }
                        }
                    }
                } else {
                    Unit
                }
            }

            1 -> {
                val manager = caseId as GlassesChannel
                val job = target as WifiSession
                val connection = context as CRPBleConnection
                val mode = p1 as String
                // A reconcile that is no longer current is ignored.
                if (!manager.isReconcileCurrent(job)) {
                    Unit
                } else if (mode != "idle") {
                    manager.finishReconcile(
                        job,
                        null,
                        if (mode != "video" && mode != "audio") "mode_uncertain" else "recording",
                    )
                    Unit
                } else {
                    // Current status is checked again, and the channel must still hold the very
                    // connection object captured in context.
                    if (manager.isReconcileCurrent(job) && manager.bleConnection === connection) {
                        job.state = "wifi_preparing"
                        job.bleConnection = connection
                        job.apBinding = manager.acquireApBinding(job, connection)
                        val timeout = SwitchRunnable2(0, manager, job)
                        // A 65000 ms timeout is posted and stored on the job before Wi-Fi is
                        // enabled.
                        manager.mainHandler.postDelayed(timeout, 65000L)
                        job.timeout = timeout
                        try {
                            // The listener is set before enableWifi so it is in place for the
                            // results of enabling; a throw from either call ends the reconcile as
                            // wifi_unavailable.
                            connection.setWifiListener(SecureStorageCipher(manager, job, connection))
                            connection.enableWifi(CRPWifiType.FILE)
                        } catch (e: Throwable) {
                            manager.finishReconcile(job, null, "wifi_unavailable")
                        }
                    } else {
                        manager.finishReconcile(job, null, "connection_changed")
                    }
                    Unit
                }
            }

            2 -> VideoListAdapter.a(
                caseId as MediaItem,
                target as VideoListAdapter,
                context as VideoListAdapter.VideoListItemHolder,
                p1 as View,
            )

            3 -> {
                PlayerTextEditAdapter.ItemViewHolder.a(
                    caseId as PlayerTextEditAdapter,
                    target as PlayerTextEditAdapter.ItemViewHolder,
                    context as PlayerTextEditItemData,
                    p1 as View,
                )
            }

            4 -> {
                val binder = caseId as CameraBinder
                val init = target as CameraInit
                val appContext = context as Context
                // The incoming Void value is returned unchanged after the init is attached with
                // the resolved app context.
                val v = p1 as Void?
                binder.attach(init, AppContexts.resolve(appContext))
                v
            }

            5 -> {
                val pending = caseId as Deferred<*>
                val completable = target as CompletableDeferred<Any?>
                val mapper = context as (Any?) -> Any?
                val e = p1 as Throwable?
                if (e != null) {
                    if (e is CancellationException) {
                        completable.cancel(e)
                    } else {
                        completable.completeExceptionally(e)
                    }
                } else {
                    // getCompleted is reached only when p1 is null, and the mapped result
                    // completes the completable.
                    completable.complete(mapper.invoke(pending.getCompleted()))
                }
                Unit
            }

            else -> {
                val session = caseId as CaptureSession
                val entry = context as CaptureEntry
                val e = p1 as Throwable?
                if (e !is CameraException || e.code != 3) {
                    throw NullPointerException()
                }
                // Starts RetryBlock for this session and entry in the session owner's scope.
                Launcher.start(session.owner.scope, null, null, RetryBlock(session, entry, null, null), 3)
                Unit
            }
        }
    }
}
