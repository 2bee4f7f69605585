/*
 * Runs one of several unrelated jobs on a Runnable path, chosen by kind: finishing an
 * incoming-call screen on timeout, tearing down an idle intercom owner's engine, signalling or
 * releasing fragment-holder state, messaging a handler, reporting a scroll position, running a
 * compute task, marking a timeout, resetting glasses, and otherwise draining a task queue. The
 * target is cast to the type its kind expects, so a mismatched pair throws ClassCastException when
 * run.
 */
package app.meeting

import app.compute.ComputeTask
import app.host.FragmentHolder
import android.os.Handler
import app.playback.support.MediaDispatcher
import app.queue.TaskQueue
import app.timing.TimeoutHolder
import com.torvirio.app.IncomingCallActivity
import com.torvirio.app.IntercomCallService
import com.ss.ugc.android.editor.track.widget.HorizontalScrollContainer
import glasses.channel.GlassesChannel

class TaskDispatcher(
    private val target: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // Kinds 0 to 9 are listed below; any other value treats the target as a TaskQueue.
        when (kind) {
            0 -> (target as IncomingCallActivity).finishWithResult("timeout")
            1 -> {
                val o = target as IntercomOwner
                val reg = IntercomOwner.registry
                // Teardown happens only for a live owner with no host, an unused token, no pending
                // stop replies, and no active intercom service on this owner's name.
                if (!o.destroyed && o.hostRef?.get() == null &&
                    o.ownerToken.first == null && !o.ownerToken.ready && o.stopReplies.isEmpty() &&
                    IntercomCallService.activeOwner != o.ownerToken.name) {
                    // Marked first, so a later run of this task skips the owner.
                    o.destroyed = true
                    o.channel.setMethodCallHandler(null)
                    try {
                        o.engine.destroy()
                    } catch (_: Exception) {
                        // If destroy throws, the failure is recorded and the registry entries are
                        // kept.
                        o.failure = Failure("engine_cleanup_failed", "Previous Flutter engine could not be destroyed", null)
                        MediaDispatcher.flushPendingReleases()
                        return
                    }
                    val token = o.ownerToken
                    // The token must still be unused; otherwise check throws
                    // IllegalStateException.
                    check(!token.ready && token.first == null)
                    val name = token.name
                    // The registry must map this name to this exact token, or check throws before
                    // anything else is removed.
                    check(reg.owners.remove(name) == token)
                    reg.rtcBarrierOwners.remove(name)
                    IntercomOwner.instances.remove(o)
                    o.log("engine_destroyed")
                    MediaDispatcher.flushPendingReleases()
                }
            }
            2 -> (target as FragmentHolder).eventSink?.success(true)
            3 -> (target as Handler).sendEmptyMessage(1)
            4 -> (target as Handler).sendEmptyMessage(1)
            5 -> {
                val c = target as HorizontalScrollContainer
                c.scrollListener?.invoke(c.scrollX, false)
            }
            6 -> (target as ComputeTask).let { it.result = it.source.compute(it.first, it.second) }
            7 -> (target as TimeoutHolder).let { it.timedOut = true; it.notifyTimeout() }
            8 -> (target as FragmentHolder).entries?.values?.forEach { it.release() }
            9 -> (target as GlassesChannel).resetGlasses(true)
            else -> {
                val queue = target as TaskQueue
                val pending = queue.pending
                while (pending.isNotEmpty() && queue.blocker == null) {
                    // The head runs before it is removed, and the loop stops once a blocker is
                    // set; a runnable that sets the blocker is still removed, and the next one
                    // waits.
                    pending[0].runnable.run()
                    pending.removeAt(0)
                }
            }
        }
    }
}
