package com.torvirio.app

import android.os.Looper
import io.flutter.embedding.engine.dart.DartMessenger
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.StandardMethodCodec
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The Dart side for tests: starts MainActivity as Android does (its own engine set-up registers the channels), then
 * calls and listens on them through the engine's messenger, as Dart does. What the host sends to Dart is kept.
 */
class DartSide(val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()) {
    val activity: MainActivity get() = controller.get()
    val messenger: DartMessenger = activity.flutterEngine!!.dartExecutor.dartMessenger
    private val codec = StandardMethodCodec.INSTANCE

    /** Events (or errors, as FlutterException) sent on each event channel, and calls the host made into Dart. */
    val events = LinkedHashMap<String, MutableList<Any?>>()
    val callsToDart = ArrayList<Pair<String, MethodCall>>()

    init {
        messenger.setDartReceiver { channel, message ->
            if (message.get(message.position()).toInt() == 7) {
                callsToDart.add(channel to codec.decodeMethodCall(message.duplicate()))
            } else {
                events.getOrPut(channel) { ArrayList() }.add(decode(message))
            }
            null
        }
    }

    /** The answer: the success value, a FlutterException for an error, NOT_IMPLEMENTED, or NO_REPLY while pending. */
    fun call(channel: String, method: String, args: Any? = null): Any? {
        var answer: Any? = NO_REPLY
        messenger.dispatchFromDart(channel, codec.encodeMethodCall(MethodCall(method, args))) { reply ->
            answer = if (reply == null) NOT_IMPLEMENTED else decode(reply)
        }
        idle()
        return answer
    }

    /** As [call], for an answer that comes from another thread: the main looper runs until it comes or time is up. */
    fun await(channel: String, method: String, args: Any? = null, timeoutMs: Long = 5000): Any? {
        var answer: Any? = NO_REPLY
        messenger.dispatchFromDart(channel, codec.encodeMethodCall(MethodCall(method, args))) { reply ->
            answer = if (reply == null) NOT_IMPLEMENTED else decode(reply)
        }
        waitUntil(timeoutMs) { answer != NO_REPLY }
        return answer
    }

    /** Runs the main looper (and lets other threads work) until [done] or time is up. */
    fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return true
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(10)
        }
    }

    fun listen(channel: String, args: Any? = null): List<Any?> {
        call(channel, "listen", args)
        return events.getOrPut(channel) { ArrayList() }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun decode(envelope: java.nio.ByteBuffer): Any? = try {
        codec.decodeEnvelope(envelope.duplicate())
    } catch (e: FlutterException) {
        e
    }

    companion object {
        const val NO_REPLY = "no reply"
        const val NOT_IMPLEMENTED = "not implemented"
    }
}

/** Runs the main looper for [ms] of the app's time, 20 ms a step, letting other threads work in real time beside it. */
fun settle(ms: Long = 600) = repeat((ms / 20).toInt()) {
    Thread.sleep(20)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}

/** Settles 20 ms at a time until [done] holds, for at most [limitMs] of real time: for work on other threads that a slow machine may take long over. */
fun settleUntil(limitMs: Long = 20_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + limitMs
    while (!done() && System.currentTimeMillis() < end) settle(20)
}
