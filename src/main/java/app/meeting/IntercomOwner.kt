/*
 * Keeps a dedicated Flutter engine for the intercom call screen and drives its retirement. Each
 * instance registers its token in the shared registry. retire() releases the active call and
 * creates or reuses a pending Ticket. It then sends the ticket to Dart, or schedules the finish
 * step directly when Dart is not running. The token's first, last, ready and timestamp fields
 * carry the state shared by retire, dispatchCleanup, cleanupFailed and postFinishIfIdle.
 */
package app.meeting

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import io.flutter.plugin.common.MethodChannel
import app.channel.ResultCallback
import app.dispatch4.CallSessionManager
import app.dispatch4.SwitchRunnable
import app.engine.OwnerEngineListener
import io.flutter.embedding.engine.FlutterEngine
import app.handlers.OwnerCallHandler
import app.playback.support.MediaDispatcher
import app.video.channel.VideoChannelHandler
import com.torvirio.app.IntercomCallService
import io.flutter.plugin.platform.PlatformViewsController
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * Owns the intercom call UI engine and coordinates its cleanup with the call service.
 */
internal class IntercomOwner(context: Context) {
    val context: Context = context.applicationContext
    val engine = FlutterEngine(this.context, null, PlatformViewsController(), true, false)
    @JvmField val ownerToken =
        UtteranceState(
            UUID.randomUUID().toString(),
        )
    val handler = Handler(Looper.getMainLooper())
    val channel = MethodChannel(engine.dartExecutor.binaryMessenger as VideoChannelHandler, CHANNEL)
    /**
     * Answered with true by flushStopReplies; while any remain, postFinishIfIdle posts nothing.
     */
    val stopReplies = ArrayList<MethodChannel.Result>()
    var hostRef: WeakReference<Activity>? = null
    var cleanupListener: CallNotificationHandler? = null
    var delayedCleanup: SwitchRunnable? = null
    @JvmField var retired = false
    @JvmField var destroyed = false
    @JvmField var failure: Failure? = null

    init {
        // A non-null return from put means the name is already registered. That throws
        // IllegalStateException before the owner joins instances.
        check(registry.owners.put(ownerToken.name, ownerToken) == null)
        instances.add(this)
        channel.setMethodCallHandler(OwnerCallHandler(this, 19))
        engine.lifecycleListeners.add(OwnerEngineListener(this, 1))
        log("created")
    }

    companion object {
        private const val CHANNEL = "ridelink/intercom_call"
        @JvmField val registry = CallSessionManager(26, 0)
        @JvmField val instances = ArrayList<IntercomOwner>()
        @JvmField val released = ArrayList<Any>()

        fun cleanupFailed(
            owner: IntercomOwner,
            ticket: Ticket,
            reason: String,
            message: String?,
            details: Any?,
        ) {
            // A stale failure is dropped: for a destroyed owner, or for a ticket other than the
            // pending one in first, state is left untouched.
            if (owner.destroyed || owner.ownerToken.first != ticket) return
            owner.failure = Failure(reason, message, details)
            owner.log("cleanup_failed code=$reason")
            MediaDispatcher.flushPendingReleases()
        }

        fun parseTicket(value: Any?): Ticket? {
            // A non-map value, or a missing or wrongly typed field, yields null. Any Number is
            // accepted for the epoch; an Int 3 becomes 3L.
            val values = value as? Map<*, *> ?: return null
            val engineOwner = values["engineOwner"] as? String ?: return null
            val cleanupEpoch = values["cleanupEpoch"] as? Number ?: return null
            return Ticket(engineOwner, cleanupEpoch.toLong())
        }
    }

    fun canCleanupNow(): Boolean =
        !destroyed &&
            !retired &&
            getHostActivity() != null &&
                registry.canCleanup(
                    ownerToken,
                    Ticket(ownerToken.name, ownerToken.timestamp),
                )

    fun dispatchCleanup() {
        val pending = ownerToken.first
        // A pending ticket is sent at most once, and only after Dart can handle it.
        val ticket =
            if (pending == null || !ownerToken.cancelled || ownerToken.last == pending) {
                null
            } else {
                ownerToken.last = pending
                pending
            }
        if (ticket == null) {
            log("cleanup_not_dispatched")
            return
        }
        log("cleanup_dispatched")
        channel.invokeMethod(
            "onTaskRemoved",
            mapOf(
                "engineOwner" to ticket.engineOwner,
                "cleanupEpoch" to ticket.cleanupEpoch,
            ),
            ResultCallback(
                this, ticket
            ),
        )
    }

    fun retire() {
        if (destroyed || retired) return
        retired = true
        // Computed before releaseActiveCall below, so it reflects ownership at the moment of
        // retirement.
        val rtcBarrier = ownerToken.ready || IntercomCallService.activeOwner == ownerToken.name
        log("retiring dart=${engine.dartExecutor.isExecutingDart} rtcBarrier=$rtcBarrier")
        check(registry.owners[ownerToken.name] === ownerToken)
        if (rtcBarrier) {
            registry.rtcBarrierOwners.add(ownerToken.name)
        }
        val ticket =
            ownerToken.first ?: Ticket(ownerToken.name, ++ownerToken.timestamp).also {
                ownerToken.first = it
            }
        if (registry.releaseActiveCall(ownerToken, IntercomCallService.activeOwner)) {
            IntercomCallService.serviceGeneration += 1
        }
        // With no Dart running and no RTC flag, nothing could answer the ticket. The pending
        // ticket is cleared so postFinishIfIdle is not blocked by it.
        if (!engine.dartExecutor.isExecutingDart && !ownerToken.ready) {
            if (ownerToken.first == ticket && !ownerToken.ready) {
                ownerToken.first = null
            }
            postFinishIfIdle()
            return
        }
        // The 4-second fallback runnable is scheduled only when ready is set. It carries the same
        // ticket and is kept in delayedCleanup.
        if (ownerToken.ready) {
            val fallback =
                SwitchRunnable(
                    17, this, ticket
                )
            delayedCleanup = fallback
            handler.postDelayed(fallback, 4_000)
        }
        dispatchCleanup()
    }

    fun getHostActivity(): Activity? {
        val activity = hostRef?.get() ?: return null
        // A finishing or destroyed activity counts as absent, and so does any host once the owner
        // is retired.
        return if (!activity.isDestroyed && !activity.isFinishing && !retired) activity else null
    }

    fun flushStopReplies() {
        // The list is copied and cleared before replying, so postFinishIfIdle then sees no pending
        // replies.
        val replies = stopReplies.toList()
        stopReplies.clear()
        replies.forEach { it.success(true) }
        postFinishIfIdle()
    }

    fun postFinishIfIdle() {
        // Each condition blocks finishing. For example, a retired owner with no host but a ticket
        // still in first waits until first is cleared.
        if (destroyed || !retired || hostRef?.get() != null || ownerToken.first != null || ownerToken.ready || stopReplies.isNotEmpty() || IntercomCallService.activeOwner == ownerToken.name) return
        handler.post(TaskDispatcher(this, 1))
    }

    fun log(message: String) {
        Log.i("IntercomOwner", "$message ${describe()}")
    }

    fun describe(): String = "owner=${ownerToken.name.take(8)} retired=$retired destroyed=$destroyed host=${hostRef?.get() != null} pending=${ownerToken.first != null} rtc=${ownerToken.ready} stopReplies=${stopReplies.size}"
}
